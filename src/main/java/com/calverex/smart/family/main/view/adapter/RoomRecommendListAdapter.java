/*
 * Shows room name strings as tappable rows in a RecyclerView and passes the tapped name to a
 * listener. Callers swap in a whole new list through notifyDataSetChanged(List), which redraws
 * every row. Each bind sets the name, a pressed/default text color and a click handler, which also
 * records the click for analytics.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of recommendation rooms
 */
public class RoomRecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mDataList = new ArrayList<>();

    private OnRecommendRoomClickListener mRoomClickListener;

    private Context mContext;

    public RoomRecommendListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Pressed rows use the theme's N2 color; the empty state set matches every other state and
     * uses the n3 color resource. Pressed must come first, because the first matching state wins.
     */
    private ColorStateList createDefaultTextColorStateList(){
        int[] colors = new int[2];
        int[][] states = new int[2][];
        colors[0] = (ThingTheme.INSTANCE.B1().N5().getN2());
        states[0] = new int[]{android.R.attr.state_pressed};
        colors[1] = ContextCompat.getColor(mContext, R.color.thing_theme_color_b1_n3);
        states[1] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * appear on the next bind without any notification.
     */
    public void notifyDataSetChanged(List<String> rooms) {
        this.mDataList = rooms;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendRoomViewHolder roomViewHolder = (RecommendRoomViewHolder) holder;
        roomViewHolder.tvRoomName.setText(mDataList.get(position));
        roomViewHolder.tvRoomName.setTextColor(createDefaultTextColorStateList());
        roomViewHolder.tvRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the position when the tap happens, not at bind time, because rows may have
                // moved since; NO_POSITION means the row is not in the adapter at that moment, and
                // the tap is ignored.
                int adapterPosition = roomViewHolder.getAdapterPosition();
                if (mRoomClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mRoomClickListener.onRoomSelected(mDataList.get(adapterPosition));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.family_recycle_item_recommend_room, null);
        return new RecommendRoomViewHolder(view);
    }

    /**
     * Returns the same list the adapter draws from, so edits made through it are not announced to
     * the RecyclerView.
     */
    public List<String> getDataList() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnRecommendRoomClickListener(OnRecommendRoomClickListener listener) {
        this.mRoomClickListener = listener;
    }

    /**
     * Receives the exact string shown in the tapped row.
     */
    public interface OnRecommendRoomClickListener {
        void onRoomSelected(String roomName);
    }

    public static class RecommendRoomViewHolder extends RecyclerView.ViewHolder {
        public TextView tvRoomName;
        public RecommendRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRoomName = itemView.findViewById(R.id.tv_room_name);
        }
    }

}
