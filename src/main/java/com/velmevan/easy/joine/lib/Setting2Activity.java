/*
 * Screen for editing four static tuning values of SmartConfigTool2. onCreate loads the layout,
 * finds four edit fields and fills them with the current values. doClick hides the keyboard, then
 * either closes the screen or, for the save button, checks that all four fields parse as integers,
 * writes them back to the static fields and closes. The values live only in those static fields.
 */
package com.velmevan.easy.joine.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.king.zxing.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class Setting2Activity extends Activity {
    public EditText firstEdit;
    public EditText secondEdit;
    public EditText thirdEdit;
    public EditText fourthEdit;
    public InputMethodManager inputMethodManager;

    /**
     * Accepts anything Integer.valueOf parses, including zero and negatives; on failure it shows a
     * toast and returns false.
     */
    public final boolean isValidNumber(String s) {
        boolean b;
        try {
            Integer.valueOf(s);
            b = true;
        } catch (Exception ex) {
            b = false;
            Toast.makeText(this, "请检查所有设置是否正确", Toast.LENGTH_LONG).show();
        }
        return b;
    }


    public void doClick(View v) {
        // The keyboard is hidden before either branch, using the clicked view's window token.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // This id closes the screen without saving anything.
        if (v.getId() == R.drawable.abc_btn_colored_material) {
            finish();
        } else if (v.getId() == R.drawable.abc_btn_switch_to_on_mtrl_00001) {
            // && stops at the first invalid field, so at most one toast appears, and nothing is
            // written unless all four parse, so the static values are never partly updated.
            if (isValidNumber(firstEdit.getText().toString()) && isValidNumber(secondEdit.getText().toString()) && isValidNumber(thirdEdit.getText().toString()) && isValidNumber(fourthEdit.getText().toString())) {
                // Each text is parsed a second time here; it already passed isValidNumber, so
                // valueOf does not throw.
                SmartConfigTool2.sendIntervalMs = Integer.valueOf(firstEdit.getText().toString());
                SmartConfigTool2.delayMs = Integer.valueOf(secondEdit.getText().toString());
                SmartConfigTool2.repeatCount = Integer.valueOf(thirdEdit.getText().toString());
                SmartConfigTool2.burstCount = Integer.valueOf(fourthEdit.getText().toString());
                finish();
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belnovia.belnovia.R.layout.joine_activity_setting2);

        firstEdit = findViewById(R.drawable.abc_btn_radio_material);
        // Each field shows the value currently held by SmartConfigTool2.
        firstEdit.setText(String.valueOf(SmartConfigTool2.sendIntervalMs));


        secondEdit = findViewById(R.drawable.abc_btn_radio_material_anim);
        secondEdit.setText(String.valueOf(SmartConfigTool2.delayMs));


        thirdEdit = findViewById(R.drawable.abc_btn_radio_to_on_mtrl_000);
        thirdEdit.setText(String.valueOf(SmartConfigTool2.repeatCount));

        fourthEdit = findViewById(R.drawable.abc_btn_radio_to_on_mtrl_015);
        fourthEdit.setText(String.valueOf(SmartConfigTool2.burstCount));

        // doClick uses this, so clicks handled before onCreate finishes would fail.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }




    @Override
    @SensorsDataInstrumented
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the analytics helper after normal handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
