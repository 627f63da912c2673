/*
 * Hosts a CertificationWebFragment and copies the launching Intent's data and extras into the
 * fragment's arguments. The activity listens on the SDK event bus from creation until destroy and
 * finishes when a WebPageCloseEventModel carries the fragment's page tag. Every finish posts a
 * QueryCertificationEventModel. The back key is routed to the fragment so that pending
 * file-chooser callbacks are answered first.
 */
package com.calverex.smart.sim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.jsbridge.event.WebPageCloseEventModel;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sim.R;
import com.calverex.smart.sim.event.QueryCertificationEventModel;
import com.calverex.stencil.base.activity.BaseActivity;

public class CertificationWebViewActivity extends BaseActivity {
    /**
     * Milliseconds since the epoch at view setup; it is static, so each creation overwrites it for
     * all instances.
     */
    public static long start_act;
    private CertificationWebFragment mWebViewFragment;

    private void initView() {
        start_act = System.currentTimeMillis();
        // Registered before the fragment exists, which is why onEvent checks for a null fragment.
        ThingSdk.getEventBus().register(this);
        setContentView(R.layout.zalrivex_activity_certification_web);
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.mWebViewFragment = new CertificationWebFragment();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // The Intent's data Uri takes precedence over a "Uri" string extra.
        bundle.putString("Uri", intent.getData() != null ? intent.getData().toString() : intent.getStringExtra("Uri"));
        bundle.putBoolean("Login", intent.getBooleanExtra("Login", true));
        // A non-empty "_thing_navTitle" extra takes precedence over "Title".
        bundle.putString("Title", TextUtils.isEmpty(intent.getStringExtra("_thing_navTitle")) ? intent.getStringExtra("Title") : intent.getStringExtra("_thing_navTitle"));
        bundle.putBoolean("enableResetTitle", intent.getBooleanExtra("enableResetTitle", true));
        bundle.putBoolean("enableRightMenu", intent.getBooleanExtra("enableRightMenu", true));
        bundle.putBoolean("Toolbar", intent.getBooleanExtra("Toolbar", true));
        bundle.putBoolean("enableLeftArea", intent.getBooleanExtra("enableLeftArea", true));
        bundle.putBoolean("enablePageLoading", intent.getBooleanExtra("enablePageLoading", true));
        bundle.putString("transition_type", intent.getStringExtra("transition_type"));
        // -1 when the extra is absent.
        bundle.putInt("leftMenuId", intent.getIntExtra("leftMenuId", -1));
        this.mWebViewFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.web_container, this.mWebViewFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish on every finish path, including a close triggered by onEvent.
        ThingSdk.getEventBus().post(new QueryCertificationEventModel());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    public void onEvent(WebPageCloseEventModel eventModel) {
        // Events carrying another page's tag are ignored.
        if (eventModel == null || this.mWebViewFragment == null || !eventModel.getPageTag().equals(this.mWebViewFragment.getPageTag())) {
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; the fragment's return value decides whether the key counts
        // as handled.
        if (!isFinishing() && keyCode == 4) {
            return this.mWebViewFragment.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return "WebVerifyActivity";
    }

    @Override
    public boolean needLogin() {
        // Reads the same "Login" flag passed to the fragment, with the same default of true.
        return getIntent().getBooleanExtra("Login", true);
    }
}
