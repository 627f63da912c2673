/*
 * Renders SeekBarWithTitleItem entries as a CameraSeekBarWithTitleLayout row showing a title, a
 * subtitle, a range or min/max labels, a step, and a text label for the current value. Binding
 * goes through update, which also stores the item and its unit in the holder. The seek callbacks
 * read that stored item and unit later, when they relabel the bar. The label is either an entry of
 * the item's values list, picked by progress as an index, or the number followed by the unit. Only
 * the second callback also forwards the change to the OnItemOperateListener.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;

import app.text.LogUtils;

import java.util.List;

public class SeekBarWithTitleItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SeekBarWithTitleItemDelegate(Context mContext, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(mContext);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Selection is by runtime type only, so this delegate never sees other item kinds.
        return items.get(position) instanceof SeekBarWithTitleItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every bind re-runs the full update.
        SeekBarWithTitleItem item = (SeekBarWithTitleItem) items.get(position);
        ((ViewHolder) holder).update(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_seek_bar_with_title, parent, false),
                mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SeekBarWithTitleItem mItem;
        public CameraSeekBarWithTitleLayout mSeekBar;
        /**
         * Starts empty rather than null, so a label built before the first update never carries a
         * null unit.
         */
        public String mUnit = "";
        public OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mSeekBar = itemView.findViewById(R.id.camera_seekbar_with_title);
            // The listener is registered once here; both callbacks depend on mItem and mUnit,
            // which update sets afterwards.
            mSeekBar.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View v, int progress) {
                    // The default label is the raw progress with the unit, for example progress 5
                    // with unit "%" gives "5%".
                    String showText = LogUtils.newBuilderFromInt(progress).append(mUnit).toString();
                    if (mItem != null && mItem.getValues() != null && mItem.getValues().size() > 0) {
                        // A values list replaces the number only when progress is a valid index:
                        // with values ["Low", "Mid", "High"], progress 1 shows "Mid", while
                        // progress 3 or -1 keeps the numeric label.
                        if (progress >= 0 && progress < mItem.getValues().size()) {
                            showText = mItem.getValues().get(progress);
                        }
                    }
                    mSeekBar.setShowProgress(showText);
                }

                // This callback does the same relabelling as onSeekProgress and, unlike it, passes
                // the new progress to the listener.
                @Override
                public void onSeekProgressListener(View v, int progress) {
                    String showText = LogUtils.newBuilderFromInt(progress).append(mUnit).toString();
                    if (mItem != null && mItem.getValues() != null && mItem.getValues().size() > 0) {
                        if (progress >= 0 && progress < mItem.getValues().size()) {
                            showText = mItem.getValues().get(progress);
                        }
                    }
                    mSeekBar.setShowProgress(showText);
                    // The change is forwarded only once an item has been bound, since the id comes
                    // from mItem.
                    if (mItem != null) {
                        mOnItemOperateListener.onProgressChanged(mItem.getId(), progress);
                    }
                }
            });
            // The title color is taken from the theme attribute; resolveAttribute with resolveRefs
            // true leaves the resolved color in data. Any failure here only prints a stack trace
            // and construction continues without setting the title color.
            try {
                TypedValue mSubLabelColor = new TypedValue();
                itemView.getContext().getTheme().resolveAttribute(R.attr.camera_panelmore_item_title_text_color, mSubLabelColor, true);
                mSeekBar.setTitleColor(mSubLabelColor.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 更新数值
         */
        public void update(SeekBarWithTitleItem item) {
            mItem = item;
            int progress = item.getProgress();
            mSeekBar.setTitle(mItem.getTitle());
            mSeekBar.setSubTitle(item.getSubTitle());
            // Empty or null units become "", so StringBuilder never appends the text "null" to a
            // label.
            mUnit = TextUtils.isEmpty(mItem.getUnit()) ? "" : mItem.getUnit();
            // When isShowMaxMin is true, showMaxMin receives the range together with the unit;
            // otherwise only the progress limit is set. Either way mUnit must already be updated.
            if (item.isShowMaxMin()) {
                mSeekBar.showMaxMin(mItem.getMin(), mItem.getMax(), mUnit);
            } else {
                mSeekBar.setProgressLimit(mItem.getMin(), mItem.getMax());
            }
            // Range and step are applied before setProgress, so the value is set after this item's
            // settings have replaced those of any earlier item bound to the recycled holder.
            mSeekBar.setProgressStep(mItem.getStep());
            mSeekBar.setProgress(progress);
            String showText = new StringBuilder().append(progress).append(mUnit).toString();
            // Same label rule as in the seek callbacks, so a freshly bound row and a dragged row
            // show identical text for the same progress.
            if (mItem.getValues() != null && mItem.getValues().size() > 0) {
                if (progress >= 0 && progress < mItem.getValues().size()) {
                    showText = mItem.getValues().get(progress);
                }
            }
            mSeekBar.setShowProgress(showText);
        }
    }

}
