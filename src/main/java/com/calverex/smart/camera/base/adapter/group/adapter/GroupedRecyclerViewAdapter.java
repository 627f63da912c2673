package com.calverex.smart.camera.base.adapter.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.adapter.group.holder.BaseViewHolder;

/**
 * A list of groups, each shown as an optional header row, its child rows and an optional footer row,
 * in one RecyclerView. Subclasses say how many groups and children there are and bind each row.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 0x7f0e0001;
    public static final int TYPE_FOOTER = 0x7f0e0002;
    public static final int TYPE_CHILD = 0x7f0e0003;

    protected final Context mContext;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int groupPosition);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /** The rows of a group: its header, children and footer. */
    public int countGroupItem(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return 0;
        }
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    /** The group the row position lies in, or -1. */
    public int getGroupPositionForPosition(int position) {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += countGroupItem(group);
            if (position < count) {
                return group;
            }
        }
        return -1;
    }

    /** The row's place in its group: -1 for the header, the child index, or getChildrenCount for the footer. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int first = 0;
        for (int group = 0; group < groupPosition; group++) {
            first += countGroupItem(group);
        }
        return position - first - (hasHeader(groupPosition) ? 1 : 0);
    }

    /** The row type at position: TYPE_HEADER, TYPE_CHILD or TYPE_FOOTER. */
    public int judgeType(int position) {
        int group = getGroupPositionForPosition(position);
        int child = getChildPositionForPosition(group, position);
        if (child < 0) {
            return TYPE_HEADER;
        }
        return child < getChildrenCount(group) ? TYPE_CHILD : TYPE_FOOTER;
    }

    /** Everything shown may have changed. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += countGroupItem(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return judgeType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout of a type is the same for every group here; the first group's is taken.
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(0);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(0);
        } else {
            layout = getChildLayout(0);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        final int group = getGroupPositionForPosition(position);
        final int child = getChildPositionForPosition(group, position);
        int type = judgeType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (mOnChildClickListener != null) {
                    int at = holder.getAdapterPosition();
                    int atGroup = getGroupPositionForPosition(at);
                    mOnChildClickListener.onChildClick(this, holder, atGroup, getChildPositionForPosition(atGroup, at));
                }
            });
            onBindChildViewHolder(holder, group, child);
        }
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
