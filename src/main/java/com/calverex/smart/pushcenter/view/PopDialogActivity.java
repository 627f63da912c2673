/*
 * Displays a push message as a pop window for a few seconds and then closes itself. onCreate reads
 * the title, content and media from the intent's "bundle" extra, builds a PCenterPopWindow, and
 * starts a countdown. The countdown's ticks show and then dismiss the window, and its finish
 * callback finishes the activity. The tick field carries that state between callbacks.
 */
package com.calverex.smart.pushcenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.pushcenter.R;
import com.calverex.smart.pushcenter.bean.Media;
import com.calverex.stencil.app.Constant;

public class PopDialogActivity extends Activity {

    public Context context;
    public int tick = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_dialog);
        this.context = this;
        Intent intent = getIntent();
        // Requires a "bundle" extra; without one, bundle is null and the next line throws.
        Bundle bundle = intent.getBundleExtra("bundle");
        String title = bundle.getString("title");
        String content = bundle.getString("content");
        Media media = (Media) bundle.getSerializable("media");
        // This local shadows the field and is used only to pick the inflater, falling back to this
        // activity when there is no foreground activity.
        Activity context = Constant.getForeActivity();
        if (context == null) {
            context = this;
        }
        LayoutInflater layoutParent = LayoutInflater.from(context);
        View view = layoutParent.inflate(R.layout.pushcenter_pop_top, null);
        PCenterPopWindow popWindow = new PCenterPopWindow(view, (Activity) this.context, title, content, media);
        performCountDown(popWindow);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Drops whatever exit animation callers pass, always using 0, while keeping the enter
        // animation.
        super.overridePendingTransition(enterAnim, 0);
    }


    // Shows the pop window on the first tick, dismisses it on the next, then finishes the activity
    private void performCountDown(PCenterPopWindow popWindow) {
        // A 3000 ms total with a 2000 ms interval gives a tick at start and at most one more
        // before onFinish, so the window lasts about two to three seconds.
        CountDownTimer timer = new CountDownTimer(3000, 2000) {
            public void onTick(long millisUntilFinished) {
                // tick is only ever raised from 0 to 1, so every tick after the first takes the
                // dismiss branch.
                if (tick == 0) {
                    tick++;
                    try {
                        popWindow.show();
                    } catch (Exception e) {
                        L.e("Push-PopDialogActivity", e.getMessage());
                    }
                } else {
                    popWindow.dismiss();
                }
            }

            public void onFinish() {
                finish();
            }
        };
        timer.start();

    }
}
