/*
 * Shows the bottom share sheet: a grid of platform icons, an optional title, description and
 * preview image, and a cancel button. ShareLibBusiness fills the public fields before show, and
 * onViewCreated reads them, so icons and shareBean must be set first. Tapping an item dismisses
 * the sheet without firing the cancel callback and calls back into the business object to share.
 * Any other dismiss through dismiss() reports cancel. The lifecycle overrides also forward
 * visibility events to FragmentTrackHelper.
 */
package com.syverio.sharelib.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.sharelib.R;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareCancleListener;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.icon.ShareIcon;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.iconfont.IconFontTextView;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ShareDialogFragment extends DialogFragment {
  public Context context;
  public View cornerBgView;
  public AppCompatImageView showImageView;
  public RelativeLayout rootLayout;
  public RelativeLayout showImageLayout;
  public RelativeLayout itemTitleLayout;
  public LinearLayout bottomLayout;
  public RecyclerView itemList;
  public TextView bottomText;
  public TextView titleText;
  public AppCompatImageView cancelButton;
  public ShareViewIcons icons;
  public ShareLibBean shareBean;
  public ShareItemClickListener itemClickListener;
  public ShareCancleListener cancelListener;
  public ShareLibBusiness business;
  // 选中分享项关闭弹窗时置为true，此时不回调取消
  public boolean suppressCancel = false;
  public SnsMediaType mediaType;
  public String title;
  public String description;
  public View lineView;
  public static final int defaultCode = 0;

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The no-title feature must be requested before the content view is added, so it is done here
    // ahead of inflation.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return inflater.inflate(R.layout.sns_share_view, container, false);
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Pins the window to the bottom edge at full screen width.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.gravity = Gravity.BOTTOM;
    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(wlp);

    itemList = view.findViewById(R.id.rv_share_popwindow_item);
    lineView = view.findViewById(R.id.v_share_lib_line);
    cornerBgView = view.findViewById(R.id.v_share_lib_corner_bg);
    rootLayout = view.findViewById(R.id.rl_share_popwindow_root);
    showImageLayout = view.findViewById(R.id.ll_share_lib_show_image);
    showImageView = view.findViewById(R.id.iv_share_lib_show_image);
    itemTitleLayout = view.findViewById(R.id.rl_share_lib_item_title);
    bottomLayout = view.findViewById(R.id.ll_share_popwindow_bottom);
    cancelButton = view.findViewById(R.id.v_share_popwindow_cancel);
    titleText = view.findViewById(R.id.tv_share_lib_title_dec);
    bottomText = view.findViewById(R.id.tv_share_lib_bottom_dec);

    // icons must be non-null and hold a non-empty list, because a span count of 0 makes
    // GridLayoutManager throw IllegalArgumentException.
    ShareViewIcons dataSets = icons;
    int iconCount = dataSets.icons.size();
    // Uses at most four columns: 6 icons give 4 columns and 2 rows, and 3 icons give a single row
    // of 3.
    int columnCount = iconCount > 4 ? 4 : iconCount;
    itemList.setLayoutManager(new GridLayoutManager(context, columnCount));
    PubSnsAdapter pubSnsAdapter = new PubSnsAdapter(context);
    itemList.setAdapter(pubSnsAdapter);
    // The list is attached after setAdapter and followed by notifyDataSetChanged, so the first
    // layout pass binds the icons.
    pubSnsAdapter.dataSets = dataSets.icons;
    pubSnsAdapter.notifyDataSetChanged();
    // This listener is assigned before the first layout pass binds rows, which is when the adapter
    // reads it.
    pubSnsAdapter.itemClickListener = new PubSnsAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // The row's tag holds the share type code; it must parse as an int, or parseInt throws.
        int shareType = Integer.parseInt(view.getTag().toString());
        // Set before dismiss so the dismiss override skips the cancel callback for a chosen item.
        suppressCancel = true;
        dismiss();
        if (itemClickListener != null) {
          itemClickListener.onItemClick(view, shareType);
        }
        // Runs after the sheet is dismissed and uses this fragment's mediaType, not any value from
        // the row.
        business.shareToPlatform(shareType, mediaType);
      }
    };

    // An empty or null title falls back to the library's default title string.
    if (TextUtils.isEmpty(title)) {
      titleText.setText(getString(R.string.share_title_dec));
    }else {
      titleText.setText(title);
    }

    // With no description, the bottom text is hidden entirely instead of showing an empty line.
    if (TextUtils.isEmpty(description)) {
      bottomText.setVisibility(View.GONE);
    }else {
      bottomText.setVisibility(View.VISIBLE);
      bottomText.setText(description);
    }

    // Without a preview image, the item title row and divider show; with one, the image area and
    // corner background replace them.
    if (shareBean.showImage == null) {
      showImageLayout.setVisibility(View.GONE);
      itemTitleLayout.setVisibility(View.VISIBLE);
      lineView.setVisibility(View.VISIBLE);
      cornerBgView.setVisibility(View.GONE);
    }else {
      showImageLayout.setVisibility(View.VISIBLE);
      itemTitleLayout.setVisibility(View.GONE);
      lineView.setVisibility(View.GONE);
      cornerBgView.setVisibility(View.VISIBLE);
      showImageView.setImageBitmap(shareBean.showImage);
    }
    // One-element arrays let the touch listener update the press coordinates, which plain captured
    // local variables could not.
    final float[] downY = new float[1];
    final float[] downX = new float[1];
    rootLayout.setOnTouchListener(new OutsideTouchDismissListener(this, downY, downX));
    // The cancel button goes through the dismiss override, which fires cancelListener unless
    // suppressCancel is still set.
    cancelButton.setOnClickListener((v) -> {
      dismiss();
      suppressCancel = false;
    });
    getDialog().setOnKeyListener(new BackKeyDismissListener(this) );
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A transparent window background lets the layout's own shape show, and WRAP_CONTENT height
    // keeps the sheet only as tall as its content.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    getDialog().setCanceledOnTouchOutside(true);
  }

  @Override
  public final void onAttach(Context context) {
    // The attached context is kept for building the grid and the adapter in onViewCreated.
    this.context = context;

    super.onAttach(context);
  }

  @Override
  public final void show(FragmentManager manager, String tag) {
    // Uses commitAllowingStateLoss instead of DialogFragment's own show, so showing after the host
    // has saved its state does not throw IllegalStateException; the dialog may then be lost on
    // state restore.
    FragmentTransaction fragmentTransaction = manager.beginTransaction();
    fragmentTransaction.add(this, tag);
    fragmentTransaction.commitAllowingStateLoss();
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public final void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  public static class PubSnsAdapter extends RecyclerView.Adapter {

    /**
     * Set by the fragment after construction; while it is null the adapter reports zero items.
     */
    public ArrayList<ShareIcon> dataSets;
    public LayoutInflater mInflater;

    public PubSnsAdapter(Context context) {
      mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      // Inflated with a null parent, so the inflater does not apply the item root's layout
      // parameters from XML.
      ItemHolder itemHolder = new ItemHolder(mInflater.inflate(R.layout.sns_share_view_item, null));
      return itemHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
      ItemHolder itemHolder = (ItemHolder) viewHolder;
      final ShareIcon shareIcon = dataSets.get(position);
      if (shareIcon != null) {
        itemHolder.textView.setText(shareIcon.label);
        itemHolder.textView.setTextColor(shareIcon.textColor);
        // When visible is true, iconView shows a drawable resource; otherwise the icon font view
        // draws the glyph from title, color and size.
        if (shareIcon.visible) {
          itemHolder.iconView.setVisibility(View.VISIBLE);
          itemHolder.iconView.setBackgroundResource(shareIcon.iconRes);
        }else{
          itemHolder.iconFontView.setVisibility(View.VISIBLE);
          itemHolder.iconFontView.setIcon(shareIcon.title, shareIcon.color, shareIcon.size);
        }
        // The share type goes on the icon font view's tag in both branches.
        itemHolder.iconFontView.setTag(shareIcon.type);
      }
      // Rows bound while itemClickListener is null get no click handler.
      if (itemClickListener != null) {
        itemHolder.rootLayout.setOnClickListener(new AdapterItemClickListener(this, itemHolder, position));
      }
    }

    @Override
    public final int getItemCount() {
      return dataSets == null ? 0 : dataSets.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

      public ImageView iconView;
      public IconFontTextView iconFontView;
      public TextView textView;
      public LinearLayout rootLayout;

      public ItemHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_share_item);
        iconFontView = itemView.findViewById(R.id.tv_share_item);
        textView = itemView.findViewById(R.id.tv_share_item_text);
        rootLayout = itemView.findViewById(R.id.ll_share_item_root);
      }
    }

    public interface OnItemClickListener {
      void onItemClick(View view, int position);
    }

    public OnItemClickListener itemClickListener;
  }

  @Override
  public final void dismiss() {
    // The dialog is dismissed first. suppressCancel is then consumed once and reset, so only the
    // next dismiss after an item tap is silent.
    super.dismiss();
    if (suppressCancel) {
      suppressCancel = false;
      return;
    }
    if (cancelListener != null) {
      cancelListener.onCancel();
    }
  }
}
