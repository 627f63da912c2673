/*
 * Base for message screens that react to edit mode events. While resumed it is registered on the
 * SDK event bus. A MessageInEdit event retitles the screen and then calls the subclass hook
 * messageInEdit, and the Done text in the toolbar posts MessageEditComplete. Menu clicks go
 * through a list of added listeners, but only after setOnMenuItemClickListener has installed the
 * dispatcher on the toolbar.
 */
package com.calverex.smart.message.base.activity.message;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.event.MessageEditComplete;
import com.calverex.smart.message.base.event.MessageInEdit;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageActivity extends BaseActivity {
    /**
     * Created on the first add and cleared in onDestroy; listeners are asked in the order they
     * were added.
     */
    private List<Toolbar.OnMenuItemClickListener> mOnMenuItemClickListenerList;

    public void addOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        if (mOnMenuItemClickListenerList == null) {
            mOnMenuItemClickListenerList = new ArrayList<>();
        }

        // Adding the same listener twice keeps one entry, so it is never asked twice for one
        // click.
        if (!mOnMenuItemClickListenerList.contains(listener)) {
            mOnMenuItemClickListenerList.add(listener);
        }
    }

    /**
     * Called after the title has been updated for an edit mode event, so a subclass can change its
     * toolbar to match.
     */
    public abstract void messageInEdit();

    public void dismissNavigation() {
        if (null != getToolBar()) {
            getToolBar().setNavigationIcon(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mOnMenuItemClickListenerList) {
            mOnMenuItemClickListenerList = null;
        }
    }

    public void onEvent(MessageInEdit event) {
        // A positive count fills the selected-items format string, so 3 gives that text with 3;
        // zero or a negative count shows the plain edit title.
        if (event.selectedNum > 0) {
            setTitle(String.format(getResources().getString(R.string.thing_message_item_selected), event.selectedNum));
        } else {
            setTitle(getString(R.string.edit));
        }
        messageInEdit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause and registering on resume means the activity only gets edit
        // events while it is in the foreground.
        ThingSdk.getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ThingSdk.getEventBus().register(this);
    }

    public void setMenuItemDoneVisible(boolean visible) {
        if (null != getToolBar()) {
            // Each call sets the text, color and a new click listener again, so calling it
            // repeatedly only replaces the same handler.
            TextView textView = getToolBar().findViewById(R.id.tv_right_color);
            textView.setText(R.string.done);
            textView.setTextColor(ThingTheme.INSTANCE.getColor(this, R.color.thing_theme_color_m1));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ThingSdk.getEventBus().post(new MessageEditComplete());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMenuItemVisible(@IdRes int id, boolean visible) {
        // Unlike the other helpers this does not check the toolbar for null, so it needs a toolbar
        // with a menu.
        setMenuItemVisible(getToolBar().getMenu().findItem(id), visible);
    }

    public void setMenuItemVisible(MenuItem menudItem, boolean visible) {
        // A null item is ignored, and setVisible is called only when the state actually changes.
        if (null != menudItem && menudItem.isVisible() != visible) {
            menudItem.setVisible(visible);
        }
    }

    public void setOnMenuItemClickListener() {
        if (null != getToolBar()) {
            getToolBar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public boolean onMenuItemClick(MenuItem item) {

                    // The first listener that returns true consumes the click; if none does, or
                    // none are added, the click is tracked and false is returned.
                    if (null != mOnMenuItemClickListenerList && mOnMenuItemClickListenerList.size() > 0) {
                        for (Toolbar.OnMenuItemClickListener listener : mOnMenuItemClickListenerList) {
                            if (listener.onMenuItemClick(item)) {
                                SensorsDataAutoTrackHelper.trackMenuItem(item);
                                return true;
                            }
                        }
                    }

                    SensorsDataAutoTrackHelper.trackMenuItem(item);
                    return false;
                }
            });

        }
    }
}
