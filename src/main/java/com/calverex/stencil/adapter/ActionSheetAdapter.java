/*
 * Backs an action-sheet list with one text row per PanelMenuBean. getView inflates a row only when
 * no recycled view is offered, and caches the row's TextView in a ViewHolder kept as the view's
 * tag so recycled rows skip the lookup. Each title is resolved from the bean's string resource id
 * through the activity's resources.
 */
package com.calverex.stencil.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.uiadapter.R;
import com.calverex.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public class ActionSheetAdapter extends BaseAdapter {
  private ArrayList<PanelMenuBean> mMenus;
  private Activity mActivity;
  private LayoutInflater mInflater;

  public ActionSheetAdapter(ArrayList<PanelMenuBean> menus, Activity activity) {
    mMenus = menus;
    mActivity = activity;
    mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return mMenus.size();
  }

  @Override
  public PanelMenuBean getItem(int position) {
    return mMenus.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    if (null == convertView) {
      convertView = mInflater.inflate(R.layout.list_item_action_sheet,parent,false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      // Every view reaching this branch was inflated in the branch above, so its tag is always a
      // ViewHolder.
      viewHolder = (ViewHolder) convertView.getTag();
    }
    PanelMenuBean menu = getItem(position);
    // getStringId must be a valid string resource id, or getString throws.
    viewHolder.title.setText(mActivity.getResources().getString(menu.getStringId()));
    return convertView;
  }

  /**
   * Holds the single title view looked up once per inflated row.
   */
  public class ViewHolder {

    public TextView title;

    public ViewHolder(View view) {
      this.title = (TextView) view.findViewById(R.id.dialog_action_sheet_text);
    }
  }
}
