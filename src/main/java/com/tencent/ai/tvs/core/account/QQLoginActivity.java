/*
 * Short-lived host activity for a QQ login. It reads a request ID from its launch intent and lends
 * itself to TVSAuthDelegate for that request. It forwards the matching activity result back with
 * the same ID and then closes. An intent without a usable ID is reported, and the activity
 * finishes at once.
 */
package com.tencent.ai.tvs.core.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.report.ExceptionReport;
import com.tencent.ai.tvs.base.report.NewReportManager;

public class QQLoginActivity extends Activity {
    /**
     * -1 means no request. onCreate sets this from the REQ_ID extra.
     */
    private int reqId = -1;

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DMLog.i("QQLoginActivity", "onActivityResult: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
        // Only this request code is forwarded. Every result, forwarded or not, ends the activity.
        if (requestCode == 11101) {
            TVSAuthDelegate.onQQLoginActivityResult(reqId, requestCode, resultCode, data);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DMLog.i("QQLoginActivity", "onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            reqId = intent.getIntExtra("REQ_ID", -1);
        }
        // A missing extra also reads as -1, so a missing intent, a missing extra and a negative ID
        // all land here.
        if (reqId < 0) {
            NewReportManager.getInstance().send(new ExceptionReport(20008, "reqId < 0"));
            finish();
        } else {
            TVSAuthDelegate.onQQLoginActivityCreate(reqId, this);
        }
    }
}
