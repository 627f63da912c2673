/*
 * Hosts the authorization WebView fragment in a full-screen activity. onCreate copies the target
 * URL, title and display flags from the launching intent into the fragment's arguments and adds
 * the fragment to the frame. The activity stays registered on the SDK event bus until onDestroy.
 * An AuthorizeFinishModel event closes the page through the fragment, and the back key is handed
 * to the fragment.
 */
package com.calverex.smart.alexa.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.alexa.authorize.R;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeFinishModel;
import com.calverex.smart.sdk.ThingSdk;

/**
 * Acts as a container activity for WebView.
 */
public class AuthorizeWebViewActivity extends AppCompatActivity {

    /**
     * Set in onCreate; onEvent still checks it for null.
     */
    private AuthorizeWebViewFragment mWebViewFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThingSdk.getEventBus().register(this);

        setContentView(R.layout.avs_web_authorize_activity_lwa);
        FragmentManager fragmentManager = getSupportFragmentManager();

        mWebViewFragment = new AuthorizeWebViewFragment();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // A data URI on the intent takes precedence over a "Uri" extra.
        if (intent.getData() != null) {
            bundle.putString("Uri", intent.getData().toString());
        } else {
            bundle.putString("Uri", intent.getStringExtra("Uri"));
        }

        // "_thing_navTitle" replaces "Title" only when it is non-empty.
        if (TextUtils.isEmpty(intent.getStringExtra("_thing_navTitle"))) {
            bundle.putString("Title", intent.getStringExtra("Title"));
        } else {
            bundle.putString("Title", intent.getStringExtra("_thing_navTitle"));
        }

        // Each flag is always written, defaulting to true, so the fragment's own false default for
        // enableLeftArea never applies to launches from here.
        bundle.putBoolean("enableResetTitle", intent.getBooleanExtra("enableResetTitle", true));
        bundle.putBoolean("enableRightMenu", intent.getBooleanExtra("enableRightMenu", true));
        bundle.putBoolean("Toolbar", intent.getBooleanExtra("Toolbar", true));
        bundle.putBoolean("enableLeftArea", intent.getBooleanExtra("enableLeftArea", true));
        bundle.putBoolean("enablePageLoading", intent.getBooleanExtra("enablePageLoading", true));
        bundle.putString("transition_type", intent.getStringExtra("transition_type"));
        bundle.putInt("leftMenuId", intent.getIntExtra("leftMenuId", -1));
        mWebViewFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_frame_view, mWebViewFragment);
        fragmentTransaction.commit();
        // finishWebActivity plays the reverse slide when the page closes.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    // 获取事件总线通知关闭activity
    public void onEvent(AuthorizeFinishModel model) {
        // Any non-null event closes the page; its fields are not read.
        if (model != null && mWebViewFragment != null) {
            mWebViewFragment.finishWebActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // super is not called for the back key, so when the fragment returns false the key is
        // reported as unhandled.
        if (!isFinishing() && keyCode == KeyEvent.KEYCODE_BACK) {
            return mWebViewFragment.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }
}
