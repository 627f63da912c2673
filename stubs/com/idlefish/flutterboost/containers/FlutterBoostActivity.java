// Stand-in for FlutterBoost's Flutter page container (not served by Maven; there is no Flutter
// engine to draw the page): a plain screen that names the route and its parameters.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    /**
     * Builds the intent that opens a Flutter route. b: destroy the engine with the activity,
     * d: route, f: unique id.
     */
    public static class CachedEngineIntentBuilder {
        public final Class<? extends FlutterBoostActivity> activityClass;
        public boolean b = false;
        public String backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();
        public String d;
        public HashMap<String, Object> params;
        public String f;

        public CachedEngineIntentBuilder() {
            this(FlutterBoostActivity.class);
        }

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder a(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            this.backgroundMode = mode.name();
            return this;
        }

        public CachedEngineIntentBuilder c(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        public Intent b(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, b)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode)
                    .putExtra(EXTRA_URL, d)
                    .putExtra(EXTRA_URL_PARAM, params)
                    .putExtra(EXTRA_UNIQUE_ID, f);
        }
    }

    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        return (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_URL_PARAM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provideFlutterEngine(this);
        TextView textView = new TextView(this);
        Map<String, Object> params = getUrlParams();
        textView.setText("Flutter: " + getUrl() + (params == null || params.isEmpty() ? "" : "\n" + params));
        setContentView(textView);
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return FlutterBoost.instance().getEngine();
    }
}
