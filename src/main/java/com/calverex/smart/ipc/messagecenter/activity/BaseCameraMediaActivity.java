/*
 * A base screen for showing one message's photo, video or audio. It inflates a shared layout and
 * fills the title bar from the message_media_* extras. It also splits the media url into a play
 * url and a decryption key. Deletion runs from the delete button through a confirm dialog to the
 * subclass's deleteMessage, with deleteMessageSuccess and deleteMessageFail available to report
 * the outcome. The static getMediaActivity builds a launching Intent with the same extra keys, and
 * finishActivity returns the message id as the activity result.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DataUtils;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityMessageMediaBinding;
import com.calverex.smart.ipc.messagecenter.utils.ThingConfigUtils;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.stencil.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Subclasses supply deleteMessage; binding, playUrl, encryptKey and isMessage are public and are
 * set during onCreate.
 */
public abstract class BaseCameraMediaActivity extends BaseCameraActivity {
    private static final String TAG = "VideoActivity";

    public static final float PIC_ASPECT_RATIO = 1.77f;

    /**
     * The result code passed to setResult on every finish.
     */
    public static final int MESSAGE_DELETE = 0;

    public CameraActivityMessageMediaBinding binding;

    /**
     * These stay empty unless the media url contains '@'.
     */
    public String playUrl = "";
    public String encryptKey = "";
    /**
     * Copied from the message_obj extra; true hides the delete button and removes its listener.
     */
    public boolean isMessage = false;

    private TextView tvTitle;

    private TextView tvSubTitle;

    private ImageView ivDelete;

    private ImageView ivBack;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraActivityMessageMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView must run before initData, because initData uses the title, subtitle, delete and
        // back views.
        initView();
        initData();
    }


    /**
     * Called only when the user confirms the delete dialog, with the message_media_id extra, which
     * may be null.
     */
    abstract void deleteMessage(String id);

    private void initData() {
        final String id = getIntent().getStringExtra("message_media_id");
        isMessage = getIntent().getBooleanExtra("message_obj", false);
        if (isMessage) {
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirm(id);
                }
            });
        }
        long date = getIntent().getLongExtra("message_media_date", 0);
        String title = getIntent().getStringExtra("message_media_title");
        String url = getIntent().getStringExtra("message_media_url");
        // When no plain url was passed, a hex-encoded url in the hexUrl extra is decoded to bytes
        // and read with the platform default charset; a null decode result leaves url empty.
        if (TextUtils.isEmpty(url)) {
            String hexUrl = getIntent().getStringExtra("hexUrl");
            if (!TextUtils.isEmpty(hexUrl)) {
                byte[] bytes = HexUtil.hexStringToBytes(hexUrl);
                if (bytes != null) {
                    url = new String(bytes);
                }
            }
        }
        // the media url carries the decryption key after the last '@'
        if (!TextUtils.isEmpty(url) && url.contains("@")) {
            // Only the last '@' splits, so for "a@b@k" playUrl is "a@b" and encryptKey is "k"; a
            // url without '@' leaves both fields empty.
            playUrl = url.substring(0, url.lastIndexOf('@'));
            encryptKey = url.substring(url.lastIndexOf('@') + 1);
        }
        // The date extra is in seconds, hence the multiply by 1000, and a missing or 0 date leaves
        // the subtitle unchanged. The time uses the device's time zone and the 24-hour or 12-hour
        // form that CameraTimeUtil reports.
        if (date > 0) {
            String pattern = CameraTimeUtil.is24hoursModel() ? "HH:mm:ss" : "hh:mm:ss a";
            SimpleDateFormat timeFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            timeFormat.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
            String time = timeFormat.format(date * 1000);
            tvSubTitle.setText(time);
        }
        // The title is set even when the extra is absent.
        tvTitle.setText(title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.back(BaseCameraMediaActivity.this);
            }
        });
    }

    private void initView() {
        tvTitle = findViewById(R.id.album_title);
        tvSubTitle = findViewById(R.id.album_subtitle);
        ivDelete = findViewById(R.id.album_delete);
        ivBack = findViewById(R.id.album_back);
    }

    private void showConfirm(final String id) {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
                getString(R.string.ipc_album_delete_hint), "", getString(R.string.thing_delete),
                getString(R.string.thing_cancel), getResources().getColor(R.color.orange_58),
                getResources().getColor(R.color.uispecs_text_color_title_second), true, false,
                new DialogBuilder.DialogClick() {

                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        // Only the confirm button triggers deletion; every other click falls
                        // through without action.
                        switch (click) {
                            case TYPE_CONFIRM:
                                deleteMessage(id);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }


        ).show();
    }

    /**
     * Type codes here are 100 video, 101 audio and 104 MJPEG, with anything else treated as a
     * photo. The code itself goes into message_media_type, unlike the 0–3 values route writes for
     * msg_media_play. flipMode is dereferenced unconditionally, so it must be non-null.
     */
    public static Intent getMediaActivity(String url, int type, String scheme, Context context, String devId, boolean isMessage, String title, long time, String id, int[] customRes, CameraFlipMode flipMode) {
        boolean supportNG = ThingConfigUtils.isSupportVideoMessageMediaPlayerByNG();
        Intent intent;
        switch (type) {
            case 100:
                if (supportNG) {
                    intent = new Intent(context, CameraVideoActivity2.class);
                } else {
                    intent = new Intent(context, CameraVideoActivity.class);
                    // Only the older video player gets explicit false share and download flags;
                    // the newer one gets neither extra.
                    intent.putExtra("showShare", false);
                    intent.putExtra("showDownload", false);
                }
                break;
            case 101:
                if (supportNG) {
                    intent = new Intent(context, CameraAudioActivity2.class);
                } else {
                    intent = new Intent(context, CameraAudioActivity.class);
                }
                break;
            case 104:
                intent = new Intent(context, CameraMJEPGActivity.class);
                break;
            default:
                if (supportNG) {
                    intent = new Intent(context, CameraPhotoActivity2.class);
                } else {
                    intent = new Intent(context, CameraPhotoActivity.class);
                }
                // The photo viewers always get share and download enabled, plus the customRes
                // array.
                intent.putExtra("showShare", true);
                intent.putExtra("showDownload", true);
                intent.putExtra("customRes", customRes);
                break;
        }
        intent.putExtra("ipc_player_flip", flipMode.getDpValue());
        intent.putExtra("message_media_url", url);
        intent.putExtra("message_media_scheme", scheme);
        intent.putExtra("extra_camera_uuid", devId);
        // true makes the opened screen hide its delete button.
        intent.putExtra("message_obj", isMessage);
        intent.putExtra("message_media_title", title);
        intent.putExtra("message_media_date", time);
        intent.putExtra("message_media_id", id);
        intent.putExtra("message_media_type", type);
        return intent;
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,  com.calverex.smart.ipc.camera.ui.R.color.camera_bg_color));
    }

    public void deleteMessageSuccess(String id){
        // 单个消息删除发通知
        HashMap<String, String> params = DataUtils.hashMapOf("previewType", "0","msgId",id);
        // The event carries previewType "0" and the message id, tagged with this instance's
        // identity hash.
        CameraEventSender.sendSuccessEvent(mDevId, CameraNotifyModel.ACTION.DELETE_MESSAGE, CameraNotifyModel.SUB_ACTION.NONE, params, System.identityHashCode(this));
    }

    public void deleteMessageFail(){
        showToast(R.string.fail);
    }

    @Override
    public void finishActivity() {
        // Every finish returns MESSAGE_DELETE with the message id under "id", whether or not a
        // deletion took place.
        String id = getIntent().getStringExtra("message_media_id");
        Intent intent = new Intent();
        intent.putExtra("id",id);
        setResult(MESSAGE_DELETE,intent);
        super.finishActivity();
    }

    /**
     * These two hooks do nothing in this class.
     */
    public void cloudServiceStatus(CloudStatusBean cloudStorageOpen) {
    }

    public void cloudBanner(CameraCloudBannerBean cameraCloudBannerBean) {
    }
}
