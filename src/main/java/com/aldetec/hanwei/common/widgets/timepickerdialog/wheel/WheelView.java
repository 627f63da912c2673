package com.aldetec.hanwei.common.widgets.timepickerdialog.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.aldetec.hanwei.common.widgets.timepickerdialog.adapters.ArrayListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of the picker, built on the platform's NumberPicker: it shows the adapter's item
 * texts, wraps around when cyclic, and tells its listeners when the user turns it or when the
 * item is set from code.
 */
public class WheelView extends NumberPicker {

    public ArrayListWheelAdapter viewAdapter;
    public boolean cyclic;
    public final List<OnWheelChangedListener> changedListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshItems();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChanged();
            }
        });
    }

    public void setViewAdapter(ArrayListWheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        refreshItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(Math.max(0, Math.min(index, getMaxValue())));
        if (old != getValue()) {
            notifyChanged();
        }
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    public void removeChangedListener(OnWheelChangedListener listener) {
        changedListeners.remove(listener);
    }

    private void notifyChanged() {
        for (OnWheelChangedListener listener : new ArrayList<>(changedListeners)) {
            listener.onChanged();
        }
    }

    /** Shows the adapter's current items, keeping the selection inside the new range. */
    private void refreshItems() {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        String[] texts = new String[Math.max(1, count)];
        for (int i = 0; i < count; i++) {
            CharSequence text = viewAdapter.getItemText(i);
            texts[i] = text == null ? "" : text.toString();
        }
        if (count == 0) {
            texts[0] = "";
        }
        int selected = Math.min(getValue(), texts.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.max(0, selected));
        setWrapSelectorWheel(cyclic);
    }
}
