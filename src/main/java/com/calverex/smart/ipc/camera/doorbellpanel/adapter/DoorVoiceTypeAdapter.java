package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.List;

/** The doorbell talk's voice changer choices, one icon each; the chosen one is marked selected. */
public class DoorVoiceTypeAdapter extends RecyclerView.Adapter<DoorVoiceTypeAdapter.ViewHolder> {
    /** Told the voice the user picked. */
    public interface OnVoiceTypeClickListener {
        void onVoiceTypeClick(VoiceTypeBean voiceTypeBean);
    }

    private final Context context;
    private final List<VoiceTypeBean> list;
    private OnVoiceTypeClickListener listener;

    public DoorVoiceTypeAdapter(Context context, List<VoiceTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnVoiceTypeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VoiceTypeBean bean = list.get(position);
        holder.icon.setImageDrawable(bean.getDrawable());
        holder.icon.setSelected(bean.isSelected());
        holder.icon.setAlpha(bean.isSelected() ? 1f : 0.6f);
        holder.icon.setOnClickListener(v -> {
            for (VoiceTypeBean item : list) {
                item.setSelected(item == bean);
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onVoiceTypeClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(@NonNull ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
