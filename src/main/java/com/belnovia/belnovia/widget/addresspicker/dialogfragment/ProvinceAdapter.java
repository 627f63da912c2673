/*
 * A ListView adapter that shows region names and highlights at most one selected row. It keeps its
 * own copy of the list, so changing the caller's list afterwards does not change what it shows.
 * The selection is held as an index, and getView enables a row's TextView only when that row's
 * areaId equals the areaId of the item at the selected index.
 */
package com.belnovia.belnovia.widget.addresspicker.dialogfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.addresspicker.bean.RegionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe：省列表
 */
public class ProvinceAdapter extends BaseAdapter {

    public Context context;

    public List<RegionListBean.RegionBean> mProList = new ArrayList<>();

    /**
     * Index into mProList, where -1 means nothing is selected. Any other value must be a valid
     * index, or getView throws.
     */
    private int provinceIndex = -1;

    public ProvinceAdapter(Context context, List<RegionListBean.RegionBean> proList) {
        this.context = context;
        mProList.clear();
        mProList.addAll(proList);
    }

    @Override
    public int getCount() {
        return mProList.size();
    }

    @Override
    public RegionListBean.RegionBean getItem(int position) {
        return mProList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        // Inflates a row and stores its Holder only when no recycled view is given. Otherwise it
        // reuses the Holder kept in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.dialog_fragment_address_picker_item, parent, false);
            holder = new Holder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            //获取holder
            holder = (Holder) convertView.getTag();
        }

        RegionListBean.RegionBean proListBean = getItem(position);
        holder.nameView.setText(proListBean.getName());

        boolean enabled = false;

        // Compares ids, not positions. For example, with provinceIndex 2 and that item's areaId at
        // 110000, every row whose areaId is 110000 is enabled and all other rows are disabled.
        if (provinceIndex != -1 && mProList.get(provinceIndex).getAreaId() == proListBean.getAreaId()) {
            enabled = true;
        }
        holder.nameView.setEnabled(enabled);

        return convertView;
    }

    public void setmProList(List<RegionListBean.RegionBean> proList) {
        mProList.clear();
        mProList.addAll(proList);
        // Clears the selection because the old index may not fit the new list. Neither this method
        // nor updateSelectedPosition redraws the list, so callers must call notifyDataSetChanged,
        // as RegionResultObserver does.
        provinceIndex = -1;
    }

    public class Holder {
        public TextView nameView;
    }

    public int getSelectedPosition() {
        return provinceIndex;
    }

    public void updateSelectedPosition(int selectedPosition) {
        provinceIndex = selectedPosition;
    }
}
