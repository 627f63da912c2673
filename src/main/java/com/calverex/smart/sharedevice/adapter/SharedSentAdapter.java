/*
 * Feeds a BaseAdapter list with sent-share users, showing each row's remark name or, if that is
 * empty, the user name; getView reuses the recycled row when given one and otherwise inflates a
 * new one.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.uispecs.component.viewHolder.ViewHolder;

import java.util.ArrayList;

public class SharedSentAdapter extends BaseAdapter {

    @NonNull
    private final LayoutInflater mInflater;

    /**
     * Holds the caller's list itself, not a copy; null means no rows, since getCount then returns
     * 0 and the list asks for no views.
     */
    private @Nullable ArrayList<SharedUserInfoBean> mSentMembers;

    public SharedSentAdapter(@NonNull Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSentMembers == null ? 0 : mSentMembers.size();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return mSentMembers == null ? null : mSentMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when rows before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.sharedevice_shared_sent_item, parent, false);
        }

        final TextView tvName = ViewHolder.get(view, R.id.name);
        SharedUserInfoBean person = mSentMembers.get(position);
        if (!TextUtils.isEmpty(person.getRemarkName())) {
            tvName.setText(person.getRemarkName());
        } else {
            tvName.setText(person.getUserName());
        }

        return view;
    }

    /**
     * Swaps the reference only and requests no refresh; the caller has to call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setData(ArrayList<SharedUserInfoBean> sentMembers) {
        this.mSentMembers = sentMembers;
    }
}
