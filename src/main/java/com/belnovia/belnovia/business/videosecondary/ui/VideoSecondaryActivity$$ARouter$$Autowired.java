/*
 * Copies five string extras from the launching intent into VideoSecondaryActivity's fields, each
 * under the key given in that field's @Autowired name. When the intent has no extras bundle, or a
 * key is absent, the field keeps its current value, because that value is passed as the getString
 * default.
 */
package com.belnovia.belnovia.business.videosecondary.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoSecondaryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looked up on every inject call, though none of the steps below reads it, since all five
        // fields are plain strings.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoSecondaryActivity substitute = (VideoSecondaryActivity)target;
        substitute.componentId = substitute.getIntent().getExtras() == null ? substitute.componentId : substitute.getIntent().getExtras().getString("videoComponentID", substitute.componentId);
        substitute.componentName = substitute.getIntent().getExtras() == null ? substitute.componentName : substitute.getIntent().getExtras().getString("videoComponentName", substitute.componentName);
        substitute.videoId = substitute.getIntent().getExtras() == null ? substitute.videoId : substitute.getIntent().getExtras().getString("video_id", substitute.videoId);
        substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
        substitute.homeVideoTitle = substitute.getIntent().getExtras() == null ? substitute.homeVideoTitle : substitute.getIntent().getExtras().getString("home_video_title", substitute.homeVideoTitle);
    }
}
