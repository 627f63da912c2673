/*
 * Lets one listener class serve many unrelated click targets. Each instance pairs an untyped
 * target with a kind code, and onClick uses the code to pick a static handler, casting the target
 * to the type that handler takes and passing it with the clicked view. Codes 0 to 28 each map to
 * one handler, and every other value, including 29 and negatives, falls to
 * MatterDeviceShareActivity. The pairing is fixed at construction, so a code given with the wrong
 * target type fails with ClassCastException when clicked, not when built.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.activator.home.entrance.autoscan.itemview.AutoScanBleSearchFailureItemView;
import com.calverex.smart.activator.home.entrance.autoscan.itemview.AutoScanSearchResultItemView;
import com.calverex.smart.activator.home.entrance.devicelist.ui.fragment.ActivatorDeviceListFragment;
import com.calverex.smart.activator.input.wifi.fragment.ApHotSpotListFragment;
import com.calverex.smart.activator.input.wifi.fragment.WifiManualInputFragment;
import com.calverex.smart.activator.matter.ui.ui.MatterDeviceGuideActivity;
import com.calverex.smart.activator.panel.search.sub.help.SubDeviceConfigHelpListActivity;
import com.calverex.smart.activator.search.result.databinding.ActivatorEditDeviceInfoDialogViewBinding;
import com.calverex.smart.activator.search.result.ui.adapter.SearchDeviceListAdapter;
import com.calverex.smart.activator.search.result.ui.control.SearchDeviceListPresenter;
import com.calverex.smart.activator.search.result.ui.fragment.SearchLoadingFragment;
import com.calverex.smart.activator.ui.kit.dialog.ActivatorFindBlueDialog;
import com.calverex.smart.activator.ui.kit.dialog.ConfigGatewayDialog;
import com.calverex.smart.activator.ui.kit.viewutil.WifiChooseAndInputPasswordView;
import com.calverex.smart.album.adapter.AlbumContentAdapter;
import com.calverex.smart.album.adapter.RoundAlbumContentAdapter;
import com.calverex.smart.album.view.AlbumVideoView;
import com.calverex.smart.camera.wifiswitch.activity.WifiLinkingActivity;
import com.calverex.smart.camera.wifiswitch.activity.WifiSwitchActivity;
import com.calverex.smart.camera.wifiswitch.adapter.WifiListAdapter;
import com.calverex.smart.control.adapter.ControlShowBindDevSwitchAdapter;
import com.calverex.smart.control.adapter.ImageViewPagerAdapter;
import com.calverex.smart.control.fragment.PanelMultiFragment2;
import com.calverex.smart.device.net.ui.activity.DeviceNetInfoActivity;
import com.calverex.smart.device.net.ui.activity.StandbyNetActivity;
import com.calverex.smart.device.restart.TimerOptionActivity;
import com.calverex.smart.device.sharedevice.matter.activity.MatterDeviceShareActivity;
import com.calverex.smart.uispecs.component.dialog.CustomDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AutoScanClickDispatcher implements View.OnClickListener {

    public final int kind;
    /**
     * Held as Object because its real type depends on kind: it may be a view holder, fragment,
     * activity, adapter, dialog, binding, view or Kotlin function.
     */
    public final Object target;

    public AutoScanClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its handler, so exactly one handler runs per click.
        switch (this.kind) {
            case 0:
                // For code 0 the target is a one-argument Kotlin function rather than a delegate
                // instance; the delegate's static method receives it together with the view.
                AutoScanDevListUIDelegate.invokeActionClick((Function1) target, view);
                return;
            case 1:
                AutoScanDevResultViewHolder.onActionButtonClick((AutoScanDevResultViewHolder) target, view);
                return;
            case 2:
                AutoScanSearchingTitleUIDelegate.onRichTextClick((AutoScanSearchingTitleUIDelegate) target, view);
                return;
            case 3:
                BleSearchFailureViewHolder.onRetryClick((BleSearchFailureViewHolder) target, view);
                return;
            case 4:
                AutoScanBleSearchFailureItemView.onFailureViewClick((AutoScanBleSearchFailureItemView) target, view);
                return;
            case 5:
                AutoScanSearchResultItemView.handleAddDeviceClick((AutoScanSearchResultItemView) target, view);
                return;
            case 6:
                ActivatorDeviceListFragment.onBluetoothClick((ActivatorDeviceListFragment) target, view);
                return;
            case 7:
                ApHotSpotListFragment.onBackButtonClick((ApHotSpotListFragment) target, view);
                return;
            case 8:
                // Here the target is the TextView itself, not the fragment whose static handler is
                // called.
                WifiManualInputFragment.onTextViewClick((TextView) target, view);
                return;
            case 9:
                MatterDeviceGuideActivity.onBackClicked((MatterDeviceGuideActivity) target, view);
                return;
            case 10:
                SubDeviceConfigHelpListActivity.onHelpListClick((SubDeviceConfigHelpListActivity) target, view);
                return;
            case 11:
                SearchDeviceListAdapter.onAddAllButtonClick((SearchDeviceListAdapter) target, view);
                return;
            case 12:
                // Code 12 carries a dialog view binding as its target, so the presenter's static
                // handler receives that binding rather than a presenter instance.
                SearchDeviceListPresenter.onEditDeviceInfoClick((ActivatorEditDeviceInfoDialogViewBinding) target, view);
                return;
            case 13:
                SearchLoadingFragment.onCloseClick((SearchLoadingFragment) target, view);
                return;
            case 14:
                // The handler lives on the nested Builder class but takes the built dialog as its
                // target.
                ActivatorFindBlueDialog.Builder.dismissOnClick((ActivatorFindBlueDialog) target, view);
                return;
            case 15:
                ConfigGatewayDialog.dispatchCancelClick((ConfigGatewayDialog) target, view);
                return;
            case 16:
                WifiChooseAndInputPasswordView.onPasswordVisibilityClick((WifiChooseAndInputPasswordView) target, view);
                return;
            case 17:
                // Codes 17 and 18 call same-named handlers on two different nested holder types,
                // so each needs its own case and cast.
                AlbumContentAdapter.VideoViewHolder.handleVideoClick((AlbumContentAdapter.VideoViewHolder) target, view);
                return;
            case 18:
                RoundAlbumContentAdapter.RoundVideoViewHolder.handleVideoClick((RoundAlbumContentAdapter.RoundVideoViewHolder) target, view);
                return;
            case 19:
                AlbumVideoView.handleControllerClick((AlbumVideoView) target, view);
                return;
            case 20:
                WifiLinkingActivity.onLinkingViewClick((WifiLinkingActivity) target, view);
                return;
            case 21:
                WifiSwitchActivity.onRefreshClick((WifiSwitchActivity) target, view);
                return;
            case 22:
                WifiListAdapter.bindFooterClick((WifiListAdapter) target, view);
                return;
            case 23:
                // The target here is a no-argument Kotlin function, not a DeviceAddViewHolder.
                ControlShowBindDevSwitchAdapter.DeviceAddViewHolder.handleAddDeviceClick((Function0) target, view);
                return;
            case 24:
                ImageViewPagerAdapter.ImageViewHolder.handleItemClick((ImageViewPagerAdapter.ImageViewHolder) target, view);
                return;
            case 25:
                PanelMultiFragment2.onRenameClick((PanelMultiFragment2) target, view);
                return;
            case 26:
                // Code 26 pairs with a CustomDialog, not a DeviceNetInfoActivity.
                DeviceNetInfoActivity.onDialogClick((CustomDialog) target, view);
                return;
            case 27:
                StandbyNetActivity.onFinishClick((StandbyNetActivity) target, view);
                return;
            case 28:
                TimerOptionActivity.forwardBackClick((TimerOptionActivity) target, view);
                return;
            // Catches 29 and any other unlisted code, so an unexpected kind is cast to
            // MatterDeviceShareActivity.
            default:
                MatterDeviceShareActivity.invokeOnHelpClick((MatterDeviceShareActivity) target, view);
                return;
        }
    }
}
