package com.calverex.smart.index.select.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.api.IThingIndexSelectModel;
import com.calverex.smart.index.select.api.IThingOptionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results: one row per matching option; tapping a row picks it.
 */
public class IndexSelectedListAdapter extends RecyclerView.Adapter<IndexSelectedListAdapter.ResultViewHolder> {

    private final Context context;
    private final List<IThingOptionEntity> results = new ArrayList<>();
    private IThingIndexSelectModel model;

    public IndexSelectedListAdapter(Context context, List<IThingOptionEntity> results) {
        this.context = context;
        if (results != null) {
            this.results.addAll(results);
        }
    }

    public void setThingIndexSelectModel(IThingIndexSelectModel model) {
        this.model = model;
    }

    public void updateData(List<IThingOptionEntity> data) {
        results.clear();
        if (data != null) {
            results.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ResultViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        holder.name.setText(results.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (model != null && pos != RecyclerView.NO_POSITION) {
                model.dismissAndPick(pos, results.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ResultViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
