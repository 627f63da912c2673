/*
 * Backs a RecyclerView list of contacts in which at most one row at a time is checked. addData
 * replaces the rows and sets the starting choice. onBindViewHolder draws each row from its contact
 * and the shared checkItems flags, and wires a row tap that moves the choice, rebinds the list and
 * tells the registered listener. The chosen index lives in checkItem, and callers read it back
 * with getCheckItem or getCheckItemIndex.
 */
package com.calverex.smart.sharedevice.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.uispecs.component.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ContentSingleChoiceAdapter extends RecyclerView.Adapter<ContentSingleChoiceAdapter.ViewHolder> {
    private static final String TAG = "ContentSingleChoiceAdap";
    private List<ShareDevicesContactListResultBean.ContactBean> mSharedUserInfoBeanList = new ArrayList<>();
    /**
     * One flag per row, reallocated by addData to the new list size; after addData and after any
     * tap, at most one entry is true.
     */
    private boolean[] checkItems;
    /**
     * Index of the chosen row, copied from addData's location even when that lies outside the
     * list, such as -1, in which case no row shows as checked.
     */
    private int checkItem;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces the rows with beans and resets the choice to location. Example: three beans and
     * location 1 give checkItems {false, true, false} and checkItem 1, while location 5 leaves all
     * three false. notifyDataSetChanged then rebinds the rows.
     */
    public void addData(List<ShareDevicesContactListResultBean.ContactBean> beans,int location){
        if (mSharedUserInfoBeanList != null) {
            mSharedUserInfoBeanList.clear();
        }
        mSharedUserInfoBeanList.addAll(beans);
        checkItems = new boolean[beans.size()];
        checkItem = location;
        for (int i = 0; i < mSharedUserInfoBeanList.size(); i++) {
          checkItems[i] = i == location;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ShareDevicesContactListResultBean.ContactBean bean = mSharedUserInfoBeanList.get(position);
        // The checkbox is made non-clickable so a tap on it reaches the row's listener below
        // instead of toggling the box on its own.
        holder.mCheckBoxWithAnim.setClickable(false);
        String headPic = bean.getHeadPic();
        // A null or empty head picture URL falls back to the bundled default icon.
        if (!TextUtils.isEmpty(headPic)) {
            holder.mIvLogo.setImageURI(headPic);
        } else {
            holder.mIvLogo.setActualImageResource(R.drawable.personal_user_icon_default);
        }

        // Shows the member name, falling back to the user name when the member name is empty.
        holder.mUserName.setText(bean.getMemberName().isEmpty() ? bean.getUsername() : bean.getMemberName());

        // Holders are recycled across rows, so the box is cleared first and set only when this
        // row's flag is true; otherwise a reused holder could keep another row's check.
        holder.mCheckBoxWithAnim.setChecked(false, false);
        if (checkItems[position]) {
            holder.mCheckBoxWithAnim.setChecked(true, false);
        }
        // The listener captures this bind's position; the notifyDataSetChanged in the handler
        // rebinds rows, so each row then gets a new listener for its current position.
        ViewUtil.preventRepeatedClick(holder.mItemView, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Ignores taps on the row already chosen and on positions past the array. When
                // checkItem is outside the array, nothing is unchecked and the tapped row just becomes the
                // choice.
                if (checkItem != position && checkItems.length > position) {
                    if (checkItem >= 0 && checkItem < checkItems.length) {
                        checkItems[checkItem] = false;
                    }
                    // Example: with checkItem 1, tapping row 2 clears flag 1, sets flag 2, rebinds
                    // the rows and leaves checkItem at 2 before the listener runs.
                    checkItems[position] = true;
                    notifyDataSetChanged();
                    checkItem = position;
                    // The listener takes no arguments and fires only when the choice moves to a
                    // different row; checkItem is already updated, so getCheckItem returns the new
                    // index.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked();
                    }
                    L.d(TAG, new StringBuilder("onClick: checkItem=").append(checkItem).toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharedevice_recycle_item_contact_person_info, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Returns the chosen index, which can be outside the list range when addData was given such a
     * location; getCheckItemIndex returns the same value.
     */
    public int getCheckItem() {
        return checkItem;
    }
    public int getCheckItemIndex(){return checkItem;}

    @Override
    public int getItemCount() {
        return mSharedUserInfoBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches the row's logo, name and checkbox views, looked up once at creation, so binding does
     * not repeat the lookups.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {
        private final View mItemView;
        private final SimpleDraweeView mIvLogo;
        private final TextView mUserName;
        private final CheckBoxWithAnim mCheckBoxWithAnim;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mUserName = itemView.findViewById(R.id.tv_user_name);
            mCheckBoxWithAnim = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Notified after a tap moves the choice to a different row.
     */
    public interface OnItemClickListener {
        void onItemClicked();
    }
}
