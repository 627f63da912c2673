/*
 * Shows the result of one weight measurement passed in through the key_weight and key_date extras.
 * reloadData binds the views and chooses between a no-result message and the formatted weight with
 * its date. The re-measure view and the title-bar back button are both wired to
 * MeasureResultClickListener. Pressing the back key also posts event_key_finish on LiveEventBus.
 */
package com.belnovia.belnovia.business.smartscale;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.ProgressRing;

@Route(path = "/view/measureResult")
public class MeasureResultActivity extends AppBaseActivity {
    @Autowired(name = "key_weight")
    public double weight;
    @Autowired(name = "key_date")
    public String date;
    public TextView weightText;
    public TextView dateText;
    public View reMeasureView;
    public ProgressRing progressRing;
    public View ringContainer;
    public TextView contentText;
    public View dividerView;
    public  TextView descText;

    @Override
    public final void reloadData() {
        weightText = findViewById(R.id.tv_weight);
        dateText = findViewById(R.id.tv_date);
        reMeasureView = findViewById(R.id.tv_re_measure);
        progressRing = findViewById(R.id.ring_circle);
        ringContainer = findViewById(R.id.cons_ring);
        descText = findViewById(R.id.tv_desc);
        contentText = findViewById(R.id.tv_content);
        dividerView = findViewById(R.id.view_divider);

        // A weight of zero or below hides the ring and shows the retry prompt. This is also what
        // happens when no key_weight extra arrived, since the field then stays at 0.
        if (weight <= 0) {
            ringContainer.setVisibility(View.GONE);
            descText.setText("无测量结果");
            contentText.setText("重新站到秤上再试一试？");
        } else {
            // The weight is shown to one decimal place, so 72.46 becomes "72.5". The date string
            // is shown exactly as it was passed in.
            String result = String.format("%.1f",weight);
            progressRing.setFinishProgress(true);
            weightText.setText(result);
            dateText.setText(date);
        }
        // The re-measure view is wired in both branches; its listener gets code 1, while the
        // title-bar back button gets code 0.
        reMeasureView.setOnClickListener(new MeasureResultClickListener(this, 1));
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        titleBar = (NormalTitleBar) titleBarFactory.create(513);
        String title = getResources().getString(R.string.title_app_activity_weight_measure_result);
        titleBar.setTitle(title);
        titleBar.setLeftClickListener(new MeasureResultClickListener(this, 0));
        return titleBar.rootView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_measure_result;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_weight_measure_result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The event is posted before super.onKeyDown runs, and the key is still passed on, so
            // the default back handling is kept.
            LiveEventBus.get("event_key_finish").post("");
        }
        return super.onKeyDown(keyCode, event);
    }
}
