package com.calverex.smart.jsbridge.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * The title bar of the screen showing the page: its title, colour, visibility and one right-hand
 * button that calls the page back when tapped. Runs on the UI thread.
 */
public class NavigatorComponent implements INativeComponent {

    @Override
    public Object doAction(HybridContext context, int actionId, Object params) {
        Activity activity = context.getCurrentActivity();
        if (actionId == R.id.navigator_finish_action) {
            if (activity != null) {
                activity.finish();
            }
            return null;
        }
        if (!(activity instanceof BaseActivity) || ((BaseActivity) activity).getToolBar() == null) {
            return null;
        }
        Toolbar toolbar = ((BaseActivity) activity).getToolBar();
        if (actionId == R.id.navigator_set_title_action) {
            activity.setTitle((String) params);
        } else if (actionId == R.id.navigator_set_toolbar_bg_color_action) {
            try {
                toolbar.setBackgroundColor(Color.parseColor((String) params));
            } catch (RuntimeException e) {
                // not a colour: the bar keeps its colour
            }
        } else if (actionId == R.id.navigator_hide_toolbar_action) {
            toolbar.setVisibility(View.GONE);
        } else if (actionId == R.id.navigator_show_toolbar_action) {
            toolbar.setVisibility(View.VISIBLE);
        } else if (actionId == R.id.navigator_set_righturl_clickurl_action) {
            Object[] args = (Object[]) params;
            setRightButton(toolbar, (String) args[0], (View.OnClickListener) args[1]);
        } else if (actionId == R.id.navigator_set_righturl_notification_clickurl_action) {
            Object[] args = (Object[]) params;
            String title = Boolean.TRUE.equals(args[1]) ? args[0] + " \u2022" : (String) args[0];
            setRightButton(toolbar, title, (View.OnClickListener) args[2]);
        }
        return null;
    }

    private static void setRightButton(final Toolbar toolbar, String title, final View.OnClickListener listener) {
        toolbar.getMenu().clear();
        MenuItem item = toolbar.getMenu().add(title);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onClick(toolbar);
                return true;
            }
        });
    }

    @Override
    public int getId() {
        return R.id.navigator_component;
    }
}
