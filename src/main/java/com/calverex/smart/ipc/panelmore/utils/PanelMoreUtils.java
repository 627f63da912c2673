/*
 * Helpers for the camera's extra settings pages. They build an on/off alarm item, map motion
 * regions between view pixels and a scaled grid capped at 100, and open the alarm-schedule page
 * through the newAlarm route. They also load the last snapshot off the main thread and wrap
 * callbacks for sent values so their results reach the main thread. The methods share no state and
 * can be called in any order.
 */
package com.calverex.smart.ipc.panelmore.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.util.DataUtils;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.ImageEncryptionUtil;
import com.calverex.smart.camera.utils.ImageUtils;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.calverex.smart.modular.annotation.ThingRequireRoute;
import com.calverex.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.function.Consumer;

@ThingRequireRoute("newAlarm")
public final class PanelMoreUtils {

    /**
     * The range keys true and false pair by position with rangeValue0 and rangeValue1, so
     * selectIndex 0 picks the true entry and 1 the false one.
     */
    public static AlarmDpBean alarmParam(String id, String name, String rangeValue0, String rangeValue1, int selectIndex) {
        AlarmDpBean bean = new AlarmDpBean();
        bean.setDpId(id);
        bean.setDpName(name);
        ArrayList rangeKeys = new ArrayList();
        rangeKeys.add(true);
        rangeKeys.add(false);
        bean.setRangeKeys(rangeKeys);
        ArrayList<String> values = new ArrayList<>();
        values.add(rangeValue0);
        values.add(rangeValue1);
        bean.setSelected(selectIndex);
        bean.setRangeValues(values);
        return bean;
    }

    public static CameraMotionDesignatedScreenBean.Region nativeToRegion(int x, int y, int x2, int y2, float max, float regionMax, float regionNativeX, float regionNativeY) {
        CameraMotionDesignatedScreenBean.Region region = new CameraMotionDesignatedScreenBean.Region();
        // Horizontal values are scaled by max over the native width and vertical ones by regionMax
        // over the native height, then rounded. For example, with max and regionMax of 100 and a
        // 1000 by 500 view, x 300 and y 100 give 30 and 20.
        float x1Region = Math.round(max * x / regionNativeX);
        float y1Region = Math.round(regionMax * y / regionNativeY);
        float xLenRegion = Math.round(max * (x2 - x) / regionNativeX);
        float yLenRegion = Math.round(regionMax * (y2 - y) / regionNativeY);
        // Whenever start plus length reaches 100, the length becomes 100 minus start. For example,
        // x 500 to 1100 in a 1000-wide view gives start 50 and length 60, clipped to 50. The cap
        // is the literal 100, not max.
        float xLenFloat = x1Region + xLenRegion >= 100 ? 100 - x1Region : xLenRegion;
        float yLenFloat = y1Region + yLenRegion >= 100 ? 100 - y1Region : yLenRegion;
        //by value max 100
        region.setX(x1Region);
        region.setY(y1Region);
        region.setXlen(xLenFloat);
        region.setYlen(yLenFloat);
        return region;
    }

    public static int[] regionToNative(CameraMotionDesignatedScreenBean.Region region, float max, float regionMax, float regionNativeX, float regionNativeY) {
        // This is the inverse mapping, truncating toward zero: region x 30 with length 70, max 100
        // and native width 1000 give x 300 and x2 1000. Because one direction rounds and the other
        // truncates, a round trip may not return exactly the original pixels.
        int x = (int) (region.getX() * regionNativeX / max);
        int y = (int) (region.getY() * regionNativeY / regionMax);
        int x2 = (int) ((region.getX() + region.getXlen()) * regionNativeX / max);
        int y2 = (int) ((region.getY() + region.getYlen()) * regionNativeY / regionMax);
        return new int[]{x, y, x2, y2};
    }

    public static void startAlarmActivity(Context context, String gwId, String dpId, String title) {
        // gwId fills both the gateway and device id entries; repeat mode and title background
        // colour are set to 0.
        Bundle bundle = DataUtils.createBundle("extra_gwid", gwId, "extra_devid", gwId);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", title);
        bundle.putInt("extra_repeat_mode", 0);
        bundle.putInt("extra_title_background_color", 0);
        // Opens the page behind the newAlarm route, the route this class declares in its
        // annotation.
        UrlRouter.execute(UrlRouter.makeBuilder(context, "newAlarm", bundle));
    }

    /**
     * Reads the camera's last picture (the encrypted one, else the plain one) off the main thread
     * and hands it, or null when there is none, to onPicture on the main thread.
     */
    public static void loadLastPicture(String devId, Consumer<Bitmap> onPicture) {
        ThreadEnv.computation().execute(() -> {
            // The encrypted snapshot is read first with the device's key; the plain file in the
            // same folder is read only when that gives null.
            Bitmap bmp = ImageEncryptionUtil.decryptImage(
                    IPCCameraUtils.silenceSnapshotPath(devId) + "encrypt_thing_camera" + ".jpg", ImageEncryptionUtil.getK(devId));
            if (bmp == null) {
                bmp = ImageUtils.getImage(IPCCameraUtils.silenceSnapshotPath(devId) + "thing_camera" + ".jpg");
            }
            Bitmap bitmap = bmp;
            // bmp is reassigned above, so it is copied to a final local that the lambda can
            // capture.
            ThreadEnv.ui().execute(() -> onPicture.accept(bitmap));
        });
    }

    /**
     * The callback of a value sent to the camera: onTaken runs on the main thread once the camera
     * took it; a refusal is told with a toast.
     */
    public static IPublishDpsCallback onTaken(Context context, Runnable onTaken) {
        return new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                ThreadEnv.ui().execute(onTaken);
            }

            @Override
            public void onPublishDpsFail(String code, String error) {
                // The failure code and message are not shown; the user only sees a generic fail
                // toast.
                ThreadEnv.ui().execute(() -> CameraToastUtil.shortToast(context, com.calverex.smart.ipc.camera.ui.R.string.fail));
            }
        };
    }

    /** The same, closing the page (context) once the camera took the value. */
    public static IPublishDpsCallback closeOnTaken(Context context) {
        return onTaken(context, () -> {
            // With a non-Activity context there is nothing to close, so the camera's acceptance
            // has no visible effect.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * The private constructor means the class offers static helpers only.
     */
    private PanelMoreUtils() {

    }
}
