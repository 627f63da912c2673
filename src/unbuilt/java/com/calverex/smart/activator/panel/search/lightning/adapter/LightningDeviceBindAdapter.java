/*
 * Shows the outcome of binding lightning-searched devices as a RecyclerView list, one row per
 * ActiveResultUiBean with a success or failure badge, the device icon and its name. The adapter
 * keeps the list object handed to the constructor, and setData refills that same list and redraws
 * every row. onBindViewHolder then maps each bean onto the three views that ViewHolder looks up
 * once per inflated row.
 */
package com.calverex.smart.activator.panel.search.lightning.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.activator.panel.search.R;
import com.calverex.smart.activator.panel.search.lightning.bean.ActiveResultUiBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LightningDeviceBindAdapter extends RecyclerView.Adapter<LightningDeviceBindAdapter.ViewHolder> {

    /**
     * This is the constructor's list object itself, not a copy, so setData clearing and refilling
     * it also changes the caller's list.
     */
    private List<ActiveResultUiBean> mBeanList;
    private Context mContext;

    public LightningDeviceBindAdapter(Context context, List<ActiveResultUiBean> list) {
        this.mContext = context;
        this.mBeanList = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView mNameView;
        public final SimpleDraweeView mIconView;
        public final ImageView mStatusView;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.tv_device_name);
            mIconView = itemView.findViewById(R.id.iv_device_icon);
            mStatusView = itemView.findViewById(R.id.iv_choose_icon);
        }
    }
    /**
     * Synchronized on the adapter. A null argument leaves the list empty. notifyDataSetChanged
     * redraws every row because no item-level change is computed.
     */
    public synchronized void setData(List<ActiveResultUiBean> beans) {
        mBeanList.clear();
        if (null != beans) {
            mBeanList.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ActiveResultUiBean bean = mBeanList.get(position);
        if (bean == null) {
            return;
        }

        // Both branches set the image and the background because holders are recycled; setting
        // only one case would leave a reused row showing the previous bean's status.
        if (bean.isSuccess()) {
            holder.mStatusView.setImageResource(R.drawable.icon_correct);
            holder.mStatusView.setBackgroundResource(R.drawable.circle_success_status_button);
        } else {
            holder.mStatusView.setImageResource(R.drawable.icon_fail);
            holder.mStatusView.setBackgroundResource(R.drawable.circle_fail_status_button);
        }

        if (!TextUtils.isEmpty(bean.getIcon())) {
            Uri uri = Uri.parse(bean.getIcon());
            // Removes the placeholder background so it doesn't show behind the loaded image; the
            // else branch does the reverse, dropping any earlier URI before showing the
            // placeholder.
            holder.mIconView.setBackgroundResource(0);
            holder.mIconView.setImageURI(uri);
        } else {
            holder.mIconView.setImageURI((Uri) null);
            holder.mIconView.setBackgroundResource(R.drawable.config_bitmap);
        }

        if (!TextUtils.isEmpty(bean.getName())) {
            holder.mNameView.setText(bean.getName());
        } else {
            holder.mNameView.setText(R.string.config_new_device);
        }
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets layout params from the
        // RecyclerView while RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.config_lightning_device_show_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }
}
