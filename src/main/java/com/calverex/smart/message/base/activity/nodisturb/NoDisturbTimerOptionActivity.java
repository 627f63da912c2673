/*
 * Lets the user pick the weekdays a do-not-disturb period repeats on, and returns the choice as a
 * seven-character mask. The incoming mask from "extra_choose_day_mode" is unpacked into
 * checkBoolean and shown by a MultiCheckAdapter with Sunday-first day labels. Each item click
 * updates checkBoolean and rebuilds mItemOption from it. Pressing back returns mItemOption under
 * EXTRA_CHOOSE_DAY with RESULT_OK.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.nodisturb.MultiCheckAdapter;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;

public class NoDisturbTimerOptionActivity extends BaseActivity {
    private static final String TAG = "NoDisturbTimerOptionActivity";
    private Context context;
    private RecyclerView mLv_choose_clock_day;
    private TextView mTv_tip;
    private String mItemOption = "1111111";
    public final static String EXTRA_CHOOSE_DAY = "extra_choose_day";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_nodisturb_timer_option);
        this.context = this;
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.repeat);
        initData();
        initViews();
    }

    /**
     * Resolves the labels in sWeekDay order, so label index 0 (Sunday) lines up with mask
     * character 0.
     */
    private String[] getWeekDays() {
        String[] weekdays = new String[sWeekDay.length];
        for (int i = 0; i < sWeekDay.length; i++) {
            weekdays[i] = getString(sWeekDay[i]);
        }
        return weekdays;
    }

    /**
     * Holds one slot per day, with index 0 for Sunday. It is filled from the incoming mask and
     * updated on every item click.
     */
    public boolean[] checkBoolean = new boolean[7];

    private String booleanArrayToString(boolean[] chechArray) {
        // Rebuilds the mask from nothing on each call. For example, Monday to Friday checked gives
        // "0111110".
        mItemOption = "";
        for (int i = 0; i < chechArray.length; i++) {
            if (chechArray[i]) {
                mItemOption += "1";

            } else {
                mItemOption += "0";
            }
        }
        return mItemOption;
    }

    public MultiCheckAdapter.OnOnlyOneCheckListener oneCheckListener = new MultiCheckAdapter.OnOnlyOneCheckListener() {
        @Override
        public void onOnlyOneClick(int i, boolean checked) {
            ToastUtil.shortToast(context, R.string.scene_no_repeat_selected);
        }
    };

    public MultiCheckAdapter.OnItemClickListener onItemClickListener = new MultiCheckAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, boolean checked) {
            // position is the day index in sWeekDay order. The mask is rebuilt right away, so back
            // always returns the latest choice.
            checkBoolean[position] = checked;
            booleanArrayToString(checkBoolean);
        }
    };

    public MultiCheckAdapter adapter;

    private void initData() {
        Intent intent = getIntent();
        // Replaces the "1111111" default with the caller's mask.
        mItemOption = intent.getStringExtra("extra_choose_day_mode");
        getWeekDays();
    }

    private void initViews() {
        mLv_choose_clock_day = (RecyclerView) findViewById(R.id.lv_choose_clock_day);
        mTv_tip = (TextView) findViewById(R.id.tv_tip);
        adapter = new MultiCheckAdapter(getWeekDays(), itemStringToBoolean(mItemOption), context);
        mLv_choose_clock_day.setAdapter(adapter);
        mLv_choose_clock_day.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnOnlyOneItemClickListener(oneCheckListener);
    }

    private static final int[] sWeekDay = {
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday,
    };

    /**
     * Reads as many characters as the string holds. '1' checks a day and any other character
     * leaves it unchecked; for example, "1000001" checks Sunday and Saturday.
     */
    private boolean[] itemStringToBoolean(String itemString) {
        for (int i = 0; i < itemString.length(); i++) {
            if (itemString.charAt(i) == '1') {
                checkBoolean[i] = true;
            } else {
                checkBoolean[i] = false;
            }
        }
        return checkBoolean;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity, so the caller
        // receives the mask.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CHOOSE_DAY, mItemOption);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
