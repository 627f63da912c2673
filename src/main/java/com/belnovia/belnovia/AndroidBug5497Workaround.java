/*
 * Resizes an activity's content child whenever the visible window area changes, and treats a large
 * shrink as the soft keyboard appearing. The constructor takes the first child of the content
 * frame, registers a global-layout listener on it, then caches its layout params. On each pass the
 * listener compares the new visible height with the one stored at the last change. Only when they
 * differ does it rewrite the cached params' height and request layout.
 */
package com.belnovia.belnovia;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.theme.StatusBarCompat;

public class AndroidBug5497Workaround {

    public View contentView;
    /**
     * Visible height from the last handled change. It starts at 0, so the first real layout pass
     * always counts as a change.
     */
    public int previousVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    public AndroidBug5497Workaround(final Activity hostActivity) {
        FrameLayout content = hostActivity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // The params are cached after this registration. The listener runs on a later layout pass,
        // and by then the field is set.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 需要考虑全面屏的底部虚拟导航栏
                        int statusbarHeight = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? StatusBarCompat.getStatusBarHeight(hostActivity) : 0;
                        // The status bar height is added back only above API 23, and the
                        // navigation bar height is subtracted only when a bar is present.
                        int navigationBarHeight = ScreenInfoUtils.hasNavigationBar(hostActivity) ? ScreenInfoUtils.getNavigationBarHeight(hostActivity) : 0;
                        //获取当前界面可视部分
                        Rect r = new Rect();
                        contentView.getWindowVisibleDisplayFrame(r);
                        //当前可视化高度
                        int visibleHeight = r.bottom - r.top + statusbarHeight - navigationBarHeight;
                        //如果两次高度不一致
                        if (visibleHeight != previousVisibleHeight) {
                            // 界面出现变化都会调用这个监听事件
                            int rootViewHeight = contentView.getRootView().getHeight();
                            // 减去底部导航栏高度
                            int navigationBarHeight2 = ScreenInfoUtils.hasNavigationBar(hostActivity) ? ScreenInfoUtils.getNavigationBarHeight(hostActivity) : 0;
                            rootViewHeight = rootViewHeight - navigationBarHeight2;
                            // Example: root 2340 with no navigation bar, and a visible frame of
                            // 1400 plus a status bar of 80, gives 1480. The difference of 860
                            // exceeds 2340/4 = 585, so the keyboard branch runs.
                            int heightDifference = rootViewHeight - visibleHeight;
                            // Root minus the difference always equals visibleHeight, 1480 in the
                            // example. The keyboard branch adds the 60dp dimension and the
                            // navigation bar height to it.
                            int usableHeightSansKeyboard;
                            //当前可视区域高度
                            usableHeightSansKeyboard = rootViewHeight - heightDifference;

                            //高度差大于根部视图的4分之1表示弹出键盘
                            if (heightDifference > (rootViewHeight / 4)) {
                                // keyboard probably just became visible
                                //可视区域高度加上顶部按钮高度和底部导航栏高度
                                contentLayoutParams.height = usableHeightSansKeyboard + hostActivity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_60) + navigationBarHeight2;
                            } else {
                                // keyboard probably just became hidden
                                contentLayoutParams.height = (rootViewHeight) - 0;
                            }
                            // Changing the params' height alone does not re-measure the view, so a
                            // layout request follows.
                            contentView.requestLayout();
                            // Updated only inside this branch, so later passes with the same
                            // height change nothing.
                            previousVisibleHeight = visibleHeight;
                        }

                    }
                });
        //获得根部视图布局参数
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

}
