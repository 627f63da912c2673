/*
 * Reads launch parameters into MySpellGroupDetailActivity. inject casts the target to that
 * activity and copies the "applyId" int extra from its intent into the applyId field. An absent
 * extra keeps the field's current value, which is 0 by default. It also looks up a
 * SerializationService through ARouter.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySpellGroupDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MySpellGroupDetailActivity substitute = (MySpellGroupDetailActivity)target;
        substitute.applyId = substitute.getIntent().getIntExtra("applyId", substitute.applyId);
    }
}
