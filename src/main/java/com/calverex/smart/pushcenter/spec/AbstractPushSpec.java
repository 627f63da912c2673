package com.calverex.smart.pushcenter.spec;

import com.calverex.smart.pushcenter.bean.Media;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;

/**
 * The base of the push handlers: by default a push shows its title and text with its sound and
 * vibration, and its tap opens the message center (no intent).
 */
public abstract class AbstractPushSpec implements IPushSpec {

    @Override
    public CommonMeta parser(Object data, IPushSpec spec) {
        CommonMeta meta = new CommonMeta();
        Media media = new Media();
        media.setSound("default");
        if (data instanceof PushCenterBean) {
            PushCenterBean bean = (PushCenterBean) data;
            meta.setTitle(bean.getTitle());
            meta.setContent(bean.getContent());
            if (bean.getSound() != null) media.setSound(bean.getSound());
            media.setShake(bean.isShake());
            media.setWakeup(bean.isWakeScreen());
        }
        meta.setPlayMedia(media);
        return meta;
    }
}
