/*
 * Shows a popup menu of camera actions next to a toolbar. Each showPopWindow call inflates a fresh
 * menu layout. It wires every item to dismiss the shared popupWindow and then call the matching
 * MenuItemCallback method, and it shows the multiview and privacy items only when their flags are
 * set. The PopupWindow is built on the first call and reused afterwards with the new content. On
 * large-screen layouts the popup sits right under the toolbar's "setting" action view; otherwise,
 * or when that view isn't found, it uses fixed offsets from the toolbar's top-right.
 */
package com.calverex.smart.camera.blackpanel.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;

/**
 * @description: 云平台设备菜单弹出窗
 */
public class MenuPopUtil {

    /**
     * Shared by showPopWindow and the click listeners. A listener reads it only when clicked,
     * which can only happen after the window has been assigned and shown, so listeners can be
     * attached before the window exists.
     */
    private PopupWindow popupWindow;

    /**
     * One method per menu item; each is called after the popup has been dismissed.
     */
    public interface MenuItemCallback {
        void reviewCall();

        void messageCall();

        void photoCall();

        void setCall();

        void multiviewCall();

        void privacyCall();
    }

    /**
     * Looks only at the toolbar's direct children and, inside each ActionMenuView, at its direct
     * children. It returns the first view whose content description equals "setting", or null when
     * none matches, which sends showPopWindow to its fixed-offset placement.
     */
    private View findMenuView(Toolbar toolbar) {
        int n = toolbar.getChildCount();
        for (int i = 0; i < n; i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof ActionMenuView) {
                int childNum = ((ActionMenuView) childAt).getChildCount();
                for (int j = 0; j < childNum; j++) {
                    View menuView = ((ActionMenuView) childAt).getChildAt(j);
                    if ("setting".equals(menuView.getContentDescription())) {
                        return menuView;
                    }
                }
            }
        }
        return null;
    }

    public void showPopWindow(final Activity ctx, Toolbar toolbar, boolean isShowPrivacy, boolean isShowMultiview, final MenuItemCallback menuItemCallback) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.camera_menu_cloud_platform, null);
        // Every item listener dismisses the popup before calling back, so the menu is already
        // closed when the action runs. It reports the click to the analytics helper last.
        view.findViewById(R.id.menu_review_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                popupWindow.dismiss();
                menuItemCallback.reviewCall();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.menu_message_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                popupWindow.dismiss();
                menuItemCallback.messageCall();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.menu_photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                popupWindow.dismiss();
                menuItemCallback.photoCall();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.menu_set_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                popupWindow.dismiss();
                menuItemCallback.setCall();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The layout is new on each call, so visibility is set explicitly in both branches; a
        // hidden item gets no listener.
        if(isShowMultiview) {

            view.findViewById(R.id.menu_set_multi).setVisibility(View.VISIBLE);
            view.findViewById(R.id.menu_set_multi).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    popupWindow.dismiss();
                    menuItemCallback.multiviewCall();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }else {
            view.findViewById(R.id.menu_set_multi).setVisibility(View.GONE);
        }
        if (isShowPrivacy) {

            view.findViewById(R.id.menu_privacy_tv).setVisibility(View.VISIBLE);
            view.findViewById(R.id.menu_privacy_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    popupWindow.dismiss();
                    menuItemCallback.privacyCall();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            view.findViewById(R.id.menu_privacy_tv).setVisibility(View.GONE);
        }
        // Only the first call builds the window. Later calls reuse it with the new content view.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setContentView(view);
        }
        View menuView = findMenuView(toolbar);
        if (LargeScreenUtil.showAsPad(ctx) && menuView != null) {
            final int[] pos = new int[2];
            menuView.getLocationInWindow(pos);

            // The content has not been laid out yet, so it is measured here with a loose bound to
            // learn its natural width for the position maths below.
            view.measure(View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST));
            // Right-aligns the popup with the menu view and puts its top just below it, in window
            // coordinates. Example: a menu view at x=1000, y=40, 48 px wide and 56 px tall, with a
            // 300 px popup, gives x=1000-(300-48)=748 and y=40+56=96, so both right edges sit at
            // 1048.
            int popW = pos[0] - (view.getMeasuredWidth() - menuView.getWidth());
            int popH = pos[1] + menuView.getHeight();

            popupWindow.showAtLocation(ctx.<View>findViewById(android.R.id.content), Gravity.LEFT | Gravity.TOP, popW, popH);
        } else {

            // Fallback placement, 5 dp in from the right and 72 dp down from the toolbar's top,
            // converted to pixels for the current density.
            int xOffSet = DensityUtil.dip2px(5);
            int yOffSet = DensityUtil.dip2px(72);
            popupWindow.showAtLocation(toolbar, Gravity.TOP | Gravity.RIGHT, xOffSet, yOffSet);
        }
    }
}
