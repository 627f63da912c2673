package com.calverex.smart.api.router;

import android.app.Activity;
import android.os.Bundle;

/**
 * Takes the "com.calverex.smart.action.router" intents that the push handlers put behind a
 * notification: opens the page of its "url" with its "params" and goes away.
 */
public class RouterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UrlRouter.execute(this, getIntent().getStringExtra("url"), getIntent().getBundleExtra("params"));
        finish();
    }
}
