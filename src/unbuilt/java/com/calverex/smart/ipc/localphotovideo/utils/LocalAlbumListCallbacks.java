/*
 * One list holder fills three unrelated callback roles. As an RxJava ObservableOnSubscribe, it
 * hands the list and the emitter to DeviceLocalAlbumTools.emitRemoveFiles. As a tab configuration
 * strategy, it lets ShareDeviceManagerActivity title tab i from the list. As an adapter
 * child-click listener, it opens the smart home web route with the clicked entry.
 */
package com.calverex.smart.ipc.localphotovideo.utils;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calverex.smart.sharedevice.ui.ShareDeviceManagerActivity;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartContentAccountActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.util.List;

public final class LocalAlbumListCallbacks implements ObservableOnSubscribe, TabLayoutMediator.TabConfigurationStrategy, BaseQuickAdapter.OnItemChildClickListener {
    public final List items;

    public LocalAlbumListCallbacks(List list) {
        this.items = list;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        DeviceLocalAlbumTools.emitRemoveFiles(this.items, observableEmitter);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        ShareDeviceManagerActivity.bindTabTitle(this.items, tab, i);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List list = this.items;
        int i2 = SmartContentAccountActivity.DEFAULT_FLAG;
        // The clicked position indexes the list directly, so the list must line up with the
        // adapter's items and each entry must be Serializable, or the cast throws
        // ClassCastException.
        ARouter.getInstance().build("/view/smartHomeWeb").withSerializable("smart_content_account", (Serializable) list.get(i)).navigation();
    }
}
