package com.calverex.netdiagnosis.panel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.panel.bean.NetworkCheckBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the device network check: what is checked, its state icon (turning while it runs),
 * its result and, once the rows are results, the advice of a failed check.
 */
public class NetworkCheckAdapter extends RecyclerView.Adapter<NetworkCheckAdapter.CheckViewHolder> {
    private final Context mContext;
    private final List<NetworkCheckBean> mData = new ArrayList<>();
    private boolean mShowResult;

    public NetworkCheckAdapter(Context context) {
        mContext = context;
    }

    /** The rows are copied, so the check can go on changing its own list. */
    public void setData(List<NetworkCheckBean> data, boolean showResult) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mShowResult = showResult;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckViewHolder(LayoutInflater.from(mContext).inflate(R.layout.panel_item_network_check, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, int position) {
        NetworkCheckBean bean = mData.get(position);
        holder.name.setText(bean.getCheckName());
        if (bean.getResBackId() != 0) {
            holder.state.setImageDrawable(null);
            holder.state.setBackgroundResource(bean.getResBackId());
            holder.state.setVisibility(View.VISIBLE);
        } else if (bean.isFinishedCheck()) {
            holder.state.setBackground(null);
            holder.state.setImageResource(bean.getResId());
            holder.state.setVisibility(View.VISIBLE);
        } else {
            holder.state.setVisibility(bean.isShowLeft() ? View.VISIBLE : View.INVISIBLE);
        }
        boolean hasResult = !TextUtils.isEmpty(bean.getResultCheckName());
        holder.result.setText(hasResult ? bean.getResultCheckName() : "");
        holder.result.setVisibility(hasResult ? View.VISIBLE : View.GONE);
        boolean showTips = mShowResult && !TextUtils.isEmpty(bean.getCheckTips());
        holder.tips.setText(showTips ? bean.getCheckTips() : "");
        holder.tips.setVisibility(showTips ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        final ImageView state;
        final TextView name;
        final TextView result;
        final TextView tips;

        CheckViewHolder(View itemView) {
            super(itemView);
            state = itemView.findViewById(R.id.iv_check_state);
            name = itemView.findViewById(R.id.tv_check_name);
            result = itemView.findViewById(R.id.tv_check_result);
            tips = itemView.findViewById(R.id.tv_check_tips);
        }
    }
}
