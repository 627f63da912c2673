/*
 * Feeds a grid of mixed rows from ChooseIconGridData, where type 1 is a category title and type 2
 * is an icon. Each item's type serves as both its view type and its grid span. The value of a
 * title row is shown as text. The value of an icon row is parsed as an image URI and is also what
 * the click listener receives. setData replaces the rows and refreshes the grid. Example: a title
 * followed by seven icons lays out as a full-width title, then a row of five icons, then a row of
 * two.
 */
package com.calverex.device.base.info.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.device.base.info.R;
import com.calverex.device.base.info.bean.ChooseIconGridData;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class IconChooseAdapter extends RecyclerView.Adapter {

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the category title text.
         */
        private TextView tvCategory;

        public TitleViewHolder(View view) {
            super(view);
            tvCategory = view.findViewById(R.id.tv_icon_category);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * sdIcon loads the icon from its URI, and ivMark is the selection mark drawn over it.
         */
        private SimpleDraweeView sdIcon;
        private ImageView ivMark;

        public ContentViewHolder(View view) {
            super(view);
            sdIcon = view.findViewById(R.id.sd_panel_choose_icon);
            ivMark = view.findViewById(R.id.iv_choose_icon);
        }
    }

    private Context mContext;

    private List<ChooseIconGridData> data = new ArrayList<>();

    private ItemClickListener listener;

    public IconChooseAdapter(Context context) {
        this.mContext = context;
    }

    public int getSpanSize(int position) {
        ChooseIconGridData iconData = data.get(position);
        // A title spans 5 cells, matching the grid's span count, and an icon spans 1. Any other
        // type gets 0.
        if (iconData.getType() == 1) {
            return 5;
        } else if (iconData.getType() == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChooseIconGridData chooseIconGridData = data.get(position);
        if (chooseIconGridData.getType() == 1) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.tvCategory.setText(chooseIconGridData.getValue());
            // The category text is logged each time a title row is bound.
            L.i("tvCategory", chooseIconGridData.getValue());

        } else if (chooseIconGridData.getType() == 2) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            // The same string is used both as the image source and as the value passed to the
            // click listener.
            Uri uri = Uri.parse(chooseIconGridData.getValue());
            viewHolder.sdIcon.setImageURI(uri);
            viewHolder.sdIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Taps are ignored until a listener has been set.
                    if (listener != null) {
                        listener.onClickItem(chooseIconGridData.getValue());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The mark is set in both branches, because a recycled icon holder may still show the
            // previous item's selection.
            if (chooseIconGridData.isSelected()) {
                viewHolder.ivMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivMark.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The type code comes from getItemViewType. Only 1 and 2 produce a holder.
        if (type == 1) {
            // Passing null as the root means the layout params from the row layout's root element
            // are not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.panel_recycle_item_icons_title, null);
            return new TitleViewHolder(view);
        } else if (type == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panel_recycle_item_choose_item, null);
            return new ContentViewHolder(view);
        } else {
            return null;
        }
    }

    public void setData(List<ChooseIconGridData> data) {
        // The incoming items are copied into the adapter's own list, so the caller's list can
        // change later without affecting the grid. A null argument clears the grid.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type value serves directly as the view type, so it has to be 1 or 2.
        return data.get(position).getType();
    }

    public interface ItemClickListener {
        void onClickItem(String url);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
