/*
 * Bottom dialog shown after a timeout that offers to close or to configure again. onCreate runs
 * from the base constructor, binds both buttons and picks a light or dark error image from the
 * theme. Each button dismisses the dialog first, then notifies the optional listener, which is
 * read only at click time and so can be set at any point after construction. Its
 * constrainHeightOnPad override drops the layout's height on pads.
 */
package com.calverex.smart.device.net.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.theme.ThingTheme;

public class TimeOutDialog extends BaseBottomDialog {
    public interface TimeOutDialogListener {
        void onClickConfigAgain();

        void onClickClose();
    }

    public TimeOutDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Null until setListener is called; clicks then only dismiss and log.
     */
    private TimeOutDialogListener listener;
    private ImageView ivTimeout;

    @Override
    public void onCreate() {
        setContentView(R.layout.net_pool_dialog_timeout);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != listener) {
                    listener.onClickClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.tv_config_again).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != listener) {
                    listener.onClickConfigAgain();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivTimeout = findViewById(R.id.iv_timeout);
        // Uses the light image when the theme's B4 color is judged light, otherwise the dark one.
        if(ThingTheme.INSTANCE.isLightColor(ThingTheme.INSTANCE.getB4())){
            ivTimeout.setImageResource(R.drawable.net_pool_wifi_error_light);
        }else{
            ivTimeout.setImageResource(R.drawable.net_pool_wifi_error_dark);
        }
    }

    @Override
    public boolean constrainHeightOnPad() {
        return false;
    }

    public void setListener(TimeOutDialogListener listener) {
        this.listener = listener;
    }
}
