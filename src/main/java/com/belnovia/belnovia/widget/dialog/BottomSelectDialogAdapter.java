package com.belnovia.belnovia.widget.dialog;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the bottom selection dialog, one text per choice; the chosen row is shown in the
 * accent colour and a tap on a row goes to the select listener with its position.
 */
public class BottomSelectDialogAdapter extends RecyclerView.Adapter<BottomSelectDialogAdapter.ItemHolder> {

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public static final int COLOR_SELECTED = 0xFFE60012;
    public static final int COLOR_NORMAL = 0xFF333333;

    public List<CommonBottomSelectBean> dataList = new ArrayList<>();
    public int selectedIndex = BottomSelectDialogFragment.DEFAULT_FLAG;
    public OnSelectListener selectListener;

    public BottomSelectDialogAdapter(List<CommonBottomSelectBean> dataList, int selectedIndex) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(dataList.get(position).getItemText());
        textView.setSelected(position == selectedIndex);
        textView.setTextColor(position == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        textView.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelect(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
