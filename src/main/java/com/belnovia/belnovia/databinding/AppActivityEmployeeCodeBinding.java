/*
 * Wraps the views of the app_activity_employee_code layout: a ScrollView root plus nine children,
 * among them a share button, a QR image, an avatar and several text views. Either inflate overload
 * builds the view tree and hands it to bind, which finds each child by id and passes them all to
 * the constructor; getRoot then returns the ScrollView. bind can also be called alone on a tree
 * inflated elsewhere, as long as its root is a ScrollView and every id is present beneath it.
 */
package com.belnovia.belnovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

public final class AppActivityEmployeeCodeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final SuperButton btnShareFriend;

  @NonNull
  public final Group groupBottomShareTips;

  @NonNull
  public final AppCompatImageView ivAppEmployeeCodeQrcodeImg;

  @NonNull
  public final CircularImageView ivEmployeeAvatar;

  @NonNull
  public final AppCompatTextView tvEmployeeName;

  @NonNull
  public final AppCompatTextView tvEmployeeCodeNumber;

  @NonNull
  public final AppCompatTextView tvRelationIntroduceContent;

  @NonNull
  public final AppCompatTextView tvEmployeeCodeTitle;

  @NonNull
  public final View ivEmployeeCodeShareTipsOkBtn;

  /**
   * Stores the given references as they are, with no checks; within this file only bind calls it,
   * and only after every lookup has succeeded.
   */
  public AppActivityEmployeeCodeBinding(@NonNull ScrollView rootView,
      @NonNull SuperButton btnShareFriend, @NonNull Group groupBottomShareTips, @NonNull AppCompatImageView ivAppEmployeeCodeQrcodeImg,
      @NonNull CircularImageView ivEmployeeAvatar, @NonNull AppCompatTextView tvEmployeeName,
      @NonNull AppCompatTextView tvEmployeeCodeNumber, @NonNull AppCompatTextView tvRelationIntroduceContent,
      @NonNull AppCompatTextView tvEmployeeCodeTitle, @NonNull View ivEmployeeCodeShareTipsOkBtn) {
    this.rootView = rootView;
    this.btnShareFriend = btnShareFriend;
    this.groupBottomShareTips = groupBottomShareTips;
    this.ivAppEmployeeCodeQrcodeImg = ivAppEmployeeCodeQrcodeImg;
    this.ivEmployeeAvatar = ivEmployeeAvatar;
    this.tvEmployeeName = tvEmployeeName;
    this.tvEmployeeCodeNumber = tvEmployeeCodeNumber;
    this.tvRelationIntroduceContent = tvRelationIntroduceContent;
    this.tvEmployeeCodeTitle = tvEmployeeCodeTitle;
    this.ivEmployeeCodeShareTipsOkBtn = ivEmployeeCodeShareTipsOkBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent and left unattached.
   */
  @NonNull
  public static AppActivityEmployeeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityEmployeeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for it, with attach always false;
    // attaching is done by hand below so that the new root, not the parent, goes to bind. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.app_activity_employee_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in turn; the first one missing is named in a NullPointerException.
   */
  @NonNull
  public static AppActivityEmployeeCodeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when one fails it still holds the id that was not found, which
    // the code after the block reports.
    int id;
    // Any break leaves this block and skips the return, landing on the exception below; the block
    // returns only when all nine views are found.
    missingId: {
      id = R.id.btn_share_friend;
      // findChildViewById searches the root's children, so a view with this id must sit under the
      // root rather than be the root itself.
      SuperButton btnShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFriend == null) {
        break missingId;
      }

      id = R.id.group_bottom_share_tips;
      Group groupBottomShareTips = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomShareTips == null) {
        break missingId;
      }

      id = R.id.iv_app_employee_code_qrcode_img;
      AppCompatImageView ivAppEmployeeCodeQrcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAppEmployeeCodeQrcodeImg == null) {
        break missingId;
      }

      id = R.id.iv_employee_avatar;
      CircularImageView ivEmployeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployeeAvatar == null) {
        break missingId;
      }

      id = R.id.tv_employee_name;
      AppCompatTextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tv_employee_code_number;
      AppCompatTextView tvEmployeeCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeCodeNumber == null) {
        break missingId;
      }

      id = R.id.tv_relation_introduce_content;
      AppCompatTextView tvRelationIntroduceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationIntroduceContent == null) {
        break missingId;
      }

      id = R.id.tv_employee_code_title;
      AppCompatTextView tvEmployeeCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeCodeTitle == null) {
        break missingId;
      }

      id = R.id.iv_employee_code_share_tips_ok_btn;
      // Declared as a plain View, so a widget of any type carrying this id satisfies the lookup.
      View ivEmployeeCodeShareTipsOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployeeCodeShareTipsOkBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other type throws ClassCastException
      // here, after every child was already found.
      return new AppActivityEmployeeCodeBinding((ScrollView) rootView, btnShareFriend,
          groupBottomShareTips, ivAppEmployeeCodeQrcodeImg, ivEmployeeAvatar, tvEmployeeName,
          tvEmployeeCodeNumber, tvRelationIntroduceContent, tvEmployeeCodeTitle,
          ivEmployeeCodeShareTipsOkBtn);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if
    // tv_employee_name is missing, the message names that id even though the four views before it
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
