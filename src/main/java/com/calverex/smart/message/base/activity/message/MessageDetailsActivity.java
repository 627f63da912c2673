/*
 * Shows the messages of one type, given by intent extras together with an optional source id, in a
 * MessageFragment placed in fl_container. The toolbar settings icon opens the push settings route.
 * On MessageInEdit the icon and back navigation are hidden and Done is shown. MessageEditComplete,
 * posted from that Done text, restores the icon, the empty title and the up navigation.
 */
package com.calverex.smart.message.base.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.event.MessageEditComplete;
import com.calverex.smart.message.utils.StatUtils;
import com.calverex.smart.theme.ThingTheme;

public class MessageDetailsActivity extends BaseMessageActivity {
    private static final String TAG = "MessageDetailsActivity";
    public static final String TYPE_MSG_TYPE = "type";
    public static final String MSG_SRC_ID = "msg_src_id";

    /**
     * Stays 0 when the extras lack a type, which is the value initView treats as invalid.
     */
    public int type;
    public String msgSrcId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_message_details);

        initToolbar();
        initMenu();
        // Has to run before the fragment is built, since the fragment gets type and msgSrcId;
        // finish() inside it does not stop onCreate, so the transaction below still runs.
        initView();

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                MessageFragment.newInstance(type,
                        getString(R.string.message_center_alarm), msgSrcId)).commit();
    }

    private void initMenu() {
        if (null != getToolBar()) {
            setDisplayRightIconFirst(R.drawable.personal_message_setting, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    gotoNodisturbActivity(MessageDetailsActivity.this);
                    StatUtils.event("4cIwfe6deeVcNzNdqL1SV");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ImageView imageView = getToolBar().findViewById(R.id.iv_menu_first);
            imageView.setColorFilter(ThingTheme.INSTANCE.getColor(this, R.color.thing_theme_color_b2_n5));
        }
        setDisplayHomeAsUpEnabled();

    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // No extras, or a type of 0 or missing, closes the screen.
        if (null == bundle || 0 == bundle.getInt(TYPE_MSG_TYPE, 0)) {
            finish();
        } else {
            type = bundle.getInt(TYPE_MSG_TYPE);
            // Replaces the empty default with null when the extra is absent.
            msgSrcId = bundle.getString(MSG_SRC_ID, null);
        }
    }

    @Override
    public void messageInEdit() {
        ImageView imageView = getToolBar().findViewById(R.id.iv_menu_first);
        imageView.setVisibility(View.GONE);
        setMenuItemDoneVisible(true);
        dismissNavigation();
    }

    /**
     * Undoes the changes made by messageInEdit, with an empty title in place of the selection
     * count.
     */
    public void onEvent(MessageEditComplete event) {
        ImageView imageView = getToolBar().findViewById(R.id.iv_menu_first);
        imageView.setVisibility(View.VISIBLE);
        setMenuItemDoneVisible(false);
        setTitle("");
        setDisplayHomeAsUpEnabled();
    }

    /**
     * Opens the push / no-disturb settings page.
     */
    private void gotoNodisturbActivity(Context context) {
        // MessageApp maps "push_setting" to NodisturbSwitchActivity.
        UrlBuilder urlBuilder = new UrlBuilder(context, "push_setting");
        UrlRouter.execute(urlBuilder);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
