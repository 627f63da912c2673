/*
 * Backs a classic list view of users, showing each user's remark name or, failing that, their user
 * name. setData stores the caller's list by reference without notifying, and while no list is set
 * the count is zero.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.uispecs.component.viewHolder.ViewHolder;

import java.util.ArrayList;

public class SharedReceivedAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private ArrayList<SharedUserInfoBean> mReceivedMembers;


    public SharedReceivedAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which also keeps getView from being asked for rows before
        // setData is called.
        return mReceivedMembers == null ? 0 : mReceivedMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return mReceivedMembers == null ? null : mReceivedMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no view to reuse; ViewHolder.get then finds the
        // name view in either case.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sharedevice_shared_sent_item, null);
        }

        TextView nameView = (TextView) ViewHolder.get(convertView, R.id.name);
        SharedUserInfoBean sharedUserInfoBean = mReceivedMembers.get(position);

        // An empty remark name falls back to the user name.
        if (!TextUtils.isEmpty(sharedUserInfoBean.getRemarkName())) {
            nameView.setText(sharedUserInfoBean.getRemarkName());
        } else {
            nameView.setText(sharedUserInfoBean.getUserName());
        }

        return convertView;
    }

    public void setData(ArrayList<SharedUserInfoBean> sharedUserInfos) {
        mReceivedMembers = sharedUserInfos;
    }
}
