/*
 * Hosts a Flutter page through FlutterBoost on the engine FlutterBoost already holds, sliding the
 * screen up on open and down on close.
 */
package com.belnovia.belnovia.business.voiceassistant;

import android.content.Context;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.belnovia.belnovia.R;

import io.flutter.embedding.engine.FlutterEngine;

public class VoiceAssistantActivity extends FlutterBoostActivity {
	public static final int INIT_MODE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_up_in, R.anim.slide_hold);
	}

	@Override
	public final void finish() {
		super.finish();
		// Set after super.finish so this exit pair replaces the default animation.
		overridePendingTransition(R.anim.slide_hold, R.anim.slide_down_out);
	}

	@Override
	public final FlutterEngine provideFlutterEngine(Context context) {
		return FlutterBoost.instance().getEngine();
	}
}
