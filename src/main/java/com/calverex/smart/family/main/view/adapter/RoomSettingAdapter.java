package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.main.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the room settings page: the room's name (tap to rename), the devices in the room (each
 * with a remove action), a title row, then the home's other devices (each with an add action).
 */
public class RoomSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NAME = 0;
    private static final int TYPE_IN = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_OUT = 3;

    /** The page's answers to the rows' actions. */
    public interface OnAddRemoveListener {
        void onAdd(int position);

        void onRemove(int position);

        void onUpdateName();
    }

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private String mName;
    private List<DeviceInRoomBean> mInList = new ArrayList<>();
    private List<DeviceInRoomBean> mOutList = new ArrayList<>();
    private OnAddRemoveListener mListener;

    public RoomSettingAdapter(Context context, RecyclerView recyclerView, String name) {
        mContext = context;
        mRecyclerView = recyclerView;
        mName = name;
    }

    public void setOnAddRemoveListener(OnAddRemoveListener listener) {
        mListener = listener;
    }

    public void notifyDataChange(List<DeviceInRoomBean> inList, List<DeviceInRoomBean> outList) {
        mInList = inList == null ? new ArrayList<>() : inList;
        mOutList = outList == null ? new ArrayList<>() : outList;
        notifyDataSetChanged();
    }

    public void updateName(String name) {
        mName = name;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_NAME;
        if (position <= mInList.size()) return TYPE_IN;
        if (position == mInList.size() + 1) return TYPE_TITLE;
        return TYPE_OUT;
    }

    @Override
    public int getItemCount() {
        return mInList.size() + mOutList.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == TYPE_NAME) {
            view = inflater.inflate(R.layout.family_item_room_setting_name, parent, false);
        } else if (viewType == TYPE_TITLE) {
            view = inflater.inflate(R.layout.family_item_room_setting_title, parent, false);
        } else {
            view = inflater.inflate(R.layout.family_item_room_setting_device, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        View view = holder.itemView;
        if (type == TYPE_NAME) {
            ((TextView) view.findViewById(R.id.tv_room_name)).setText(mName);
            view.setOnClickListener(v -> {
                if (mListener != null) mListener.onUpdateName();
            });
        } else if (type == TYPE_TITLE) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.room_setting_other_devices);
        } else {
            boolean in = type == TYPE_IN;
            DeviceInRoomBean bean = in ? mInList.get(position - 1) : mOutList.get(position - 2 - mInList.size());
            ((TextView) view.findViewById(R.id.tv_device_name)).setText(bean.getName());
            TextView action = view.findViewById(R.id.tv_device_action);
            action.setText(in ? R.string.room_setting_remove : R.string.room_setting_add);
            action.setOnClickListener(v -> {
                if (mListener == null) return;
                int current = holder.getAdapterPosition();
                if (in) {
                    mListener.onRemove(current);
                } else {
                    mListener.onAdd(current);
                }
            });
        }
    }
}
