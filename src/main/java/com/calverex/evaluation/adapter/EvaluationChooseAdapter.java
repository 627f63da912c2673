package com.calverex.evaluation.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels a user may pick when rating a device. A tap picks a label or lets it go again; after
 * each tap the listener hears all the labels picked, in the order they were picked.
 */
public class EvaluationChooseAdapter extends RecyclerView.Adapter<EvaluationChooseAdapter.LabelViewHolder> {

    /** Hears the labels picked after each tap. */
    public interface EvaluationChooseAdapterListener {
        void onClickItem(List<EvaluationLabelBean> chosen);
    }

    private final List<EvaluationLabelBean> labels = new ArrayList<>();
    private final List<EvaluationLabelBean> chosen = new ArrayList<>();
    private EvaluationChooseAdapterListener listener;

    public void setListener(EvaluationChooseAdapterListener listener) {
        this.listener = listener;
    }

    /** Shows labels in place of the ones shown; none is picked then. */
    public void setData(List<EvaluationLabelBean> data) {
        labels.clear();
        chosen.clear();
        if (data != null) {
            labels.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LabelViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        EvaluationLabelBean label = labels.get(position);
        holder.labelView.setText(label.getName());
        holder.labelView.setSelected(chosen.contains(label));
        holder.labelView.setOnClickListener(v -> {
            if (chosen.contains(label)) {
                chosen.remove(label);
            } else {
                chosen.add(label);
            }
            notifyItemChanged(holder.getBindingAdapterPosition());
            if (listener != null) {
                listener.onClickItem(new ArrayList<>(chosen));
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        final TextView labelView;

        LabelViewHolder(TextView itemView) {
            super(itemView);
            labelView = itemView;
        }
    }
}
