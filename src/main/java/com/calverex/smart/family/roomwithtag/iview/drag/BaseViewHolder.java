package com.calverex.smart.family.roomwithtag.iview.drag;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of a draggable list, holding the item it shows (the one a drag picks up). */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private ItemData itemData;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public ItemData getItemData() {
        return itemData;
    }

    public void setItemData(ItemData itemData) {
        this.itemData = itemData;
    }
}
