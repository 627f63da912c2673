package com.calverex.smart.feedback.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.jsbridge.base.webview.WebViewFragment;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * The help centre page: the help centre's web page (the "Uri" extra, or the help_center domain's page
 * of the "key" extra, main_page when none) shown in the web view.
 */
public class PersonHelperHyActivity extends BaseActivity {

    private static final String TAG = "PersonHelperHyActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.content + 1);
        setContentView(content);
        String uri = getIntent().getStringExtra(WebViewFragment.EXTRA_URI);
        if (TextUtils.isEmpty(uri)) {
            String key = getIntent().getStringExtra("key");
            uri = ThingHomeSdk.getUserInstance().queryDomainByBizCodeAndKeyFromCache("help_center",
                    TextUtils.isEmpty(key) ? "main_page" : key);
        }
        if (savedInstanceState == null && !TextUtils.isEmpty(uri)) {
            WebViewFragment fragment = new WebViewFragment();
            Bundle args = new Bundle();
            args.putString(WebViewFragment.EXTRA_URI, uri);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commit();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
