package com.aldetec.hanwei.common.widgets.timepickerdialog.adapters;

import android.content.Context;
import android.database.DataSetObserver;

import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one wheel; each item shows as its toString(). Observers registered here are told
 * when the items change.
 */
public class ArrayListWheelAdapter<T> {

    public Context context;
    public ArrayList<T> items;
    public PickerConfig config;
    public List<DataSetObserver> dataSetObservers;

    public ArrayListWheelAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers == null) {
            dataSetObservers = new ArrayList<>();
        }
        dataSetObservers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers != null) {
            dataSetObservers.remove(observer);
        }
    }
}
