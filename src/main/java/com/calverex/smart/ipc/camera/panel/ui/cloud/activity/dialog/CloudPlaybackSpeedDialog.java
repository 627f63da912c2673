/*
 * A bottom-left sheet dialog that lists playback speeds, each under a divider, with a check mark
 * on the current one. It needs this call order: constructor, setData, optionally setLastMultiple,
 * builder, then setCancelable, setCanceledOnTouchOutside, show, dismiss or isShow. Those last
 * calls read mDialog, which exists only after builder. A tap on a row moves the check mark to that
 * row, reports its text to the item listener and closes the dialog. The cancel view only closes
 * the dialog.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudPlaybackSpeedDialog implements RXClickUtils.IRxCallback {
    private Context mContext;
    private Dialog mDialog;
    private Display display;
    private List<String> mData;
    private final List<TextView> mItems = new ArrayList<>();

    /**
     * This is the initial selection; it is compared case-insensitively with each item's text when
     * the rows are built.
     */
    private String lastMultiple="1X";

    public CloudPlaybackSpeedDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CloudPlaybackSpeedDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.camera_cloud_dlg_playback_speed, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        LinearLayout ll_speed_container = (LinearLayout) view.findViewById(R.id.ll_cloud_dlg_speed_container);

        // mData must be set before builder runs. Items are added last to first because createView
        // always puts its divider at index 1 and its row at index 2, so the final order matches
        // the list. For example, with [0.5X, 1X, 2X] the container ends as [first child, line,
        // 0.5X, line, 1X, line, 2X]. The container layout must already hold at least one child for
        // index 1 to be valid.
        for (int i = mData.size() - 1; i >= 0; i--) {
            String item = mData.get(i);

            createView(ll_speed_container, item,item.equalsIgnoreCase(lastMultiple));
        }

        //取消按钮
        RXClickUtils.clickView(view.findViewById(R.id.cloud_speed_dlg_tv_cancel), this);

        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.CloudSpeedSheetDialogStyle);
        mDialog.setContentView(view);

        Window window = mDialog.getWindow();
        if (window != null) {
            // 靠左下显示
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = 0;

            window.setAttributes(wl);
        }

        return this;
    }

    private void createView(LinearLayout speedContainer, String item,boolean defalut) {
        View lineView = new View(mContext);
        lineView.setBackgroundColor(Color.parseColor("#0D000000"));
        // getDimension returns pixels, so the divider is the resource height already converted for
        // this screen.
        int lineHeight = (int) mContext.getResources().getDimension(R.dimen.thing_dp_1);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
        lineView.setLayoutParams(layoutParams);
        speedContainer.addView(lineView, 1);

        TextView tv = new TextView(mContext);
        tv.setText(item);
        if (defalut){
            tv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cam_cloud_speed_item_selected,0);
        }else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cam_cloud_speed_item_unselected,0);
        }

        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        int padding_h = (int) mContext.getResources().getDimension(R.dimen.thing_dp_50);
        int padding_h2 = (int) mContext.getResources().getDimension(R.dimen.thing_dp_30);
        int padding_v = (int) mContext.getResources().getDimension(R.dimen.thing_dp_16);

        tv.setPadding(padding_h, padding_v, padding_h2, padding_v);
        tv.setTextColor(Color.parseColor("#E5000000"));

        float fontScale = mContext.getResources().getDisplayMetrics().density;
        // The size is given in raw pixels because getDimension has already scaled the sp resource.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.thing_sp_14));

        tv.setGravity(Gravity.CENTER);

        RXClickUtils.clickView(tv, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                // The tapped row's text is what reaches the listener. This local shadows the
                // field, so the field lastMultiple keeps its value until setLastMultiple is
                // called.
                String lastMultiple="1 X";
                for (TextView textView : mItems) {
                    if (textView==v){
                        textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cam_cloud_speed_item_selected,0);
                        lastMultiple=textView.getText().toString();
                    }else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cam_cloud_speed_item_unselected,0);
                    }
                }
                // A listener must have been set through setItemClickListener before any row is
                // tapped.
                mItemClickListener.onSheetItemClick(lastMultiple);
                mDialog.dismiss();
            }
        });

        speedContainer.addView(tv, 2);

        // mItems keeps every row so that a later selection change can redraw all the check marks.
        mItems.add(tv);
    }

    /**
     * Stores the value for a later builder. If the dialog already exists, it also redraws the
     * check marks at once using a case-insensitive match, so "2x" selects a row reading "2X".
     */
    public void setLastMultiple(String reply) {
        this.lastMultiple = reply;

        if (mDialog!=null){
            for (TextView item : mItems) {
                if (item.getText().toString().equalsIgnoreCase(reply)){
                    item.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cam_cloud_speed_item_selected,0);

                }else {
                    item.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cam_cloud_speed_item_unselected,0);
                }
            }
        }
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    public boolean isShow(){
        return mDialog.isShowing();
    }
    
    @Override
    public void rxOnClick(View v) {
        mDialog.dismiss();
    }

    public CloudPlaybackSpeedDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public CloudPlaybackSpeedDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    /**
     * The list is held as given and only read when builder runs.
     */
    public CloudPlaybackSpeedDialog setData(List<String> mData) {
        this.mData = mData;
        return this;
    }

    public interface OnSheetItemClickListener {
        void onSheetItemClick(String item);
    }

    private CloudPlaybackSpeedDialog.OnSheetItemClickListener mItemClickListener;

    public CloudPlaybackSpeedDialog setItemClickListener(CloudPlaybackSpeedDialog.OnSheetItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
