/*
 * Shows settings-style menu rows, each with a title and either a subtitle with an optional arrow
 * or a switch whose look is set by the bean's switch mode. setData replaces all rows and does a
 * full notify. A row click goes to the IMenuBean listener when one is set, otherwise to the
 * MenuBean listener, and row clicks and switch changes are also reported to the analytics tracker.
 * Each switch carries its MenuBean as its tag, so one shared change listener can report which row
 * changed.
 */
package com.calverex.stencil.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uiadapter.R;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.utils.ResourceUtils;
import com.calverex.smart.utils.ViewUtils;
import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuList2Adapter extends RecyclerView.Adapter<MenuList2Adapter.ViewHolder> {

  private static final String TAG = "MenuList2Adapter";
  private Context mContext;
  private OnItemClickListener mOnItemClickListener;
  /**
   * Static and overwritten by each constructor, so the last adapter built sets the padding and
   * subtitle color that every ViewHolder reads.
   */
  private static int padding;
  private static int mSubTitleColor;
  private OnSwitchButtonCheckedListener mOnSwitchCheckedListener;

  private OnItem2ClickListener onItem2ClickListener;

  public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  public void setOnSwitchCheckedListener(OnSwitchButtonCheckedListener listener) {
    this.mOnSwitchCheckedListener = listener;
  }

  private List<MenuBean> mMenuBeans;

  public MenuList2Adapter(Context context) {
    mContext = context;
    // Gap, in pixels, between subtitle text and the arrow drawable.
    padding = ThingCommonUtil.dip2px(ThingSdk.getApplication(), 6);
    mSubTitleColor =
        ResourceUtils.getColor(context,
            R.color.list_sub_color);
    this.mMenuBeans = new ArrayList<>();
  }

  private void bindSubTitleView(IMenuBean item, ViewHolder holder) {
    TextView textView = holder.subTitleView;
    String subTitle = item.getSubTitle();
    if (!TextUtils.isEmpty(subTitle)) {
      ViewUtils.setViewVisible(textView);
      textView.setText(subTitle);
    } else if (!item.isClick()) {
      ViewUtils.setViewGone(textView);
    }
    if (item.isClick()) {
      ViewUtils.setViewVisible(textView);
      if (TextUtils.isEmpty(subTitle)) {
        textView.setCompoundDrawablePadding(0);
      } else {
        textView.setCompoundDrawablePadding(padding);
      }
      ViewUtils.setTextViewDrawableRight(textView, R.drawable.arrow_more);
    } else {
      ViewUtils.setTextViewDrawableGone(textView);
    }
  }

  /**
   * A null list empties the adapter.
   */
  public void setData(List<MenuBean> list) {
    mMenuBeans.clear();
    if (list != null) {
      mMenuBeans.addAll(list);
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    MenuBean menuBean = mMenuBeans.get(position);
    IMenuBean data = menuBean.getData();
    holder.update(menuBean);
    // A new listener on every bind, so it captures the bean now at this position rather than one
    // from an earlier bind.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        // Only one listener fires, and the IMenuBean listener takes precedence.
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(data);
        } else if (onItem2ClickListener != null) {
          onItem2ClickListener.onItemClick(menuBean);
        }
        LogUtil.i(TAG, "AutoTest：" + holder.itemView.getContentDescription());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_menu_item_view,
        parent,
        false);
    ViewHolder viewHolder = new ViewHolder(itemView);
    // Set once per holder; the switch's tag tells the callback which bean it belongs to at the
    // time it fires.
    viewHolder.setOnSwitchCheckedListener(onCheckedChangeListener);
    return viewHolder;
  }

  private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
      if (mOnSwitchCheckedListener != null) {
        // The tag is null for mode 0 rows, so the callback can receive a null bean.
        mOnSwitchCheckedListener.onChecked((MenuBean) compoundButton.getTag(), b);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
  };

  public MenuBean getItem(int i) {
    return mMenuBeans.get(i);
  }

  @Override
  public int getItemCount() {
    return mMenuBeans.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    private final View mView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final SwitchButton sSb;
    private final TextView mSbText;
    // The switch's own track and thumb tint, for the interactive switch after a fixed-mode row.
    private final android.graphics.drawable.Drawable mSbTrack;
    private final ColorStateList mSbThumbTint;

    public ViewHolder(View itemView) {
      super(itemView);
      mView = itemView.findViewById(R.id.fl_item);
      titleView = itemView.findViewById(R.id.menu_list_title);
      subTitleView = itemView.findViewById(R.id.menu_list_sub_title);
      sSb = itemView.findViewById(R.id.sb_subtitle);
      mSbText = itemView.findViewById(R.id.sb_subtitle_text);
      // Read at construction, before any fixed-mode styling, so the interactive branch of update
      // can restore them when a holder is reused.
      mSbTrack = sSb.getTrackDrawable();
      mSbThumbTint = sSb.getThumbTintList();
    }

    private void bindSubTitleView(IMenuBean item, ViewHolder holder) {
      TextView textView = holder.subTitleView;
      String subTitle = item.getSubTitle();
      if (!TextUtils.isEmpty(subTitle)) {
        ViewUtils.setViewVisible(textView);
        textView.setText(subTitle);
        // -1 means no custom color, and the shared default is used instead.
        if (item.getSubTitleColor() != -1) {
          textView.setTextColor(item.getSubTitleColor());
        } else {
          textView.setTextColor(mSubTitleColor);
        }
      } else {
        ViewUtils.setViewGone(textView);
        // Cleared so a reused view cannot show an old subtitle when the block below makes it
        // visible again for a clickable row.
        textView.setText("");
      }
      // Clickable rows always show the subtitle view with an arrow; with no text the padding is 0
      // so the arrow sits flush.
      if (item.isClick()) {
        ViewUtils.setViewVisible(textView);
        if (TextUtils.isEmpty(subTitle)) {
          textView.setCompoundDrawablePadding(0);
        } else {
          textView.setCompoundDrawablePadding(padding);
        }
        ViewUtils.setTextViewDrawableRight(textView, R.drawable.arrow_more);

      } else {
        ViewUtils.setTextViewDrawableGone(textView);
      }
    }

    public void update(MenuBean menuBean) {
      IMenuBean item = menuBean.getData();
      titleView.setText(item.getTitle());
      //有些需要字体大一点，有些字体要小一点
      if (menuBean.getTitleSize() != 0) {
        titleView.setTextSize(COMPLEX_UNIT_PX, menuBean.getTitleSize());
      } else {
        titleView.setTextSize(COMPLEX_UNIT_PX,
            MicroContext.getApplication().getResources().getDimension(R.dimen.ts_16));
      }

      // 0 means unset; any other value is passed to the theme as a color resource.
      if (menuBean.getTitleColor() != 0) {
        titleView.setTextColor(ThingTheme.INSTANCE.getColor(mView.getContext(),
            menuBean.getTitleColor()));
      } else {
        titleView.setTextColor(ThingTheme.INSTANCE.getColor(mView.getContext(),
            R.color.thing_theme_color_b6_n1));
      }

      sSb.setTag(menuBean);
      // Hidden up front so that in each switch branch it shows only when a switch subtitle is
      // present.
      mSbText.setVisibility(View.GONE);
      // Mode 0 has no switch; the tag is cleared so a recycled switch cannot report a previous
      // bean.
      if (menuBean.getSwitchMode() == 0) {
        subTitleView.setVisibility(View.VISIBLE);
        sSb.setVisibility(View.GONE);
        mSbText.setVisibility(View.GONE);
        sSb.setTag(null);
        bindSubTitleView(item, this);
      } else if (menuBean.getSwitchMode() == 17) {
        subTitleView.setVisibility(View.GONE);
        sSb.setVisibility(View.VISIBLE);
        sSb.setTag(menuBean);
        // Checked first so an already checked switch is not set again.
        if (!sSb.isChecked()) {
          sSb.setCheckedImmediately(true);
        }
        sSb.setBackDrawableRes(R.drawable.switch_checked_gray_true);
        sSb.setThumbColor(ColorStateList.valueOf(ThingTheme.INSTANCE.M3().getN6()));
        if (!ThingTheme.INSTANCE.isLightColor(
            ThingTheme.INSTANCE.getB6())) {
          sSb.setAlpha(0.2f);
        }
        sSb.setClickable(false);
        if (!TextUtils.isEmpty(menuBean.getSwitchSubTitle())) {
          mSbText.setVisibility(View.VISIBLE);
          mSbText.setText(menuBean.getSwitchSubTitle());
        }
      } else if (menuBean.getSwitchMode() == 18) {
        subTitleView.setVisibility(View.GONE);
        sSb.setVisibility(View.VISIBLE);
        sSb.setTag(menuBean);
        if (sSb.isChecked()) {
          sSb.setCheckedImmediately(false);
        }
        sSb.setAlpha(0.5f);
        sSb.setClickable(false);
        if (!TextUtils.isEmpty(menuBean.getSwitchSubTitle())) {
          mSbText.setVisibility(View.VISIBLE);
          mSbText.setText(menuBean.getSwitchSubTitle());
        }
      } else {
        subTitleView.setVisibility(View.GONE);
        sSb.setVisibility(View.VISIBLE);
        sSb.setTag(menuBean);
        sSb.setAlpha(1f);
        sSb.setClickable(true);
        sSb.setBackDrawable(mSbTrack);
        sSb.setThumbColor(mSbThumbTint);
        sSb.refreshDrawableState();
        // Mode 1 means on and every other value means off: mode 1 on an unchecked switch sets it
        // on, and mode 2 on a checked switch sets it off.
        if (sSb.isChecked() != (menuBean.getSwitchMode()
            == 1)) {
          sSb.setCheckedImmediately(
              menuBean.getSwitchMode() == 1);
        }
        if (!TextUtils.isEmpty(menuBean.getSwitchSubTitle())) {
          mSbText.setVisibility(View.VISIBLE);
          mSbText.setText(menuBean.getSwitchSubTitle());
        }
      }
      // The row's content description is also what the click handler logs.
      mView.setContentDescription(menuBean.getItemContentDesc());
      subTitleView.setContentDescription(menuBean.getSubTitleContentDesc());
      sSb.setContentDescription(menuBean.getSwitchBtnContentDesc());
    }

    public void setOnSwitchCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
      sSb.setOnCheckedChangeListener(listener);
    }
  }

  public interface OnItemClickListener {

    void onItemClick(IMenuBean item);
  }

  public interface OnItem2ClickListener {

    void onItemClick(MenuBean item);
  }

  public void setOnItem2ClickListener(OnItem2ClickListener onItem2ClickListener) {
    this.onItem2ClickListener = onItem2ClickListener;
  }

  public interface OnSwitchButtonCheckedListener {

    void onChecked(MenuBean menuBean, boolean checked);
  }
}
