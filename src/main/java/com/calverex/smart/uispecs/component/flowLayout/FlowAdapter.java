package com.calverex.smart.uispecs.component.flowLayout;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies views to a flow layout and keeps one cached holder per index. The cache only grows and
 * holders are reused for later data.
 */
public abstract class FlowAdapter<VH extends FlowAdapter.ViewHolder, T> {

    public int mItemAdjust = -1;
    private OnSceneItemClickListener mOnItemClickListener;
    private OnAdapterDataChanged mOnAdapterDataChanged;

    //Click method
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, v.getTag());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    //Item position View caching
    //Continued display and view caching
    private List<VH> mViewHolderCache = new ArrayList<>();
    public List<T> mDataList = new ArrayList<>();

    /**
     * Arrange the display View by monitoring the obtained data model items
     *
     * @param parent View Used to restore created ViewHolder in a fill
     * @param index  The item index to plan and retrieve
     * @return Created ViewHolder
     */
    public ViewHolder getView(ViewGroup parent, int index) {
        // A new holder is appended at the end of the cache, not at index, so indices should be
        // requested in order from 0. setOnAdapterDataChanged must be called before the first call
        // here.
        if (mViewHolderCache.isEmpty() || index >= mViewHolderCache.size()) {
            VH viewHolder = onCreateViewHolder(parent);
            // Only newly created views are handed to the host for adding. Cached ones are returned
            // as they are.
            mOnAdapterDataChanged.addView(viewHolder.itemView);
            mViewHolderCache.add(viewHolder);
            viewHolder.itemView.setOnClickListener(mOnClickListener);
            return viewHolder;

        } else {
            return mViewHolderCache.get(index);
        }
    }

    public abstract int getItemAdjust();

    /**
     * notify data set change
     */
    public void notifyDataSetChanged() {
        // Without a registered host, the change is not reported.
        if (null != mOnAdapterDataChanged) {
            mOnAdapterDataChanged.onChange();
        }
    }

    /**
     * Initialise the item adjust value once, when it is not set yet
     *
     * @param parentWidth parent width
     */
    public void setParentWidth(int parentWidth) {
        // -1 means not yet computed, so getItemAdjust runs once and later calls keep its value.
        if (mItemAdjust == -1) {
            mItemAdjust = getItemAdjust();
        }
    }

    /**
     * update data
     *
     * @param datas data list
     */
    public void updateData(List<T> datas) {
        // The items are copied into the adapter's own list. A null list makes addAll throw
        // NullPointerException.
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * @return View Number Cached
     */
    public int getCacheViewCount() {
        return mViewHolderCache.size();
    }

    /**
     * @return the number of data list
     */
    public int getCount() {
        return mDataList.size();
    }

    /**
     * create view holder
     *
     * @param parent parent viewgroup
     * @return create viewholder
     */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    /**
     * bind data in create viewholde
     *
     * @param holder   return from craete viewholde
     * @param position positoin
     */
    public void onBindViewHolder(VH holder, int position) {
        // position must be a valid index into mDataList.
        holder.update(mDataList.get(position));
    }

    public void setOnAdapterDataChanged(OnAdapterDataChanged onAdapterDataChanged) {
        this.mOnAdapterDataChanged = onAdapterDataChanged;
    }

    /**
     * Set item click event
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnSceneItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * View management class register interface
     */
    public interface OnAdapterDataChanged {
        /**
         * Data change method
         */
        void onChange();

        /**
         * Add view method
         *
         * @param view
         */
        void addView(View view);
    }

    /**
     * Item click callback
     */
    public interface OnSceneItemClickListener {
        /**
         * Item clicked method
         *
         * @param view View clicked
         * @param t    View tag
         */
        void onItemClick(View view, Object t);
    }

    /**
     * FlowAdapter view Cache model
     */
    public static abstract class ViewHolder<T> {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public void update(T data) {
            // The tag is set before updateUI so the adapter's click listener receives this data
            // item.
            itemView.setTag(data);
            updateUI(data);
        }

        public abstract void updateUI(T data);
    }
}
