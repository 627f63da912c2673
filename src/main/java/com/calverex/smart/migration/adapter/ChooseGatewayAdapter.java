package com.calverex.smart.migration.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.bean.GatewayBean;

import java.util.ArrayList;
import java.util.List;

/** The target gateways, one row each (icon, name, a tick on the one picked); a tap goes to the listener. */
public class ChooseGatewayAdapter extends RecyclerView.Adapter<ChooseGatewayAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(GatewayBean bean);
    }

    private final Context mContext;
    private final List<GatewayBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public ChooseGatewayAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<GatewayBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.migration_item_choose_gateway, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GatewayBean bean = mData.get(position);
        holder.name.setText(bean.getName());
        if (bean.getIconUrl() != null) {
            holder.icon.setImageURI(bean.getIconUrl());
        } else {
            holder.icon.setImageURI((Uri) null);
        }
        holder.check.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;
        final ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sd_gateway_icon);
            name = itemView.findViewById(R.id.tv_gateway_name);
            check = itemView.findViewById(R.id.iv_gateway_check);
        }
    }
}
