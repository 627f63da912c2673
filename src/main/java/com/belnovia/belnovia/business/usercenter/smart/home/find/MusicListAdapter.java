/*
 * Binds each music group to a row showing its name, a "more" control and a nested three-column
 * grid of the group's items. The grid cells are bound by the nested adapter, which loads each
 * item's cover and routes a tap on the cell to a MultiActionClickListener. The device stored in
 * userDevice is read at every outer bind and handed to the grid adapter built for that row. Taps
 * on "more" are only registered here; the child-click listener set by the owner decides what they
 * do.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<MusicGroupsBean.GroupsBean, BaseViewHolder> {

    /**
     * Read on every bind and passed to each nested grid, so rows bound before it is assigned give
     * their grids a null device.
     */
    public UserDeviceInforBean.UserDevicesBean userDevice;

    public MusicListAdapter(@Nullable List<MusicGroupsBean.GroupsBean> data) {
        super(R.layout.item_smart_music_list_list, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MusicGroupsBean.GroupsBean item) {
        helper.setText(R.id.name, item.getName());
        // INVISIBLE rather than GONE keeps the control's space, so rows with and without "more"
        // keep the same layout.
        if (item.isHasMore()) {
            helper.getView(R.id.more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.more).setVisibility(View.INVISIBLE);
        }

        // A null or empty item list skips the grid setup and clears any adapter an earlier
        // bind of this holder gave the nested list.
        if (item.getItems() != null && item.getItems().size() > 0) {
            RecyclerView listItem = (RecyclerView) helper.getView(R.id.item_list);
            // A fresh layout manager and adapter are made on each bind, so a recycled holder never
            // shows the previous group's grid.
            listItem.setLayoutManager(new GridLayoutManager(mContext, 3));
            MusicListItemListAdapter adapter = new MusicListItemListAdapter(item.getItems());
            // Passes the device on to the grid's adapter.
            adapter.userDevice = this.userDevice;
            listItem.setAdapter(adapter);
        } else {
            ((RecyclerView) helper.getView(R.id.item_list)).setAdapter(null);
        }

        // Makes a tap on "more" reach the outer child-click listener with this row's position;
        // SmartFindClickListener in mode 0 acts on it.
        helper.addOnClickListener(R.id.more);

    }


    public static class MusicListItemListAdapter extends BaseQuickAdapter<MusicGroupsBean.GroupsBean.ItemsBean, BaseViewHolder> {

        /**
         * Device reference set by the outer adapter just before this adapter is attached.
         */
        public UserDeviceInforBean.UserDevicesBean userDevice;

        public MusicListItemListAdapter(@Nullable List<MusicGroupsBean.GroupsBean.ItemsBean> data) {
            super(R.layout.item_smart_music_list_list_list, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, MusicGroupsBean.GroupsBean.ItemsBean item) {
            ImageView icon = (ImageView) helper.getView(R.id.icon);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = item.getImage();
            builder.targetView = icon;
            // An 8 px border on grid covers, against 4 px in the recommendation list.
            builder.setBorderWidthPx(8);
            ImageLoaderOptions options = builder.build();
            options.load();
            helper.setText(R.id.name, item.getName());

            // The whole cell is the click target; the listener gets this adapter, the item and an
            // action code that MultiActionClickListener interprets.
            helper.convertView.setOnClickListener(new MultiActionClickListener(this, item, 13));

        }
    }
}
