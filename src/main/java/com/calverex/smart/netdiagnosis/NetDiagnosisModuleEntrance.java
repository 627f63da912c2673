/*
 * Shows a screen with a toolbar and one button that opens the diagnosis activity, and configures
 * the diagnosis library as soon as the screen is created.
 */
package com.calverex.smart.netdiagnosis;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.netdiagnosis.ui.NetDiagnosisActivity;

public class NetDiagnosisModuleEntrance extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdiagnosis_module_entrance);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.net_diagnosis_entrance);
        setSupportActionBar(toolbar);
        // Runs before any click is possible, so the configuration is in place when
        // NetDiagnosisActivity starts.
        NetDiagnosisManager.init();

        findViewById(R.id.netDiagnosisEntrance).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NetDiagnosisActivity.start(NetDiagnosisModuleEntrance.this);
                // Reports the click to the analytics helper after the activity launch is
                // requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
