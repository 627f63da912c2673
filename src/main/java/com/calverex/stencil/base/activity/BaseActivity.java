package com.calverex.stencil.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.tab.PagerTab;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.R;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.smart.uispecs.component.ProgressUtils;

/**
 * Base of the smart-home screens. It applies the app theme (unless the screen brings its own) and
 * the theme's UI mode, colours the system bars, and runs the title bar: the layout's
 * toolbar_top_view with its centred tv_menu_title and the v_title_down_line under it. A subclass
 * calls initToolbar() after setContentView and then sets title, navigation and menu.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar mToolBar;
    /** Colour of the title bar when the screen sets one, -1 while it keeps the theme's bar. */
    public int mTitleBarColor = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!isUseCustomTheme()) {
            setTheme(R.style.Thing_Stencil_Theme);
        }
        if (isAdaptTheme()) {
            int mode = ThingTheme.getAppUiMode();
            getDelegate().setLocalNightMode(mode == 1 ? AppCompatDelegate.MODE_NIGHT_YES
                    : mode == 3 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        if (isDefaultScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initSystemBarColor();
    }

    /** The screen's own pad style, or null when it shows on a pad as on a phone. */
    public PadStyleAdapter getCustomPadStyleAdapter() {
        return null;
    }

    /** Name of the screen for logs and statistics. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /** True keeps the screen in portrait; a screen that turns or sets its own orientation returns false. */
    public boolean isDefaultScreenOrientation() {
        return true;
    }

    /** Whether the screen is only for a signed-in user. */
    public boolean needLogin() {
        return true;
    }

    /** True when the screen sets its own theme instead of the app theme. */
    protected boolean isUseCustomTheme() {
        return false;
    }

    /** True when the screen draws itself in its night colours. */
    public boolean useNightMode() {
        return false;
    }

    /** True when the screen follows the theme's UI mode (dark, light, system). */
    protected boolean isAdaptTheme() {
        return true;
    }

    /** Status bar in the title bar's colour, with dark icons on a light colour. */
    public void initSystemBarColor() {
        int color = mTitleBarColor == -1 ? ThingTheme.B2 : mTitleBarColor;
        CommonUtil.initSystemBarColor(this, color, true, ThingTheme.isLightColor(color));
    }

    public void initToolbar() {
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
        }
        if (mToolBar != null) {
            mToolBar.setTitle("");
            if (mTitleBarColor != -1) {
                mToolBar.setBackgroundColor(mTitleBarColor);
            }
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mToolBar == null) {
            return;
        }
        TextView titleView = mToolBar.findViewById(R.id.tv_menu_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            mToolBar.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void hideTitleBarLine() {
        View line = findViewById(R.id.v_title_down_line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    public void setDisplayHomeAsUpEnabled() {
        setDisplayHomeAsUpEnabled(null);
    }

    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        setDisplayHomeAsUpEnabled(mTitleBarColor == -1 || ThingTheme.isLightColor(mTitleBarColor)
                ? ToolbarIcon.BACK.getResId() : ToolbarIcon.BACK_WHITE.getResId(), listener);
    }

    /** Shows the icon as navigation; a null listener goes back. */
    public void setDisplayHomeAsUpEnabled(@DrawableRes int iconRes, View.OnClickListener listener) {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setNavigationIcon(iconRes);
        mToolBar.setNavigationOnClickListener(listener != null ? listener : v -> onBackPressed());
    }

    /**
     * The navigation icon with its listener; showTitle false also clears the title that the
     * toolbar shows beside it.
     */
    public void setDisplayHomeAsUpEnabled(@DrawableRes int iconRes, boolean showTitle, View.OnClickListener listener) {
        setDisplayHomeAsUpEnabled(iconRes, listener);
        if (!showTitle && mToolBar != null) {
            mToolBar.setTitle("");
        }
    }

    /** Shows the title beside the navigation icon and hands back its text view, or null without a title bar. */
    public TextView setReturnTitle(CharSequence title) {
        setTitle(title);
        if (mToolBar == null) {
            return null;
        }
        TextView titleView = mToolBar.findViewById(R.id.tv_menu_title);
        if (titleView != null) {
            return titleView;
        }
        for (int i = 0; i < mToolBar.getChildCount(); i++) {
            if (mToolBar.getChildAt(i) instanceof TextView) {
                return (TextView) mToolBar.getChildAt(i);
            }
        }
        return null;
    }

    /** A "Cancel" text in place of the navigation icon; it goes back. */
    public void setDisplayHomeAsCancel() {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setNavigationIcon(null);
        setDisplayHomeAsCancel(v -> onBackPressed());
    }

    /** A "Cancel" text at the start of the title bar that calls the listener; returns it. */
    public TextView setDisplayHomeAsCancel(View.OnClickListener listener) {
        if (mToolBar == null) {
            return new TextView(this);
        }
        TextView cancel = addToolbarText(getString(R.string.cancel), Gravity.START, ThingTheme.B2().getN1());
        cancel.setId(R.id.tv_cancel);
        cancel.setOnClickListener(listener);
        return cancel;
    }

    /** A text at the start of the title bar that calls the listener, for the caller to name; returns it. */
    public TextView setDisplayLeftTitle(View.OnClickListener listener) {
        if (mToolBar == null) {
            return new TextView(this);
        }
        TextView left = addToolbarText("", Gravity.START, ThingTheme.B2().getN1());
        left.setOnClickListener(listener);
        return left;
    }

    /** A "Save" text in the main colour at the right end of the title bar; returns it. */
    public TextView setDisplayRightRedSave(View.OnClickListener listener) {
        if (mToolBar == null) {
            return new TextView(this);
        }
        TextView save = addToolbarText(getString(R.string.save), Gravity.END, ThingTheme.M1);
        save.setOnClickListener(listener);
        return save;
    }

    /** The first icon at the right end of the title bar (the toolbar's iv_menu_first), shown with its click listener; returns it. */
    public ImageView setDisplayRightIconFirst(int icon, View.OnClickListener listener) {
        if (mToolBar == null) {
            return new ImageView(this);
        }
        ImageView view = mToolBar.findViewById(R.id.iv_menu_first);
        if (view == null) {
            return new ImageView(this);
        }
        view.setImageResource(icon);
        view.setOnClickListener(listener);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /** A back icon at the left end of the title bar with its click listener; returns it. */
    public ImageView setDisplayLeftFirstIcon(View.OnClickListener listener) {
        ImageView view = new ImageView(this);
        view.setImageResource(ToolbarIcon.BACK.getResId());
        view.setOnClickListener(listener);
        if (mToolBar != null) {
            mToolBar.addView(view, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        return view;
    }

    private TextView addToolbarText(String text, int gravity, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, gravity | Gravity.CENTER_VERTICAL);
        mToolBar.addView(view, params);
        return view;
    }

    public void setMenu(@MenuRes int menuRes, Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar == null) {
            return;
        }
        mToolBar.getMenu().clear();
        mToolBar.inflateMenu(menuRes);
        mToolBar.setOnMenuItemClickListener(listener);
    }

    /** Covers the page with the loading view until hideLoading. */
    public void showLoading() {
        ProgressUtils.showLoadingViewFullPage(this);
    }

    public void hideLoading() {
        ProgressUtils.hideLoadingViewFullPage();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** A tab row for the pager's pages, shown in the title bar; returns it for its caller to set up. */
    public PagerTab setPagerTabShow(ViewPager viewPager) {
        PagerTab pagerTab = new PagerTab(this);
        pagerTab.setViewPager(viewPager);
        if (mToolBar != null) {
            mToolBar.addView(pagerTab);
        }
        return pagerTab;
    }

    /** Closes the screen with the back transition. */
    public void finishActivity() {
        ActivityUtils.back(this);
    }

    /** A key pressed while a panel (menu) of the screen is open; the base screen leaves it unhandled. */
    public boolean onPanelKeyDown(int featureId, android.view.KeyEvent event) {
        return false;
    }
}
