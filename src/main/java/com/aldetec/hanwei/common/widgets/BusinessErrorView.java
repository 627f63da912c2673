/*
 * An error placeholder that inflates an image and a tip text, shows a default network-error image
 * and message, and forwards taps on the image to an optional retry callback. Callers can swap the
 * image and the message after construction. Without a callback, a tap only records the click for
 * analytics.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldetec.hanwei.common.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/****
 *
 *1、此处未检查网络是否连接，可自行添加判断；
 *2、错误类型在此处未做区分，可自行添加；
 *
 */

public class BusinessErrorView extends FrameLayout {
    
    public Context context;
    public ImageView errorImage;
    public TextView errorTips;
    
    public BusinessErrorView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }
    
    public BusinessErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }
    
    /**
     * Runs from both constructors. The layout must contain both ids, because the setters below use
     * errorImage and errorTips directly.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root makes the layout's views children of this FrameLayout.
        inflater.inflate(R.layout.common_fragment_business_error, this);
        errorImage = findViewById(R.id.img_business_error);
        errorImage.setImageResource(R.drawable.app_network_error_img);
        
        //FIXME 此处未做网络状态判断，可自行添加
        errorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View v) {
                if (callBack != null) {
                    callBack.onRetry();
                }
                // The click is reported to Sensors Data tracking after the retry callback, if any,
                // has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        errorTips = findViewById(R.id.tv_business_error_tips);
        errorTips.setText(context.getString(R.string.network_error_tips));
    }
    
    /**
     * Stays null until setNetWorkErrorCallBack is called; the click handler checks it before use.
     */
    public OnBusinessErrorCallBack callBack;
    
    public void setNetWorkErrorCallBack(OnBusinessErrorCallBack callBack) {
        this.callBack = callBack;
    }
    
    /**
     * Replaces the default network-error image set in initView.
     */
    public void setNetworkErrorImageResource(int resourceId) {
        errorImage.setImageResource(resourceId);
    }
    
    public void setNetworkErrorTips(String errorTips) {
        this.errorTips.setText(errorTips);
    }
    
    
    public interface OnBusinessErrorCallBack {
        void onRetry();
    }
    
}
