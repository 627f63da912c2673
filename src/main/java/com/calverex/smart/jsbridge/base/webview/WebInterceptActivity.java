package com.calverex.smart.jsbridge.base.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.jsbridge.router.WebContainerLaunch;
import com.calverex.smart.jsbridge.R;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * Shown instead of a page that the web container intercepted (extra "interceptUrl"): tells the
 * user the address is not secure and opens it in the web container only when asked to.
 */
public class WebInterceptActivity extends BaseActivity {

    private static final String TAG = "WebInterceptActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra("interceptUrl");
        setContentView(R.layout.thing_web_intercept_activity);
        ((TextView) findViewById(R.id.tv_intercept_url)).setText(url);
        findViewById(R.id.btn_intercept_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("Uri", url);
                WebContainerLaunch.startBrowser(WebInterceptActivity.this, extras);
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
