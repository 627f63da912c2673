/*
 * Binds a list of items to rows of the dialog_bottom_list_item layout and marks which row matches
 * a selected string. setData stores the list and the selection, and getView inflates a row only
 * when no recycled view is supplied. Each String row shows its text, shows the selected icon only
 * when the text equals the selection, and shows its divider on every row except the last.
 */
package com.calverex.smart.rnplugin.trctpublicmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.rnplugin.trctpublicmanager.R;
import com.calverex.smart.uispecs.component.viewHolder.ViewHolder;

import java.util.ArrayList;

public class SimpleListAdapter extends BaseAdapter {
    private static final String TAG = "SimpleListAdapter";
    public final Context mContext;
    public final LayoutInflater mInflater;

    public ArrayList<Object> mItems;
    public String mSelectedItem;

    public SimpleListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference and selection only; nothing here notifies the ListView, so the
     * caller decides when the rows are redrawn.
     */
    public void setData(ArrayList<Object> data, String selectedItem) {
        mItems = data;
        mSelectedItem = selectedItem;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems == null ? null : mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.dialog_bottom_list_item, null);
        }

        ImageView selectedView = (ImageView) ViewHolder.get(view, R.id.selected);
        TextView textView = (TextView) ViewHolder.get(view, R.id.text);
        View line = ViewHolder.get(view, R.id.line);

        // Only String items are bound; for any other type the row keeps whatever a recycled view
        // last showed.
        Object object = mItems.get(position);
        if (object instanceof String) {
            String text = (String) object;
            textView.setText(text);
            // No icon is shown when mSelectedItem is null, because the item text here is always
            // non-null.
            selectedView.setVisibility(TextUtils.equals(text, mSelectedItem) ? View.VISIBLE : View.GONE);
            // With three items, positions 0 and 1 show the divider and position 2 hides it.
            line.setVisibility(position == mItems.size() - 1 ?  View.GONE: View.VISIBLE);
        }
        return view;
    }
}
