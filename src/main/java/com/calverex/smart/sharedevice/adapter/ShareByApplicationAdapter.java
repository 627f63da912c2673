/*
 * Shows share channels as tappable icon tiles and reports the tapped channel to a registered
 * callback. The constructor stores the channel list by reference, and each row binds its title and
 * icon from the channel at its position. The click listener is attached once per created holder.
 * It reads the holder's current adapter position when the tap happens, not the position it was
 * bound at.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.util.ColorUtil;

import java.util.ArrayList;

/**
 * Rows and item count come straight from the list given to the constructor; nothing here changes
 * that list or notifies observers.
 */
public class ShareByApplicationAdapter extends RecyclerView.Adapter<ShareByApplicationAdapter.ViewHolder> {


    /**
     * Optional; while it is null, taps are only tracked for analytics.
     */
    private onApplicationItemClickCallback mOnApplicationItemClickCallback;
    private ArrayList<BaseShareChannel> mShareItemBeans;


    public ShareByApplicationAdapter(ArrayList<BaseShareChannel> shareItemBeans) {
        mShareItemBeans = shareItemBeans;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.sharedevice_recycle_item_share_by_app, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Setting the listener in onCreateViewHolder instead of onBind means it survives
        // recycling. Looking up the position on each click keeps it pointing at whatever channel
        // the holder shows at that moment.
        viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter item, for example
                // during a removal, so the lookup is skipped.
                if (mOnApplicationItemClickCallback != null && position != RecyclerView.NO_POSITION) {
                    mOnApplicationItemClickCallback.onApplicationClicked(mShareItemBeans.get(position));
                }
                // Analytics tracking runs on every tap, whether or not a callback fired.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseShareChannel bean = mShareItemBeans.get(position);

        // The tile background tint follows the theme. If the B1 colour is judged dark, it uses
        // white with factor 0.1f; otherwise it uses black with factor 0.05f.
        ThingTheme thingTheme = ThingTheme.INSTANCE;
        boolean isDark = thingTheme.isDarkColor(thingTheme.getB1());
        int backgroundColor;
        if (isDark) {
            backgroundColor = ColorUtil.getColor(Color.WHITE, 0.1f);
        } else {
            backgroundColor = ColorUtil.getColor(Color.BLACK, 0.05f);
        }
        ColorStateList backgroundStateList = ColorStateList.valueOf(backgroundColor);
        holder.mIvBg.setBackgroundTintList(backgroundStateList);

        holder.mTvName.setText(bean.getTitle());
        Drawable drawable = ContextCompat.getDrawable(holder.mItemView.getContext(), bean.getIconRes());
        holder.mLogo.setBackground(drawable);
        // Channels that follow the theme get their icon tinted with the theme colour, and the
        // others have the tint cleared. Clearing matters because a recycled holder may still carry
        // the tint from an earlier themed channel.
        if (bean.isFollowByTheme()) {
            holder.mLogo.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.mItemView.getContext(), R.color.thing_theme_color_b4_n1)));
        } else {
            holder.mLogo.setBackgroundTintList(null);
        }
    }

    @Override
    public int getItemCount() {
        return mShareItemBeans.size();
    }

    public void setOnItemClickListener(onApplicationItemClickCallback callback) {
        this.mOnApplicationItemClickCallback = callback;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final View mItemView;
        public SimpleDraweeView mLogo;
        public TextView mTvName;
        public ImageView mIvBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.iv_share_logo);
            mTvName = itemView.findViewById(R.id.tv_share_name);
            mIvBg = itemView.findViewById(R.id.iv_bg);
            mItemView = itemView;
        }

    }


    /**
     * Receives the channel object at the clicked position.
     */
    public interface onApplicationItemClickCallback {
        void onApplicationClicked(BaseShareChannel bean);
    }


}
