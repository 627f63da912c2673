/*
 * When inject receives a SpellGroupListActivity, it looks up ARouter's SerializationService and
 * copies the "title" intent extra into the activity's title. A missing extra leaves title null,
 * which createTitleBar replaces with the default title.
 */
package com.belnovia.belnovia.business.spellgroup.spellgrouplist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpellGroupListActivity$$ARouter$$Autowired implements ISyringe
{
    private SerializationService serializationService;

    @Override
    public void inject(Object target)
    {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SpellGroupListActivity substitute = (SpellGroupListActivity) target;
        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
