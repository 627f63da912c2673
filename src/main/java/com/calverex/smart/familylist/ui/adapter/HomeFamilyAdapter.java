package com.calverex.smart.familylist.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.familylist.ui.R;
import com.calverex.smart.familylist.ui.bean.FamilyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The homes of the family-switch popup: each row shows the home's name, a tick on the current
 * home and a note on homes whose invitation is not answered yet. A row carries its FamilyItem as
 * its tag and reports taps to the listener.
 */
public class HomeFamilyAdapter extends RecyclerView.Adapter<HomeFamilyAdapter.FamilyHolder> {
    private final Context mContext;
    private final View.OnClickListener mListener;
    private final List<FamilyItem> mItems = new ArrayList<>();

    public HomeFamilyAdapter(Context context, View.OnClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void setItems(List<FamilyItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    @NonNull
    @Override
    public FamilyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.homepage_item_family_shift, parent, false);
        return new FamilyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyHolder holder, int position) {
        FamilyItem item = mItems.get(position);
        holder.title.setText(item.getTitle());
        holder.checked.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        holder.status.setVisibility(item.getDealStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mListener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static final class FamilyHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View checked;
        final TextView status;

        FamilyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            checked = itemView.findViewById(R.id.iv_checked);
            status = itemView.findViewById(R.id.tv_status);
        }
    }
}
