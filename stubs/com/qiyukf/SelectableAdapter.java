// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the choices of a form field, with the
//   ones chosen (single choice: the one; several: a set).
package com.qiyukf;

import android.content.Context;

import com.qiyukf.uikit.common.adapter.ListItemAdapter;

import java.util.List;
import java.util.Set;

public class SelectableAdapter extends ListItemAdapter<String> {
    private final List<String> items;
    private final int type;
    private final Set<String> selected;
    private String singleValue;

    public SelectableAdapter(Context context, List<String> items, ItemClickListener2 provider, int type,
                             String singleValue, Set<String> selected) {
        super(context, items, provider);
        this.items = items;
        this.type = type;
        this.singleValue = singleValue;
        this.selected = selected;
    }

    public boolean isSelected(int position) {
        String item = items.get(position);
        return type == 2 ? selected.contains(item) : item.equals(singleValue);
    }

    public void setSingleValue(String value) {
        singleValue = value;
        notifyDataSetChanged();
    }
}
