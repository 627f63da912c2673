package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;

import java.util.List;

/** The locks a doorbell can open, by name, marked while unlocked; a tap asks to toggle one. */
public class CameraLockAdapter extends RecyclerView.Adapter<CameraLockAdapter.ViewHolder> {
    /** Told the position of the lock the user tapped. */
    public interface OnLockClickListener {
        void onLockClick(int position);
    }

    private final List<CameraLockBean> list;
    private final OnLockClickListener listener;

    public CameraLockAdapter(List<CameraLockBean> list, OnLockClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(14);
        int pad = (int) (12 * density);
        name.setPadding(pad, pad, pad, pad);
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (56 * density)));
        return new ViewHolder(name);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CameraLockBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.name.setSelected(bean.isUnLock());
        holder.name.setTextColor(bean.isUnLock() ? 0xFF2DCC70 : 0xFFFFFFFF);
        holder.name.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onLockClick(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(@NonNull TextView name) {
            super(name);
            this.name = name;
        }
    }
}
