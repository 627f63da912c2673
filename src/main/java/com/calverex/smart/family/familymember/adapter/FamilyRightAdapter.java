package com.calverex.smart.family.familymember.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.base.utils.FamilyRightUtils;
import com.calverex.smart.family.bean.CustomRole;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the role sheet: manager, ordinary member and the home's custom roles, the chosen one
 * marked as selected. A tap hands the row's item to the listener.
 */
public class FamilyRightAdapter extends RecyclerView.Adapter<FamilyRightAdapter.ViewHolder> {

    private final Context mContext;
    private final int mAdapterType;
    private final List<MenuItem> mMenuItems;
    private final OnItemClickListener mListener;
    private boolean mShowCustomOptions = true;

    public FamilyRightAdapter(Context context, int adapterType, List<MenuItem> menuItems, OnItemClickListener listener) {
        mContext = context;
        mAdapterType = adapterType;
        mMenuItems = menuItems;
        mListener = listener;
    }

    /** Shows or hides the custom role rows. */
    public void switchCustomOptions(boolean show) {
        mShowCustomOptions = show;
        notifyDataSetChanged();
    }

    private List<MenuItem> shownItems() {
        if (mShowCustomOptions) return mMenuItems;
        List<MenuItem> items = new ArrayList<>();
        for (MenuItem item : mMenuItems) {
            if (item.type != MenuItem.TYPE_CUSTOM || item.selected) items.add(item);
        }
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuItem item = shownItems().get(position);
        holder.name.setText(item.name);
        holder.name.setSelected(item.selected);
        holder.itemView.setOnClickListener(v -> {
            for (MenuItem other : mMenuItems) other.selected = other == item;
            notifyDataSetChanged();
            if (mListener != null) mListener.onItemClick(FamilyRightAdapter.this, item);
        });
    }

    @Override
    public int getItemCount() {
        return shownItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapterType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FamilyRightAdapter adapter, MenuItem menuItem);
    }

    /**
     * One row: type 0 the manager, 1 an ordinary member, 2 a custom role (customRole).
     */
    public static class MenuItem {
        public static final int TYPE_ADMIN = 0;
        public static final int TYPE_MEMBER = 1;
        public static final int TYPE_CUSTOM = 2;

        public int type;
        public String name;
        public boolean selected;
        @Nullable
        public CustomRole customRole;

        public MenuItem(int type, String name, boolean selected, @Nullable CustomRole customRole) {
            this.type = type;
            this.name = name;
            this.selected = selected;
            this.customRole = customRole;
        }

        /**
         * The roles an editor of role memberType may give: only the owner (2) makes managers;
         * ordinary members and custom roles are offered to every editor. roleType and rootId mark
         * the role chosen so far.
         */
        public static List<MenuItem> get(Context context, int memberType, int roleType, @Nullable Long rootId, @Nullable List<CustomRole> customRoles) {
            List<MenuItem> items = new ArrayList<>();
            if (memberType == 2) {
                items.add(new MenuItem(TYPE_ADMIN, FamilyRightUtils.getMemberTypeNameRes(context, 1, null), roleType == 1, null));
            }
            items.add(new MenuItem(TYPE_MEMBER, FamilyRightUtils.getMemberTypeNameRes(context, 0, null), roleType == 0, null));
            if (customRoles != null) {
                for (CustomRole customRole : customRoles) {
                    boolean selected = roleType == -1 && rootId != null && rootId == customRole.getRoleId();
                    items.add(new MenuItem(TYPE_CUSTOM, customRole.getRoleName(), selected, customRole));
                }
            }
            return items;
        }
    }
}
