/*
 * Runnable that carries one object and an index and, when run, hands the object to one of thirty
 * actions picked by that index. Indices 0 to 28, except 22, each pass the cast object to a static
 * method of a named class. Index 22 sets the status bar color itself, and any other index,
 * negatives included, goes to MatterShareManagerFragment.o. Because every branch casts, the object
 * must match the type expected for its index, or run throws ClassCastException. Each branch
 * returns right after its call, so one run performs one action.
 */
package tasks;

import android.app.Application;

import com.calverex.smart.device.remove.manager.DeviceRemoveManager;
import com.calverex.smart.device.remove.manager.DeviceRemoveManager$unBindDevice$1;
import com.calverex.smart.device.sharedevice.matter.activity.MatterDeviceShareActivity;
import com.calverex.smart.device_detail.DeviceDetailActivity;
import com.calverex.smart.device_detail.cell.ThirdPartControlArcherCell;
import com.calverex.smart.family.widget.SwipeItemDebouncedClickListener;
import com.calverex.smart.group.view.SkuPopWindow;
import com.calverex.smart.homepage.block.OneShotBlock;
import com.calverex.smart.ipc.camera.panel.ui.CameraPanelApp;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudViewVisibilityAssist;
import com.calverex.smart.ipc.localphotovideo.activity.AbsAlbumContentActivity;
import com.calverex.smart.ipc.localphotovideo.activity.LocalAlbumActivity;
import com.calverex.smart.ipc.messagecenter.activity.CameraVideoActivity;
import com.calverex.smart.ipc.messagecenter.view.CameraCarouselView;
import com.calverex.smart.ipc.messagecenter.view.CameraCarouselView$startPlay$1;
import com.calverex.smart.ipc.panelmore.model.MultiCrossLineModel;
import com.calverex.smart.ipc.panelmore.model.ScreenMultiNapShotViewModel;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceManagerPresenter;
import com.calverex.smart.location.ui.ThingLocationRequireManager;
import com.calverex.smart.message.base.activity.line.LineNotifyActivity;
import com.calverex.smart.messagepush.controller.AudioController;
import com.calverex.smart.messagepush.notification.HealthNotifyService;
import com.calverex.smart.mlkit.qrcode.view.ViewfinderView;
import com.calverex.smart.optimus.sdk.OptimusLifecycle;
import com.calverex.smart.paneltab.ui.ThingPanelTabEntranceFragment;
import com.calverex.smart.personal.center.plug.cell.MoreServiceCell;
import com.calverex.smart.plugin.tuniutilsmanager.utils.ImageDownLoadManager$downloadImage$1;
import com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager.BeaconFenceManager;
import com.calverex.smart.scene.condition.position.ChooseCityActivity;
import com.calverex.smart.scene.home.optimize.FoldingScreenLayoutObserver;
import com.calverex.smart.scene.home.optimize.SplitLayoutObserver;
import com.calverex.smart.sharedevice.ui.fragment.MatterShareManagerFragment;

import java.io.File;

public final class DispatchRunnable implements Runnable {
    public final int index;
    /**
     * monitor is the target object handed to the selected method, and the type it must have
     * depends on index.
     */
    public final Object monitor;

    /**
     * Arguments come in the order target, then index. The index is not validated, so any int is
     * accepted and only resolved when run is called.
     */
    public DispatchRunnable(Object target, int index) {
        this.index = index;
        this.monitor = target;
    }

    @Override
    public final void run() {
        // index is final, so a given instance performs the same action every time it runs.
        switch (this.index) {
            case 0:
                // Here the object must be a DeviceRemoveManager, but the method called is on
                // DeviceRemoveManager$unBindDevice$1, not on the manager class itself.
                DeviceRemoveManager$unBindDevice$1.a((DeviceRemoveManager) this.monitor);
                return;
            case 1:
                MatterDeviceShareActivity.D((MatterDeviceShareActivity) this.monitor);
                return;
            case 2:
                DeviceDetailActivity.D((DeviceDetailActivity) this.monitor);
                return;
            case 3:
                ThirdPartControlArcherCell.a((ThirdPartControlArcherCell) this.monitor);
                return;
            case 4:
                SwipeItemDebouncedClickListener.a((SwipeItemDebouncedClickListener) this.monitor);
                return;
            case 5:
                SkuPopWindow.c((SkuPopWindow) this.monitor);
                return;
            case 6:
                OneShotBlock.a((OneShotBlock) this.monitor);
                return;
            case 7:
                CameraPanelApp.a((CameraPanelApp) this.monitor);
                return;
            case 8:
                CloudViewVisibilityAssist.a((CloudViewVisibilityAssist) this.monitor);
                return;
            case 9:
                AbsAlbumContentActivity.D((AbsAlbumContentActivity) this.monitor);
                return;
            case 10:
                LocalAlbumActivity.G((LocalAlbumActivity) this.monitor);
                return;
            case 11:
                CameraVideoActivity.D((CameraVideoActivity) this.monitor);
                return;
            case 12:
                // As with index 0, the argument is a CameraCarouselView while the called method
                // belongs to CameraCarouselView$startPlay$1.
                CameraCarouselView$startPlay$1.a((CameraCarouselView) this.monitor);
                return;
            case 13:
                MultiCrossLineModel.f((MultiCrossLineModel) this.monitor);
                return;
            case 14:
                ScreenMultiNapShotViewModel.e((ScreenMultiNapShotViewModel) this.monitor);
                return;
            case 15:
                DoorbellVoiceManagerPresenter.c((DoorbellVoiceManagerPresenter) this.monitor);
                return;
            case 16:
                ThingLocationRequireManager.d((ThingLocationRequireManager) this.monitor);
                return;
            case 17:
                LineNotifyActivity.C((LineNotifyActivity) this.monitor);
                return;
            case 18:
                AudioController.a((AudioController) this.monitor);
                return;
            case 19:
                HealthNotifyService.a((HealthNotifyService) this.monitor);
                return;
            case 20:
                ViewfinderView.a((ViewfinderView) this.monitor);
                return;
            case 21:
                // Index 21 expects the Android Application object rather than one of the imported
                // app classes.
                OptimusLifecycle.b((Application) this.monitor);
                return;
            case 22:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when this runs. The color argument passed is 0.
                com.calverex.smart.base.utils.ThingBarUtils.setStatusBarColor(((ThingPanelTabEntranceFragment) this.monitor).requireActivity(), 0);
                return;
            case 23:
                MoreServiceCell.a((MoreServiceCell) this.monitor);
                return;
            case 24:
                // Index 24 expects a File, which is handed to
                // ImageDownLoadManager$downloadImage$1.a.
                ImageDownLoadManager$downloadImage$1.a((File) this.monitor);
                return;
            case 25:
                // This BeaconFenceManager is the rnplugin class imported above, not the
                // bluetooth-manager class that has the same name.
                BeaconFenceManager.c((BeaconFenceManager) this.monitor);
                return;
            case 26:
                ChooseCityActivity.D((ChooseCityActivity) this.monitor);
                return;
            case 27:
                FoldingScreenLayoutObserver.a((FoldingScreenLayoutObserver) this.monitor);
                return;
            case 28:
                SplitLayoutObserver.a((SplitLayoutObserver) this.monitor);
                return;
            // Every index outside 0 to 28 lands here, so an out-of-range index still runs this
            // action rather than failing.
            default:
                MatterShareManagerFragment.o((MatterShareManagerFragment) this.monitor);
                return;
        }
    }
}
