package com.calverex.smart.camera.push;

import android.os.Bundle;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.pushcenter.bean.PushCenterBean;

/** What the camera push handlers share: a push's bundle, and a push the system channel brought. */
class PushHelp {

    /** The push as the camera pages read it: the device under devId and extra_camera_uuid, its type, id, title and text. */
    static Bundle getPushBundle(PushCenterBean pushCenterBean) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", pushCenterBean.getDevId());
        bundle.putString("extra_camera_uuid", pushCenterBean.getDevId());
        bundle.putString("extra_camera_type", pushCenterBean.getMessageType());
        bundle.putString("msgid", pushCenterBean.getMsgId());
        bundle.putString("title", pushCenterBean.getTitle());
        bundle.putString("content", pushCenterBean.getContent());
        return bundle;
    }

    /** A push from the system's channel (its notification tapped): the page its link names opens with the push's bundle. */
    static void handleByOS(PushCenterBean pushCenterBean) {
        UrlRouter.execute(UrlRouter.makeBuilder(MicroContext.getApplication(), pushCenterBean.getLink(), getPushBundle(pushCenterBean)));
    }
}
