package com.calverex.smart.index.select.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.api.IThingIndexSelectModel;
import com.calverex.smart.index.select.api.IThingOptionEntity;
import com.calverex.smart.index.select.model.LocatedAreaOptionEntity;
import com.calverex.smart.index.select.view.SideIndexBar;

import java.util.List;

/**
 * The full option list. When the first entry is the located place it gets its own row: while the
 * place is still being located (state {@link #STATE_LOCATING}) tapping it asks to locate, once it
 * is located ({@link #STATE_LOCATED}) tapping picks it like any other entry.
 */
public class IndexSelectListAdapter extends RecyclerView.Adapter<IndexSelectListAdapter.OptionViewHolder> {

    public static final int STATE_LOCATING = 123;
    public static final int STATE_LOCATED = 132;
    private static final int TYPE_LOCATION = 1;
    private static final int TYPE_OPTION = 2;

    private final Context context;
    private final List<IThingOptionEntity> options;
    private int locateState;
    private boolean autoLocate;
    private boolean locateAsked;
    private boolean locationChanged;
    private IThingIndexSelectModel model;
    private LinearLayoutManager layoutManager;

    public IndexSelectListAdapter(Context context, List<IThingOptionEntity> options, int locateState) {
        this.context = context;
        this.options = options;
        this.locateState = locateState;
    }

    /** Whether the located row asks to locate by itself the first time it is shown. */
    public void autoLocate(boolean auto) {
        autoLocate = auto;
    }

    public void setThingIndexSelectModel(IThingIndexSelectModel model) {
        this.model = model;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Takes the located place and its state; the row is redrawn when the list is idle. */
    public void updateLocateState(LocatedAreaOptionEntity entity, int state) {
        if (hasLocationRow() && entity != null) {
            options.set(0, entity);
        }
        locateState = state;
        locationChanged = true;
        refreshLocationItem();
    }

    /** Redraws the located row if its place or state changed since it was drawn. */
    public void refreshLocationItem() {
        if (locationChanged && hasLocationRow()) {
            locationChanged = false;
            notifyItemChanged(0);
        }
    }

    /** Scrolls so the first entry of the section (or the located row) is at the top. */
    public void scrollToSection(String section) {
        if (layoutManager == null || options == null || section == null) {
            return;
        }
        if (SideIndexBar.LOCATION_INDEX.equals(section)) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            IThingOptionEntity option = options.get(i);
            if (!(option instanceof LocatedAreaOptionEntity) && section.equals(option.getSection())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private boolean hasLocationRow() {
        return options != null && !options.isEmpty() && options.get(0) instanceof LocatedAreaOptionEntity;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && hasLocationRow() ? TYPE_LOCATION : TYPE_OPTION;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        IThingOptionEntity option = options.get(position);
        holder.name.setText(option.getName());
        if (getItemViewType(position) == TYPE_LOCATION) {
            if (autoLocate && !locateAsked && locateState == STATE_LOCATING && model != null) {
                locateAsked = true;
                model.locate();
            }
            holder.itemView.setOnClickListener(v -> {
                if (model == null) {
                    return;
                }
                if (locateState == STATE_LOCATED) {
                    model.dismissAndPick(holder.getAdapterPosition(), options.get(0));
                } else {
                    model.locate();
                }
            });
        } else {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (model != null && pos != RecyclerView.NO_POSITION) {
                    model.dismissAndPick(pos, options.get(pos));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        OptionViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
