/*
 * Stand-in for the mini-app runtime: no JS engine; the mini-app's calls come through invoke(...).
 * The container page of route miniApp: a plain screen that names the mini-app it was opened for
 * (the route's "appId", or the host of its "url", godzilla://appId/page?...), with the
 * TUNIContext (channel MINI_APP, the route's extras) and the TUNI plugins of GZLPluginHost.
 */
package com.zenlanex.smart.gzlminiapp.container;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIChannelType;

public class GZLMiniAppActivity extends AppCompatActivity {

    private GZLPluginHost host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        host = new GZLPluginHost(this, TUNIChannelType.MINI_APP, appId(extras), extras);
        TextView text = new TextView(this);
        text.setText(TextUtils.isEmpty(getAppId()) ? extras.getString("uniqueCode", "") : getAppId());
        setContentView(text);
    }

    /** The mini-app's id: the route's appId, else the host of its url; null when neither is given. */
    private static String appId(Bundle extras) {
        String appId = extras.getString("appId");
        String url = extras.getString("url");
        if (TextUtils.isEmpty(appId) && !TextUtils.isEmpty(url)) appId = Uri.parse(url).getHost();
        return appId;
    }

    public String getAppId() {
        return host.getUniContext().getAppId();
    }

    public GZLPluginHost getPluginHost() {
        return host;
    }

    /** A call of the mini-app: see GZLPluginHost.invoke. */
    public String invoke(String plugin, String method, String params, ITUNIChannelCallback success,
                         ITUNIChannelCallback error) throws Exception {
        return host.invoke(plugin, method, params, success, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        host.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        host.onContainerDestroy();
        super.onDestroy();
    }
}
