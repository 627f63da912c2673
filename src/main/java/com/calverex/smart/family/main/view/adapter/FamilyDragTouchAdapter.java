/*
 * Shows the user's families as rows followed by one footer row with create-family and join-family
 * buttons. The footer always sits at the index equal to the list size, so the item count is always
 * one more than the data. Edit mode is held in a static flag that both the adapter and the static
 * row holder read. When it is on, rows show a drag handle, and a touch-down on a row asks the
 * swipe menu recycler view to start dragging it. Row widths are worked out once in the constructor
 * so that a family name never pushes the "pending join" label off the row.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.base.utils.SizeUtils;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.util.ViewUtil;
import com.calverex.smart.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type decides which holder is created and bound. TYPE_LIST is used for every data row
 * and TYPE_FOOTER for the single trailing row.
 */
public class FamilyDragTouchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LIST = 0;// 普通形式的item
    private static final int TYPE_FOOTER = 1;// 底部的item

    private SwipeMenuRecyclerView mMenuRecyclerView;
    private Context mContext;
    private List<FamilyBean> mDataList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this adapter and read directly by
     * DataViewHolder.onTouch.
     */
    private static boolean isEdit;

    private OnFooterItemClickListener mListener;

    private final int textSize;
    private final int textWidth;
    private final String tojoinText;
    private final int fStatusMargin; //状态和家庭名称之间的固定距离  12dp
    /**
     * This is the width available to the name plus any status label, all in pixels.
     */
    private final int fTitleMaxWidth;//屏幕宽度 - 62dp

    public FamilyDragTouchAdapter(Context context, SwipeMenuRecyclerView mMenuRecyclerView) {
        this.mMenuRecyclerView = mMenuRecyclerView;
        this.mContext = context;
        fStatusMargin = DensityUtil.dip2px(mContext, 12);
        fTitleMaxWidth = SizeUtils.getWidth() - SizeUtils.dp2px(62);
        textSize = (int) this.mContext.getResources().getDimension(R.dimen.ts_16);
        tojoinText = mContext.getString(R.string.home_wait_join);
        // Fixed pixel width of the pending-join label, measured at 16 sp plus 10 px of slack. Row
        // binding subtracts this from fTitleMaxWidth when the label is shown.
        textWidth = (int) (getTextWidth(mContext, tojoinText, 16) + 10);
    }

    /**
     * Converts sp to pixels through scaledDensity before measuring. For example, 16 sp at
     * scaledDensity 3 gives a 48 px paint size.
     */
    private float getTextWidth(Context context, String text, int textSize) {
        Paint paint = new TextPaint();
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(scaledDensity * textSize);
        return paint.measureText(text); // 得到总体长度
    }
    /**
     * Rebinds every row so each one swaps between the drag and arrow icons. It also enables or
     * disables drag start in onTouch.
     */
    public void isEdit(boolean isEdit) {
        FamilyDragTouchAdapter.isEdit = isEdit;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy. A null list is allowed and leaves only the
     * footer row.
     */
    public void notifyDataSetChanged(List<FamilyBean> datas) {
        this.mDataList = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_LIST:
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                dataViewHolder.setData(mDataList.get(position));
                //判断显示两个效果
                dataViewHolder.iv_touch.setImageResource(isEdit ? com.calverex.smart.family.main.view.R.drawable.family_drag : com.calverex.smart.family.main.view.R.drawable.family_arrow);
                dataViewHolder.rl_touch.setContentDescription(mContext.getString(R.string.auto_test_family_list));
                // Status 1 shows the pending-join label and shrinks the name by the label width
                // plus the 12 dp gap. Holders are recycled, so the else branch must clear the
                // label and restore the full name width.
                if (mDataList.get(position).getFamilyStatus() == 1) {
                    dataViewHolder.dealStatusTv.setMaxWidth(textWidth + fStatusMargin);
                    dataViewHolder.dealStatusTv.setText(tojoinText);
                    dataViewHolder.dealStatusTv.setVisibility(View.VISIBLE);
                    dataViewHolder.tv.setMaxWidth(fTitleMaxWidth - textWidth - fStatusMargin);
                } else {
                    dataViewHolder.dealStatusTv.setText("");
                    dataViewHolder.dealStatusTv.setVisibility(View.GONE);
                    dataViewHolder.tv.setMaxWidth(fTitleMaxWidth);
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Click listeners are attached again on each bind. Clicks before a listener is
                // registered are ignored by the null check.
                ViewUtil.preventRepeatedClick(footerViewHolder.mTvCreateFamily, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onAddFamily();
                    }
                });
                footerViewHolder.mTvJoinFamily.setVisibility(View.VISIBLE);
                ViewUtil.preventRepeatedClick(footerViewHolder.mTvJoinFamily, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onJoinFamily();
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_LIST:
                // The recycler reference is handed to the data holder here so that its touch
                // handler can start a drag.
                holder = new DataViewHolder(View.inflate(mContext, com.calverex.smart.family.main.view.R.layout.family_recycle_item_drag_touch_family, null));
                ((DataViewHolder) holder).mMenuRecyclerView = this.mMenuRecyclerView;
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(View.inflate(mContext, com.calverex.smart.family.main.view.R.layout.family_recycle_item_footer, null));
                break;
            default:
                holder = new DataViewHolder(View.inflate(mContext, com.calverex.smart.family.main.view.R.layout.family_recycle_item_drag_touch_family, null));
                break;
        }
        return holder;
    }

    /**
     * Always counts one extra row for the footer. For example, 3 families give 4 items and 0
     * families give 1.
     */
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size() + 1;
        }
        return 1;
    }

    /**
     * The footer sits at the index equal to the list size, or at 0 when the list is null. For 3
     * families, position 3 is the footer and positions 0 to 2 are data rows.
     */
    public int getItemViewType(int position) {
        if (position == (mDataList != null ? mDataList.size() : 0)) {
            return TYPE_FOOTER;
        }
        return TYPE_LIST;
    }

    //数据对应的ViewHolder
    public static class DataViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        public TextView tv;
        public ImageView iv_touch;
        public View rl_touch;
        public SwipeMenuRecyclerView mMenuRecyclerView;
        public TextView dealStatusTv;

        public DataViewHolder(View v) {
            super(v);
            tv = (TextView) v.findViewById(com.calverex.smart.family.main.view.R.id.tv_family);
            iv_touch = (ImageView) v.findViewById(com.calverex.smart.family.main.view.R.id.iv_touch);
            rl_touch = v.findViewById(com.calverex.smart.family.main.view.R.id.rl_touch);
            dealStatusTv = (TextView) v.findViewById(com.calverex.smart.family.main.view.R.id.family_manage_dealstatus_tv);
            // Guards against a layout without the touch area, in which case the row never starts a
            // drag.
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

        public void setData(FamilyBean dataBean) {
            tv.setText(dataBean.getFamilyName());
        }
    }

    //footer对应的ViewHolder
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCreateFamily;
        private TextView mTvJoinFamily;

        public FooterViewHolder(View v) {
            super(v);
            mTvCreateFamily = (TextView) v.findViewById(com.calverex.smart.family.main.view.R.id.tv_add_item);
            mTvJoinFamily = (TextView) v.findViewById(com.calverex.smart.family.main.view.R.id.tv_join_family);
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setOnFooterItemClickListener(OnFooterItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnFooterItemClickListener {
        void onAddFamily();

        void onJoinFamily();
    }
}
