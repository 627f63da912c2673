package com.calverex.smart.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.R;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per data point of the main device, showing the linked device's data point it is paired
 * with; a tap offers the linked device's data points (or none) to pair it with instead.
 */
public class SettingLinkAdapter extends RecyclerView.Adapter<SettingLinkAdapter.ViewHolder> {
    private final Context mContext;
    private final String mMainId;
    private final String mLinkId;
    private final List<String> mMainDps = new ArrayList<>();
    private final List<String> mLinkDps = new ArrayList<>();
    private final HashMap<String, String> mDpMap = new HashMap<>();
    private final Map<String, String> mDpNames = new HashMap<>();

    public SettingLinkAdapter(Context context, String mainId, String linkId) {
        mContext = context;
        mMainId = mainId;
        mLinkId = linkId;
    }

    public void setData(LinkInfoBean bean) {
        mMainDps.clear();
        mMainDps.addAll(bean.getMainDps());
        mLinkDps.clear();
        mLinkDps.addAll(bean.getLinkDps());
        mDpMap.clear();
        for (String dp : mMainDps) {
            String link = bean.getDpRelation().get(dp);
            mDpMap.put(dp, link == null ? "" : link);
        }
        notifyDataSetChanged();
    }

    public void updateDpNames(HashMap<String, String> dpNames) {
        mDpNames.putAll(dpNames);
        notifyDataSetChanged();
    }

    /** Each main data point with the linked data point it is paired with ("" for none). */
    public HashMap<String, String> getDpMap() {
        return mDpMap;
    }

    private String name(String devId, String dpId) {
        String name = mDpNames.get(devId + "." + dpId);
        return name == null ? dpId : name;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.panel_setting_link_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String dp = mMainDps.get(position);
        String link = mDpMap.get(dp);
        holder.mainDp.setText(name(mMainId, dp));
        holder.linkDp.setText(link == null || link.isEmpty() ? mContext.getString(R.string.panel_link_dp_none) : name(mLinkId, link));
        holder.itemView.setOnClickListener(v -> choose(dp));
    }

    private void choose(String dp) {
        String[] items = new String[mLinkDps.size() + 1];
        int checked = 0;
        items[0] = mContext.getString(R.string.panel_link_dp_none);
        for (int i = 0; i < mLinkDps.size(); i++) {
            items[i + 1] = name(mLinkId, mLinkDps.get(i));
            if (mLinkDps.get(i).equals(mDpMap.get(dp))) {
                checked = i + 1;
            }
        }
        new AlertDialog.Builder(mContext)
                .setTitle(name(mMainId, dp))
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    mDpMap.put(dp, which == 0 ? "" : mLinkDps.get(which - 1));
                    notifyDataSetChanged();
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public int getItemCount() {
        return mMainDps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mainDp;
        final TextView linkDp;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mainDp = itemView.findViewById(R.id.tv_main_dp);
            linkDp = itemView.findViewById(R.id.tv_link_dp);
        }
    }
}
