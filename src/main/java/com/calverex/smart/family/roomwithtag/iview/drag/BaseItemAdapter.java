/*
 * Base RecyclerView adapter that keeps one untyped item list behind getItemCount and getItem.
 * Every add, move, remove, replace or clear first changes that list, then sends the matching
 * change notification. All the single-item and append overloads end up in addItem.
 */
package com.calverex.smart.family.roomwithtag.iview.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * setItem replaces this list with the caller's own list instead of copying it, and getDataList
     * hands it out directly.
     */
    private List<Object> dataItems = new ArrayList<>();

    public void addDataItem(@NonNull Object item) {
        addDataItem(dataItems.size(), item);
    }

    public void addDataItem(int index, @NonNull Object item) {
        addDataItems(index, Collections.singletonList(item));
    }

    public void addDataItems(@NonNull List<? extends Object> items) {
        addDataItems(dataItems.size(), items);
    }

    public void addDataItems(int index, @NonNull List<? extends Object> items) {
        addItem(index, items);
    }

    public void addItem(int index, @NonNull List<? extends Object> items){
      dataItems.addAll(index, items);
      // Notifies only after the insert, so the new count is already visible; index 2 with 3 items
      // announces positions 2 to 4.
      notifyItemRangeInserted(index, items.size());
    }

    public Object getItem(int position){
      // A position at or past the end yields null instead of throwing.
      if (position < dataItems.size()) {
        return dataItems.get(position);
      }
      return null;
    }

    public void moveDataItem(int fromPosition, int toPosition) {
        // The remove shifts later items first, so toPosition indexes the shortened list. With five
        // items, moving 0 to 3 leaves that item at final index 3.
        dataItems.add(toPosition, dataItems.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeDataItem(int position) {
        removeDataItem(position, 1);
    }

    public void removeDataItem(int position, int count) {
        for (int i = 0; i < count; i++) {
            // Each removal shifts the next item into the same index, so removing count times
            // deletes one contiguous run.
            dataItems.remove(position);
        }
        notifyItemRangeRemoved(position, count);
    }

  public void setItem(@NonNull List<? extends Object> items){
    dataItems =(List<Object>)items;
    notifyDataSetChanged();
  }

    public void setDataItems(@NonNull List<? extends Object> items) {
        setItem(items);
    }

    public void clearAllData() {
        clearData();
    }

  public void clearData(){
    dataItems.clear();
    notifyDataSetChanged();
  }

  public List<Object> getDataList(){
    return dataItems;
  }

  @Override
  public int getItemCount() {
    return dataItems.size();
  }
}
