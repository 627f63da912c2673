/*
 * Copies the four recipient values for the give-points screen from the target activity's intent
 * extras into its fields, each under the key named in that field's @Autowired annotation.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 定向赠送积分页面的路由参数注入
 */
public class GiveOrientationPointActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GiveOrientationPointActivity substitute = (GiveOrientationPointActivity) target;
        // When the intent has no extras, the field keeps its current value. When extras exist but
        // lack the key, getString falls back to that same current value, so a field is overwritten
        // only by an extra that is actually present.
        substitute.avatarUrl = substitute.getIntent().getExtras() == null ? substitute.avatarUrl : substitute.getIntent().getExtras().getString("avatar_url_key", substitute.avatarUrl);
        substitute.nickName = substitute.getIntent().getExtras() == null ? substitute.nickName : substitute.getIntent().getExtras().getString("nick_name_key", substitute.nickName);
        substitute.registerNum = substitute.getIntent().getExtras() == null ? substitute.registerNum : substitute.getIntent().getExtras().getString("register_num_key", substitute.registerNum);
        substitute.registerUserId = substitute.getIntent().getExtras() == null ? substitute.registerUserId : substitute.getIntent().getExtras().getString("register_user_id_key", substitute.registerUserId);
    }
}
