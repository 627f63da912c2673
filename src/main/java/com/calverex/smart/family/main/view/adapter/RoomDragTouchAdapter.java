/*
 * Backs the room management list, which has a spacer row at position 0, one row per room and an
 * add-room row last. An edit flag switches the room rows between view mode and sort/delete mode.
 * In edit mode, pressing a row's touch area starts a drag on the SwipeMenuRecyclerView given to
 * the constructor, and the remove icon reports the row's current adapter position to
 * OnDeleteListener. The adapter keeps a reference to the list passed to notifyDataSetChanged(List)
 * and does not copy it.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RoomDragTouchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RoomDragTouchAdapter";
    private List<TRoomBean> mDataList = new ArrayList<>();
    private SwipeMenuRecyclerView mMenuRecyclerView;
    private Context mContext;

    private static final int TYPE_LIST = 0;
    private static final int TYPE_ADD = 1;
    public static final int TYPE_GRAY_BG = 2;
    private static final int TYPE_DEVICE = 3;
    /**
     * Static, so the static DataViewHolder can read it in onTouch. As a result, every instance of
     * this adapter shares one edit state.
     */
    private static boolean isEdit = false;

    public RoomDragTouchAdapter(Context context, SwipeMenuRecyclerView menuRecyclerView) {
        mMenuRecyclerView = menuRecyclerView;
        mContext = context;
    }

    /**
     * Redraws all rows, because edit mode changes the icon and the remove button on every room row
     * and hides the add row.
     */
    public void isEdit(boolean isEdit) {
        RoomDragTouchAdapter.isEdit = isEdit;
        super.notifyDataSetChanged();
    }


    /**
     * With 2 rooms, position 0 is the spacer, 1 and 2 are rooms and 3 is the add row. With a null
     * or empty list, position 1 is the add row.
     */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        if (position == index) {
            return TYPE_GRAY_BG;
        }
        if (position == (mDataList != null ? mDataList.size() : 0) + 1) {
            return TYPE_ADD;
        }
        return TYPE_LIST;
    }

    public void notifyDataSetChanged(List<TRoomBean> data) {
        this.mDataList = data;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? 2 + mDataList.size() : 2;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_LIST:
                DataViewHolder dataViewHolder = new DataViewHolder(View.inflate(mContext, R.layout.family_recycle_item_drag_touch_room, null));
                // The holder needs the RecyclerView so that onTouch can start a drag without going
                // back through the adapter.
                dataViewHolder.mMenuRecyclerView = mMenuRecyclerView;
                viewHolder = dataViewHolder;
                break;
            case TYPE_ADD:
                viewHolder = new AddViewHolder(View.inflate(mContext, R.layout.family_recycle_item_footer, null));
                break;
            case TYPE_GRAY_BG:
            default:
                viewHolder = new GrayBgViewHolder(View.inflate(mContext, R.layout.family_recycle_item_gray_bg, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ADD:
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                addViewHolder.tv.setText(R.string.add_room);
                addViewHolder.tv.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                addViewHolder.tv.setContentDescription(mContext.getString(R.string.auto_test_room_add));
                break;
            case TYPE_LIST:
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // Subtract 1 to skip the spacer row at position 0.
                TRoomBean bean = mDataList.get(position - 1);
                dataViewHolder.setData(bean);
                dataViewHolder.iv_touch.setImageResource(isEdit ? R.drawable.family_drag : R.drawable.family_arrow);
                dataViewHolder.iv_remove.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                // The device count replaces "%s" in the string; for example, 3 ids give that
                // string with 3. A null or empty id list leaves the text blank.
                dataViewHolder.tv_device_count.setText((bean.getIds() != null && bean.getIds().size() != 0) ? mContext.getString(R.string._device).replace("%s", "" + bean.getIds().size()) : "");
                dataViewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeleteListener != null) {
                            // The position is read when the icon is tapped, not when the row was
                            // bound, so it reflects any drag moves since then. It still counts the
                            // spacer row, so the room's list index is one less.
                            mDeleteListener.onDelete(holder.getAdapterPosition());
                        }
                    }
                });

                dataViewHolder.iv_remove.setContentDescription(mContext.getString(R.string.auto_test_roomset_remove));
                dataViewHolder.itemView.setContentDescription(mContext.getString(R.string.auto_test_room_list));
                dataViewHolder.iv_touch.setContentDescription(mContext.getString(R.string.auto_test_room_sort));
                break;
            default:
                break;

        }
    }

    /**
     * The count is only logged and is not stored; the call just redraws every row.
     */
    public void setAllDeviceNum(Integer allDeviceNum) {
        super.notifyDataSetChanged();
        L.d(TAG, "allDeviceNum" + " : " + allDeviceNum);
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        public SwipeMenuRecyclerView mMenuRecyclerView;
        public TextView tv_room;
        public TextView tv_device_count;
        public ImageView iv_touch;
        public ImageView iv_remove;
        public View rl_touch;

        public DataViewHolder(View itemView) {
            super(itemView);
            tv_room = itemView.findViewById(R.id.tv_room);
            tv_device_count = itemView.findViewById(R.id.tv_device_count);
            iv_touch = itemView.findViewById(R.id.iv_touch);
            iv_remove = itemView.findViewById(R.id.iv_remove);
            rl_touch = itemView.findViewById(R.id.rl_touch);
            if (rl_touch != null) {
                rl_touch.setOnTouchListener(this);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (isEdit) {
                if (action == MotionEvent.ACTION_DOWN) {
                    mMenuRecyclerView.startDrag(this);
                }
            }
            return false;
        }

        public void setData(TRoomBean bean) {
            tv_room.setText(bean.getName());
        }
    }


    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public AddViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_add_item);
        }
    }

    public static class GrayBgViewHolder extends RecyclerView.ViewHolder {

        public GrayBgViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    private OnDeleteListener mDeleteListener;
}
