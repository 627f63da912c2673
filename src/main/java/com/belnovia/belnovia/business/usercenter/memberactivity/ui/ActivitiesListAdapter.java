/*
 * RecyclerView adapter that shows one image per member activity, taken from the first market entry
 * of each item and loaded with a placeholder. Rows are inflated from a fixed layout, and a holder
 * keeps the row's ImageView. Each bind either loads that image and sets a click listener for the
 * row position, or clears both. The list is read each time the adapter binds or counts, and a null
 * list counts as zero rows.
 */
package com.belnovia.belnovia.business.usercenter.memberactivity.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.navigation.RowClickListener;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListBean;

import java.util.List;

public class ActivitiesListAdapter extends RecyclerView.Adapter {

    /**
     * Used as the Context for layout inflation in onCreateViewHolder.
     */
    public BaseActivity activity;
    /**
     * This is the caller's own list instance, not a copy, so changes the caller makes to it show
     * up on the next bind or count.
     */
    public List<MemberActivitiesListBean.ListBean> activities;

    public ActivitiesListAdapter(BaseActivity activity, List<MemberActivitiesListBean.ListBean> activities) {
        this.activity = activity;
        this.activities = activities;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_member_activities_list, parent, false);
        return new ActivitiesListViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ActivitiesListViewHolder.
        ActivitiesListViewHolder viewHolder = (ActivitiesListViewHolder) holder;
        // Only the first market entry is shown, and a null or empty market list falls to the else
        // branch.
        if (activities.get(position).getMarketList() != null && !activities.get(position).getMarketList().isEmpty()) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.target = viewHolder.activityImage;
            builder.url = activities.get(position).getMarketList().get(0).getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            builder.build().load();

            // The listener is built with the position at bind time.
            viewHolder.activityImage.setOnClickListener(new RowClickListener(this, position, 29));
        } else {
            // Holders are recycled, so the image and listener must be cleared here, or a row
            // without markets would keep the previous row's image and click.
            viewHolder.activityImage.setImageDrawable(null);
            viewHolder.activityImage.setOnClickListener(null);
        }
    }

    @Override
    public final int getItemCount() {
        return activities == null ? 0 : activities.size();
    }

    public class ActivitiesListViewHolder extends RecyclerView.ViewHolder {

        public ImageView activityImage;

        public ActivitiesListViewHolder(@NonNull View itemView) {
            super(itemView);
            activityImage = itemView.findViewById(R.id.iv_app_member_activities);
        }
    }
}
