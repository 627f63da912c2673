/*
 * Handles taps on the classification screen: closing it, the login-gated home action, opening
 * search, the sort tabs, and opening or closing the two category popups. Each popup shares its
 * adapter with the activity and gets a ClassificationCallback for item taps and a
 * ClassificationDismissListener for teardown. The popup is stored back into the activity's
 * firstPopup or secondPopup field so those callbacks can dismiss it. Sort taps reset
 * threeLevelIndex before loading, which ClassificationObserver relies on to load categories from
 * the first one.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

import app.bargain.listeners.ActionDispatcher;

/**
 * 分类页面点击事件
 */
public final class ClassificationClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 7 are wired by the activity or this class, and
     * code 8 (the one-level popup close button) takes the default branch.
     */
    public final int action;
    public final ClassificationActivityNew activity;

    public ClassificationClickListener(ClassificationActivityNew activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Passes the "home" key and ActionDispatcher.ACTION_1 to
                // TouristLoginEventKey.runWhenLoggedIn rather than acting directly, so the action
                // is gated on login.
                TouristLoginEventKey.runWhenLoggedIn(activity, "home", ActionDispatcher.ACTION_1);
                break;
            case 2:
                // Passes the classification title as "page_title" to SensorsHelper and calls
                // track2 with "SearchColumClick" before routing to the search page.
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_title", activity.getString(R.string.classification_title));
                sensorsHelper.track2("SearchColumClick");
                ARouter.getInstance().build("/view/search").navigation();

                break;
            case 3:
                // Inflated with a null parent, so the popup's own width and height set below
                // decide its size instead of the layout's root params.
                View contentView = LayoutInflater.from(activity).inflate(R.layout.app_classification_one_level_menu_dialog, null);
                LinearLayout closeLayout = (LinearLayout) contentView.findViewById(R.id.ll_one_level_classification_dialog_close);
                RecyclerView oneLevelRecycle = (RecyclerView) contentView.findViewById(R.id.one_level_dialog_recycle);
                /*********创建一级分类菜单***********/
                oneLevelRecycle.setAdapter(activity.oneLevelAdapter);
                // Five columns for the one-level popup grid, compared with three in the
                // three-level popup below.
                GridLayoutManager mOneLevelGridManager = new GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false);
                oneLevelRecycle.setLayoutManager(mOneLevelGridManager);

                //交互
                activity.oneLevelAdapter.onItemClickListener = new ClassificationCallback(activity, 9);

                // Code 8 falls to the default branch, which dismisses secondPopup.
                closeLayout.setOnClickListener(new ClassificationClickListener(activity, 8));
                /*********创建一级分类菜单***********/
                activity.secondPopup = new PopupWindow(contentView);
                activity.secondPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                activity.secondPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                activity.secondPopup.setAnimationStyle(R.style.PopupWindowClassificationTopAnim);
                activity.secondPopup.getContentView().setFocusable(true);
                activity.secondPopup.getContentView().setFocusableInTouchMode(true);
                activity.secondPopup.setOutsideTouchable(false);
                // A focusable popup takes key input, so the back key reaches it.
                activity.secondPopup.setFocusable(true);
                // Code 1 makes the dismiss listener clear the dimming added to oneLevelMenuBg
                // below.
                activity.secondPopup.setOnDismissListener(new ClassificationDismissListener(activity, 1));
                int sysResId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                int stateHeightSys = Resources.getSystem().getDimensionPixelSize(sysResId);
                int[] location = new int[2];
                activity.oneLevelCatalog.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
                // Both calls fill the same array, so location ends up holding screen coordinates
                // from getLocationOnScreen.
                activity.oneLevelCatalog.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                // With Gravity.TOP the y offset is the one-level list's screen top, so the popup
                // starts at that list and extends downward over it.
                activity.secondPopup.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.TOP, 0, location[1]);
                // Dims the background behind the popup; alpha 50 on a 0–255 scale is light
                // shading.
                activity.oneLevelMenuBg.getForeground().setAlpha(50);
                break;
            case 4:
                // The selected state of threeLevelMoreImage doubles as the open/closed flag for
                // the three-level popup, so the same tap toggles it.
                if (activity.threeLevelMoreImage.isSelected()) {
                    if (activity.firstPopup != null) {
                        activity.firstPopup.dismiss();
                    }
                    activity.threeLevelMoreImage.setSelected(false);

                } else {
                    View content = LayoutInflater.from(activity).inflate(R.layout.app_classification_three_level_menu_dialog, null);
                    RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.three_level_dialog_recycle);
                    /*********创建三级分类菜单***********/
                    recyclerView.setAdapter(activity.threeLevelDialogAdapter);
                    GridLayoutManager linearLayoutManagermRecyclerView = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManagermRecyclerView);
                    //交互
                    activity.threeLevelDialogAdapter.onItemClickListener = new ClassificationCallback(activity, 8);
                    /*********创建三级分类菜单***********/
                    activity.firstPopup = new PopupWindow(content);
                    // Double-checked lazy creation of the shared ScreenSizeUtils instance, built
                    // from the activity on first use.
                    if (ScreenSizeUtils.instance == null) {
                        synchronized (ScreenSizeUtils.class) {
                            if (ScreenSizeUtils.instance == null) {
                                ScreenSizeUtils.instance = new ScreenSizeUtils(activity);
                            }
                        }
                    }
                    // The popup spans the area right of the two-level list. For example, screen
                    // width 1080 minus a two-level list width 270 gives 810 pixels, and TOP|RIGHT
                    // below pins it to the right edge.
                    activity.firstPopup.setWidth(ScreenSizeUtils.instance.screenWidth - activity.twoLevelCatalog.getWidth());
                    activity.firstPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.firstPopup.setAnimationStyle(R.style.PopupWindowClassificationTopAnim);
                    activity.firstPopup.getContentView().setFocusable(true);
                    activity.firstPopup.getContentView().setFocusableInTouchMode(true);
                    activity.firstPopup.setOutsideTouchable(false);
                    activity.firstPopup.setFocusable(true);
                    activity.firstPopup.setOnDismissListener(new ClassificationDismissListener(activity, 0));
                    int sysResId2 = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                    int stateHeightSys2 = Resources.getSystem().getDimensionPixelSize(sysResId2);
                    int[] location2 = new int[2];
                    activity.threeLevelCatalog.getLocationInWindow(location2);//获取在当前窗口内的绝对坐标
                    activity.threeLevelCatalog.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
                    // The y offset is the three-level list's screen top plus its height, so the
                    // popup opens just below that list.
                    activity.firstPopup.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.TOP | Gravity.RIGHT, 0, location2[1] + activity.threeLevelCatalog.getHeight());

                    // Code 0 on the dismiss listener resets this alpha and the toggle image,
                    // keeping the flag in step when the popup closes through an item tap.
                    activity.oneLevelMenuLayout.getForeground().setAlpha(50);
                    activity.threeLevelMoreImage.setSelected(true);
                }
                break;
            case 5:
                // Each sort tab passes its sort code to toggleSort: 0, zongheSortCode or
                // saleSortCode.
                activity.toggleSort(0);
                // Resets threeLevelIndex to 0 so ClassificationObserver clears the goods list and
                // restarts chained loading from the first category.
                activity.threeLevelIndex = 0;
                activity.loadGoodsList();
                break;
            case 6:
                activity.toggleSort(activity.zongheSortCode);
                activity.threeLevelIndex = 0;
                activity.loadGoodsList();
                break;
            case 7:
                activity.toggleSort(activity.saleSortCode);
                activity.threeLevelIndex = 0;
                activity.loadGoodsList();
                break;
            default:
                // Reached by code 8 from the one-level popup close button; the null check covers a
                // tap before secondPopup exists.
                if (activity.secondPopup != null) {
                    activity.secondPopup.dismiss();
                }
                break;
        }
    }
}
