/*
 * Lets the user choose the weekdays a do-not-disturb timer repeats on and returns the choice to
 * the caller. The choice travels as a seven-character string of '1' and '0', one per day from
 * Sunday to Saturday, the order of sWeekDay. It arrives in EXTRA_CHOOSE_DAY, is expanded into
 * checkBoolean for the multi-check adapter, and is rebuilt from that array on every toggle. It is
 * returned with RESULT_OK when the user goes back.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbMultiCheckAdapter;

/**
 * 免打扰定时的重复日期选择
 */
public class ReceiverNoDisturbTimerOptionActivity extends BaseCameraActivity {
    private static final String TAG = "ReceiverNoDisturbTimerOptionActivity";
    public static final String EXTRA_CHOOSE_DAY = "extra_choose_day";
    /**
     * The all-days default is overwritten in initData by the intent extra.
     */
    private String mItemOption = "1111111";

    private Context context;
    private static final int[] sWeekDay = new int[]{
            R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday
    };

    public CameraReceiverNoDisturbMultiCheckAdapter adapter;
    /**
     * The activity and the adapter share this array: itemStringToBoolean fills it, it is passed to
     * the adapter, and handleCheckChanged updates it.
     */
    public boolean[] checkBoolean = new boolean[7];
    public CameraReceiverNoDisturbMultiCheckAdapter.OnOnlyOneCheckListener oneCheckListener = new CameraReceiverNoDisturbMultiCheckAdapter.OnOnlyOneCheckListener() {

        @Override
        public void onOnlyOneClick(int position, boolean checked) {
            CameraToastUtil.shortToast(context, R.string.scene_no_repeat_selected);
        }
    };
    public CameraReceiverNoDisturbMultiCheckAdapter.OnItemClickListener onItemClickListener =
            (view, position, isChecked) -> handleCheckChanged(view, position, isChecked);

    /**
     * Rebuilds the string from scratch. For example, {true,false,false,false,false,false,true}
     * gives "1000001", which is Sunday and Saturday.
     */
    private void booleanArrayToString(boolean[] checkBoolean) {
        mItemOption = "";
        for (int i = 0; i < checkBoolean.length; i++) {
            if (checkBoolean[i]) {
                mItemOption += "1";
            } else {
                mItemOption += "0";
            }
        }
    }

    private String[] getWeekDays() {
        String[] weeks = new String[ReceiverNoDisturbTimerOptionActivity.sWeekDay.length];
        for (int i = 0; i < sWeekDay.length; i++) {
            weeks[i] = getString(sWeekDay[i]);
        }
        return weeks;
    }

    private void initData() {
        Intent intent = this.getIntent();
        mItemOption = intent.getStringExtra(EXTRA_CHOOSE_DAY);
        getWeekDays();
    }

    private void initViews() {
        RecyclerView categorylist = findViewById(R.id.lv_choose_clock_day);
        // The day names and the boolean array must list seven entries in the same Sunday-first
        // order, so that row i matches character i.
        adapter = new CameraReceiverNoDisturbMultiCheckAdapter(getWeekDays(), itemStringToBoolean(mItemOption), context);
        categorylist.setAdapter(adapter);
        categorylist.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Writes into the shared checkBoolean and returns that same array. Any character other than
     * '1' counts as unchecked; for example, "0111110" checks Monday to Friday. The string must be
     * no longer than seven characters.
     */
    private boolean[] itemStringToBoolean(String mItemOption) {
        for (int j = 0; j < mItemOption.length(); j++) {
            if (mItemOption.charAt(j) == '1') {
                checkBoolean[j] = true;
            } else {
                checkBoolean[j] = false;
            }
        }
        return checkBoolean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.camera_receiver_nodisturb_timer_option);

        this.context = this;

        initToolbar();
        initData();
        initViews();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled(null);
        setTitle(R.string.repeat);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the string as last rebuilt. If nothing was toggled, it is the string that was
        // received.
        intent.putExtra(EXTRA_CHOOSE_DAY, mItemOption);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        // setResult has to come before super.onBackPressed finishes the activity, or the result
        // would not reach the caller.
        super.onBackPressed();
    }

    /**
     * 处理选项改变
     */
    private void handleCheckChanged(View view, int position, boolean isChecked) {
        // position indexes checkBoolean directly, so it must be the adapter row, with 0 for
        // Sunday.
        checkBoolean[position] = isChecked;
        booleanArrayToString(checkBoolean);
    }

    @Override
    public String getPageName() {
        // Returns the tag constant rather than a localized title.
        return ReceiverNoDisturbTimerOptionActivity.TAG;
    }
}
