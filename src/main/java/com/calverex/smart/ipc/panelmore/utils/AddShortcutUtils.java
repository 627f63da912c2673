/*
 * Builds a launcher shortcut for a device through the shortcut service that the service manager
 * finds. generateShortcut reads the device's name and icon URL and has Fresco fetch and decode the
 * icon. On success or failure it passes a bitmap, either the fetched one or the default panel
 * icon, to showShortcut, which posts to the main looper and asks the plugin to pin the shortcut.
 * isSupportShortcutItem makes the same service and plugin lookup to ask whether pinning is
 * possible, without fetching anything. Both paths end quietly, with no callback, when the service
 * or plugin is absent.
 */
package com.calverex.smart.ipc.panelmore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.shortcut.IDeviceShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.api.AbsShortcutService;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraShortcutModel;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.sdk.bean.DeviceBean;

@ThingOptionalApi(types = AbsShortcutService.class)
public class AddShortcutUtils {

    public static void generateShortcut(final Context context, final String devId) {
        DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
        // An unknown device ends the request with no shortcut and no error.
        if (deviceBean == null) {
            return;
        }
        String iconUrl = deviceBean.getIconUrl();
        final String name = deviceBean.getName();
        Uri uri = Uri.parse(iconUrl);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRotationOptions(RotationOptions.autoRotate()).build();

        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, context);

        // CallerThreadExecutor runs these callbacks on whatever thread delivers the result, which
        // is why showShortcut hops to the main looper.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only the finished result builds the shortcut, so intermediate results are
                // ignored and the pin request is made once.
                if (dataSource.isFinished()) {
                    // The bitmap Fresco hands in is only guaranteed valid while this callback
                    // runs, so an immutable copy is taken before the source is closed. A missing
                    // config falls back to ARGB_8888, and a null bitmap falls back to the bundled
                    // default icon.
                    Bitmap icon = bitmap != null
                            ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false)
                            : BitmapFactory.decodeResource(context.getResources(), R.drawable.panel_dev_default_icon, null);
                    dataSource.close();
                    showShortcut(context, devId, name, icon);
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The failure path still produces a shortcut with the default icon, so a broken
                // icon URL does not block pinning.
                if (dataSource != null) {
                    dataSource.close();
                }
                showShortcut(context, devId, name, BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.panel_dev_default_icon, null));
            }
        }, CallerThreadExecutor.getInstance());
    }

    public static boolean isSupportShortcutItem(Context context, String devId) {

        AbsShortcutService service = MicroContext.getServiceManager()
                .findServiceByInterface(AbsShortcutService.class.getName());

        if (service == null) return false;

        // The empty id is checked only after the service lookup, so a missing service and an empty
        // id both give false.
        if (TextUtils.isEmpty(devId)) return false;
        IDeviceShortcutPlugin shortcutPlugin = (IDeviceShortcutPlugin) service.factory(context, 1);
        IShortcutPlugin.Params params = new CameraShortcutModel(context, devId);

        // The model here carries only the context and device id, and the plugin's answer decides
        // the result; a missing plugin gives false.
        return shortcutPlugin != null && shortcutPlugin.canPinShortcut(context, params);

    }

    private static void showShortcut(final Context context, final String devId, final String name, final Bitmap bitmap) {
        // A handler on the main looper makes the pin request run on the main thread, whatever
        // thread the image callback used.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {

                AbsShortcutService service = MicroContext.getServiceManager()
                        .findServiceByInterface(AbsShortcutService.class.getName());

                // If the service cannot be found when the post runs, the request is dropped
                // silently.
                if (service == null) return;
                IDeviceShortcutPlugin shortcutPlugin = (IDeviceShortcutPlugin) service.factory(context, 1);
                IShortcutPlugin.Params params = new CameraShortcutModel(context, devId, name, bitmap);
                // A shortcut whose model label is empty is never requested; the model is built
                // here with the device name and icon.
                if (shortcutPlugin != null && !TextUtils.isEmpty(params.getLabel())) {
                    shortcutPlugin.requestPinShortcut(context, params);
                }
            }
        });
    }
}
