package com.calverex.smart.camera.base.adapter.group.layoutmanger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;

/** A grid for a grouped list: headers and footers take a whole line, children getChildSpanSize spans (1). */
public class GroupedGridLayoutManager extends GridLayoutManager {
    protected final GroupedRecyclerViewAdapter mAdapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        mAdapter = adapter;
        setSpans();
    }

    public GroupedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout,
                                    GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount, orientation, reverseLayout);
        mAdapter = adapter;
        setSpans();
    }

    public GroupedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                    GroupedRecyclerViewAdapter adapter) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mAdapter = adapter;
        setSpans();
    }

    private void setSpans() {
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter == null || mAdapter.judgeType(position) != GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    return getSpanCount();
                }
                int group = mAdapter.getGroupPositionForPosition(position);
                int size = getChildSpanSize(group, mAdapter.getChildPositionForPosition(group, position));
                return Math.min(Math.max(size, 1), getSpanCount());
            }
        });
    }

    /** The spans a child row takes. */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
