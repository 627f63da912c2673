/*
 * Exposes toast, modal dialog, action sheet and loading indicator calls to the plugin channel, and
 * each call answers through a success or fail callback. showToast, showModal and showActionSheet
 * first resolve an Activity. When there is none they report ACTIVITY_IS_INVALID through fail;
 * otherwise they build their views on that activity's UI thread and report success. Modal and
 * action sheet taps are also reported through success, carrying the chosen button or index.
 * showLoading and hideLoading share the loadingToastController field, so an indicator built by one
 * call is dismissed by a later hideLoading.
 */
package com.calverex.smart.plugin.tuniinteractionmanager;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenlanex.smart.gzlminiapp.core.api.utils.AbsMiniAppUtilService;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ActionSheet;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ActionSheetCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.LoadingBean;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalBean;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ToastBean;
import com.calverex.smart.plugin.tuniinteractionmanager.widget.ThingActionSheet;
import com.calverex.smart.utils.ActivityStackUtil;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;
import com.calverex.smart.widget.common.toast.ThingCommonToastManager;
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum;
import com.calverex.smart.widget.loading.ThingLoadingToastController;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;
import com.calverex.smart.widget.toast.ThingToastManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 交互反馈
 */
public class TUNIInteractionManager extends ThingBaseUniPlugin implements ITUNIInteractionManagerSpec {

    /**
     * Loading indicator built by showLoading, or null once hideLoading has dismissed it. Within
     * this class it is read and written only inside runnables posted through ThreadEnv.ui().
     */
    public IThingLoadingToastController loadingToastController;

    /**
     * Colors the whole label with one span, from index 0 to its length. Color.parseColor accepts
     * forms such as "#FF0000" or "#80FF0000". A null or unparseable value throws, and the
     * exception is caught and logged, so the label keeps the dialog's default color.
     */
    private void setModalButtonColor(SpannableString spannableString, String rgbColor) {
        try {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(rgbColor)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideToast(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> fail) {

    }

    @Override
    public void showToast(ToastBean toastBean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        // Checked here so a missing activity fails at once, and checked again inside the runnable
        // because the activity may be gone by the time the posted task runs.
        if (getActivity() == null) {
            TUNIResultUtil.error(fail, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    TUNIResultUtil.error(fail, TUNIPluginError.ACTIVITY_IS_INVALID);
                    return;
                }
                String msg = toastBean.title;
                int duration = toastBean.duration;
                // A custom image takes precedence over icon. Its path is the mini app's assets
                // directory with the image name appended, and the icon field is then ignored.
                if (toastBean.image != null) {
                    StringBuilder iconPath = new StringBuilder();
                    if (getUniContext().getExtraEnv() != null) {
                        iconPath.append(getUniContext().getExtraEnv().getAssetsDir()).append(toastBean.image);
                    }
                    ThingToastManager.newBuilder(activity)
                            .icon(Uri.fromFile(new File(iconPath.toString())))
                            .duration(duration)
                            .content(msg)
                            .show();
                } else {
                    // Maps the icon name to a toast style. "error" and "fail" share the error
                    // style, and any unrecognised name falls through to a plain text toast, the
                    // same as "none".
                    switch (toastBean.icon) {
                        case "success":
                            ThingCommonToastManager.newBuilder(activity)
                                    .style(ThingCommonToastStyleEnum.SUCCESS)
                                    .content(msg)
                                    .duration(duration)
                                    .show();
                            break;
                        case "error":
                        case "fail":
                            ThingCommonToastManager.newBuilder(activity)
                                    .style(ThingCommonToastStyleEnum.ERROR)
                                    .content(msg)
                                    .duration(duration)
                                    .show();
                            break;
                        // This loading toast is built and shown on its own and is not stored in
                        // loadingToastController, so hideLoading does not dismiss it.
                        case "loading":
                            ThingLoadingToastController.newBuilder()
                                    .setTips(msg)
                                    .setDismissTime(duration)
                                    .show(activity);
                            break;
                        case "none":
                        default:
                            ThingToastManager.newBuilder(activity)
                                    .content(msg)
                                    .duration(duration)
                                    .show();
                            break;
                    }
                }
                // Success is reported for every branch as soon as the toast has been asked to
                // show; the toast's lifetime is not tracked.
                TUNIResultUtil.success(success);
            }
        });
    }

    @Override
    public void showModal(ModalBean modalBean, ITUNIChannelCallback<ThingPluginResult<ModalCallback>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        Activity activity;
        // With isShowGlobal the dialog attaches to whatever activity ActivityStackUtil reports as
        // foreground, instead of the plugin's own activity.
        if (modalBean.isShowGlobal) {
            activity = ActivityStackUtil.getForeActivity();
        } else {
            activity = getActivity();
        }
        if (activity == null) {
            TUNIResultUtil.error(fail, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpannableString confirmText = new SpannableString(modalBean.confirmText);
                setModalButtonColor(confirmText, modalBean.confirmColor);
                ThingCommonDialog.Builder builder = new ThingCommonDialog.Builder(activity)
                        .setTitle(modalBean.title)
                        .setMessage(modalBean.content)
                        .setDialogType(0)
                        .setPositiveButton(confirmText, new IThingCommonDialog.OnClickListener() {
                            @Override
                            public void onClick(IThingCommonDialog dialog, int which) {
                                // Both buttons answer through success, with confirm or cancel set
                                // to true to tell them apart; within this method, fail is used
                                // only when no activity was found.
                                ModalCallback callback = new ModalCallback();
                                callback.confirm = true;
                                TUNIResultUtil.success(success, callback);
                            }
                        });
                // Without showCancel only the positive button is added, and cancelText and
                // cancelColor are never read.
                if (modalBean.showCancel) {
                    SpannableString cancelText = new SpannableString(modalBean.cancelText);
                    setModalButtonColor(cancelText, modalBean.cancelColor);
                    builder.setNegativeButton(cancelText, new IThingCommonDialog.OnClickListener() {
                        @Override
                        public void onClick(IThingCommonDialog dialog, int which) {
                            ModalCallback callback = new ModalCallback();
                            callback.cancel = true;
                            TUNIResultUtil.success(success, callback);
                        }
                    });
                }
                builder.show();
            }
        });

    }

    @Override
    public void showActionSheet(ActionSheet actionSheet, ITUNIChannelCallback<ThingPluginResult<ActionSheetCallback>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        if (getActivity() == null) {
            TUNIResultUtil.error(fail, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int itemColor;
                // A missing or unparseable itemColor falls back to the theme color, and this
                // becomes the default for rows that have no entry of their own in itemColors.
                try {
                    itemColor = Color.parseColor(actionSheet.itemColor);
                } catch (Exception e) {
                    itemColor = ContextCompat.getColor(getActivity(), R.color.thing_theme_color_b1_n1);
                }
                // The util service is optional. When it is not registered, each itemColors entry
                // goes to Color.parseColor unchanged.
                AbsMiniAppUtilService util = (AbsMiniAppUtilService) MicroContext.findServiceByInterface(AbsMiniAppUtilService.class.getName());
                /*
                * 色值转化
                * */
                ArrayList<Integer> titleList = new ArrayList<>();
                if (actionSheet.itemColors != null) {
                    for (String title : actionSheet.itemColors) {
                        if (util != null) {
                            title = util.getGZLColorHexString(title);
                        }
                        // A failed parse still adds the theme color, so position i in titleList
                        // keeps matching position i in itemColors, which ThingActionSheet uses to
                        // color row i.
                        try {
                            titleList.add(Color.parseColor(title));
                        } catch (Exception e) {
                            titleList.add(ContextCompat.getColor(getActivity(), R.color.thing_theme_color_b1_n1));
                        }
                    }
                }
                // Width defaults to MATCH_PARENT and is replaced only when the window environment
                // exists and reports a nonzero width; for example, a reported width of 0 keeps the
                // sheet full width.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (getUniContext().getWindowEnv() != null && getUniContext().getWindowEnv().getWindowWidth() != 0) {
                    width = getUniContext().getWindowEnv().getWindowWidth();

                }
                new ThingActionSheet(getActivity()).setAlertText(actionSheet.alertText).setItems(actionSheet.itemList)
                        .setItemTextColor(itemColor)
                        .setItemTextColors(titleList).setWidth(width).setOnTapListener(new ThingActionSheet.OnTapListener() {
                            @Override
                            public void onTap(int index) {
                                // tapIndex is the zero-based position in itemList. The cancel
                                // button dismisses without calling this listener, so no callback
                                // is sent for it.
                                ActionSheetCallback callback = new ActionSheetCallback();
                                callback.tapIndex = index;
                                TUNIResultUtil.success(success, callback);
                            }
                        }
                ).show();
            }
        });
    }


    public TUNIInteractionManager(TUNIContext mUniSDKInstance) {
        super(mUniSDKInstance);
    }

    @Override
    public void hideLoading(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                // Dismissing and clearing the field makes the next showLoading build a fresh
                // controller with that call's title and mask. With no indicator shown, nothing is
                // dismissed but success is still reported.
                if (loadingToastController != null) {
                    loadingToastController.dismiss();
                    loadingToastController = null;
                }
                TUNIResultUtil.success(success);
            }
        });
    }

    @Override
    public void showLoading(@NonNull LoadingBean loadingBean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                // An existing controller is reused as is, so a second showLoading before
                // hideLoading keeps the first call's title and mask.
                if (loadingToastController == null) {
                    loadingToastController = ThingLoadingToastController.newBuilder().setTips(loadingBean.title).setDismissTime(0).setDimBehind(loadingBean.mask);
                }
                // With no activity nothing is shown, but the controller stays stored and success
                // is still reported.
                if (getActivity() != null) {
                    loadingToastController.show(getActivity());
                }
                TUNIResultUtil.success(success);
            }
        });
    }
}
