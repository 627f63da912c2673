/*
 * Screen that shows hour, minute and run-count values for one device named by deviceId and type.
 * Those fields are filled from the "_deivceID" and "_type" extras by the companion injector.
 * reloadData wires the back icon, finds the three TextViews and obtains SmartKitchenViewModel. It
 * then observes accTime, writes zeros, shows a loading indicator and calls getAccTime, whose
 * callback hides that indicator.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/wisdomCumRunning")
public class CumRunningActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * 设备类型
     */
    @Autowired(name = "_type")
    public String type;
    /**
     * 设备ID
     */
    @Autowired(name = "_deivceID")
    public String deviceId;


    /**
     * Created in reloadData, so it is null before that method runs.
     */
    public SmartKitchenViewModel viewModel;

    public TextView hourText;
    public TextView minText;
    public TextView runCountText;
    /**
     * This value is written as "0" into all three TextViews before the request is sent.
     */
    public static final int DEFAULT_VALUE31 = 0;
    public String pendingMessage = "";
    public String statusMessage = "";

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_wisdom_household_cum_running;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // No title bar view is built here, and the back action comes from tv_left_back_icon, which
        // reloadData wires up.
        return null;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);
    }

    @Override
    public final void reloadData() {
        IconFontTextView textView = findViewById(R.id.tv_left_back_icon);
        textView.setOnClickListener(v -> finish());
        hourText= findViewById(R.id.tv_cum_running_hour);
        minText= findViewById(R.id.tv_cum_running_min);
        runCountText= findViewById(R.id.tv_cum_running_run_count);
        viewModel= new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        // The observer is registered with this activity as lifecycle owner. The value 24 is handed
        // to ResultObserver unchanged.
        viewModel.accTime.observe(this, new ResultObserver(this, 24));
        // DEFAULT_VALUE31+"" turns the int into the string "0", so all three fields read 0 while
        // the request is pending.
        hourText.setText(DEFAULT_VALUE31+"");
        minText.setText(DEFAULT_VALUE31+"");
        runCountText.setText(DEFAULT_VALUE31+"");
        // The indicator is shown before the request and hidden only inside the getAccTime
        // callback, which ignores its error, code and msg arguments.
        showCommonLoading();
        // deviceId and type are null when the route was opened without those extras, and they are
        // passed on as they are.
        viewModel.getAccTime(deviceId, type, (error, code, msg) -> hideCommonLoading());

    }
}
