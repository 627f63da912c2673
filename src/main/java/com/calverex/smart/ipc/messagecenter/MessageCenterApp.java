/*
 * Resolves a router url and its Bundle to one of the camera media or message-center activities and
 * starts it through IntentUtils.startActivity. A config flag, read once per call, picks the newer
 * "2" activities or the older ones for video, audio and photo. The msg_media_play route also
 * copies the generic keys it receives (devId, mediaUrl, msgTime, msgTitle, msgId, type and the
 * show flags) onto the message_media_* extras that BaseCameraMediaActivity reads. It then picks
 * the activity from the numeric type. A url with no matching branch still reaches the starter,
 * with a null class.
 */
package com.calverex.smart.ipc.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.messagecenter.activity.CameraAudioActivity;
import com.calverex.smart.ipc.messagecenter.activity.CameraAudioActivity2;
import com.calverex.smart.ipc.messagecenter.activity.CameraMJEPGActivity;
import com.calverex.smart.ipc.messagecenter.activity.CameraPhotoActivity;
import com.calverex.smart.ipc.messagecenter.activity.CameraPhotoActivity2;
import com.calverex.smart.ipc.messagecenter.activity.CameraVideoActivity;
import com.calverex.smart.ipc.messagecenter.activity.CameraVideoActivity2;
import com.calverex.smart.ipc.messagecenter.activity.IPCCameraMessageCenterActivity;
import com.calverex.smart.ipc.messagecenter.utils.ThingConfigUtils;
import com.calverex.smart.ipc.messagecenter.utils.TypeParseUtil;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

/**
 * The six names registered here are exactly the ones route compares against; any other url that
 * reaches route gets a null activity class.
 */
@ThingRouter({"camera_video_panel", "camera_audio_panel",
        "camera_photo_panel", "camera_message_panel", "msg_media_play","camera_mjpeg_panel"})
public class MessageCenterApp extends ModuleApp {

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        // Read once, so every branch below, including the msg_media_play type table, uses the same
        // choice.
        boolean supportNG = ThingConfigUtils.isSupportVideoMessageMediaPlayerByNG();
        // This default stays in effect for camera_photo_panel when the flag is on, and for
        // msg_media_play type 2 under the flag.
        Class activityClass = CameraPhotoActivity2.class;
        if (TextUtils.equals(url, "camera_video_panel")) {
            activityClass = supportNG ? CameraVideoActivity2.class : CameraVideoActivity.class;
            String videoUrl = bundle.getString("message_media_url");
            // The media url can override the video choice: if TypeParseUtil classifies it as that
            // media type, the MJPEG player is used whatever the flag says.
            if (TypeParseUtil.INSTANCE.isMTEPGMediaType(videoUrl)) {
                activityClass = CameraMJEPGActivity.class;
            }
        } else if (TextUtils.equals(url, "camera_audio_panel")) {
            activityClass = supportNG ? CameraAudioActivity2.class : CameraAudioActivity.class;
        } else if (TextUtils.equals(url, "camera_photo_panel")) {

            if (!supportNG) {
                activityClass = CameraPhotoActivity.class;
            }
        } else if (TextUtils.equals(url, "camera_message_panel")) {
            activityClass = IPCCameraMessageCenterActivity.class;
            // On large screens the HD variant is looked up by appending "HD" to the class name; if
            // no such class exists, the exception is logged and the phone activity stays selected.
            if (LargeScreenUtil.showAsPad(context)) {
                try {
                    activityClass = Class.forName(IPCCameraMessageCenterActivity.class.getName() + "HD");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(url, "camera_mjpeg_panel")) {
            activityClass = CameraMJEPGActivity.class;
        } else if (TextUtils.equals(url, "msg_media_play")) {
            // With no bundle or no type string there is nothing to map, so no activity class is
            // chosen.
            if (bundle == null) {
                activityClass = null;
            } else {
                String typeValue = bundle.getString("type");
                if (TextUtils.isEmpty(typeValue)) {
                    activityClass = null;
                } else {
                    int type;
                    try {
                        type = Integer.parseInt(typeValue);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // A non-numeric type ends route here and nothing is started, unlike the
                        // null-class cases, which still reach startActivity.
                        return;
                    }
                    // Incoming keys are copied onto the keys the media activities read, and the
                    // original keys are left in the bundle.
                    bundle.putString("extra_camera_uuid", bundle.getString("devId"));
                    bundle.putString("message_media_url", bundle.getString("mediaUrl"));
                    bundle.putInt("message_media_type", type);
                    // msgTime is in seconds. An unparseable value is stored as 0, and the media
                    // activity formats only dates above 0, so its subtitle stays blank. A missing
                    // msgTime writes nothing.
                    String time = bundle.getString("msgTime");
                    if (!TextUtils.isEmpty(time)) {
                        long msgTime = 0L;
                        try {
                            msgTime = Long.parseLong(time);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        bundle.putLong("message_media_date", msgTime);
                    }
                    bundle.putString("message_media_title", bundle.getString("msgTitle"));
                    bundle.putString("message_media_id", bundle.getString("msgId"));

                    // showDelete is inverted into message_obj because the media activity hides its
                    // delete button when message_obj is true; "true" stores false, so the button
                    // shows. Any text other than "true", in any case, parses as false.
                    String showDeleteValue = bundle.getString("showDelete");
                    if (!TextUtils.isEmpty(showDeleteValue)) {
                        boolean showDelete = false;
                        try {
                            showDelete = Boolean.parseBoolean(showDeleteValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bundle.putBoolean("message_obj", !showDelete);
                    }

                    // Unlike the delete flag, showShare and showDownload are written back under
                    // their own keys, with the parsed boolean replacing the string.
                    String showShareValue = bundle.getString("showShare");
                    if (!TextUtils.isEmpty(showShareValue)) {
                        boolean showShare = true;
                        try {
                            showShare = Boolean.parseBoolean(showShareValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bundle.putBoolean("showShare", showShare);
                    }

                    String showDownloadValue = bundle.getString("showDownload");
                    if (!TextUtils.isEmpty(showDownloadValue)) {
                        boolean showDownload = false;
                        try {
                            showDownload = Boolean.parseBoolean(showDownloadValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bundle.putBoolean("showDownload", showDownload);
                    }

                    // Numeric media types: 0 video, 1 audio, 2 picture, 3 MJPEG, with 3 going to
                    // the MJPEG player whether or not the flag is on; any other number leaves no
                    // class.
                    if (supportNG) {
                        if (type == 0) {
                            activityClass = CameraVideoActivity2.class;
                        } else if (type == 1) {
                            activityClass = CameraAudioActivity2.class;
                        } else if (type == 2) {
                            // pictures keep the default CameraPhotoActivity2
                        } else if (type == 3) {
                            activityClass = CameraMJEPGActivity.class;
                        } else {
                            activityClass = null;
                        }
                    } else {
                        if (type == 0) {
                            activityClass = CameraVideoActivity.class;
                        } else if (type == 1) {
                            activityClass = CameraAudioActivity.class;
                        } else if (type == 2) {
                            activityClass = CameraPhotoActivity.class;
                        } else if (type == 3) {
                            activityClass = CameraMJEPGActivity.class;
                        } else {
                            activityClass = null;
                        }
                    }
                }
            }
        } else {
            activityClass = null;
        }
        // Every path that did not return early arrives here, including those that set
        // activityClass to null.
        IntentUtils.startActivity(context, bundle, requestCode, activityClass);
    }
}
