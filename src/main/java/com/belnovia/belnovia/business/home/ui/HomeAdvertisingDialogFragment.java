/*
 * Centered dialog that shows one home advertising image with a close button. setup must supply the
 * item, its position and a listener before the view is created. onContentViewCreated loads the
 * image and, when a jump URL exists, makes the image clickable. Every dismissal, whether by close,
 * image tap or any other route, reports the stored position to the listener.
 */
package com.belnovia.belnovia.business.home.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;

public class HomeAdvertisingDialogFragment extends BaseDialogFragment {

    public ImageView imageView;
    public View closeView;
    public DismissListener dismissListener;
    public int position;
    public HomeAdvertisingBean.ListBean item;

    @Override
    public int getLayoutId() {
        return R.layout.app_home_adversing_dialog_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onContentViewCreated(View view) {
        closeView = view.findViewById(R.id.iv_close);
        imageView = view.findViewById(R.id.iv_home_advertising);

        closeView.setOnClickListener(v -> dismiss());

        // With no item set, only the close button works; the image is neither loaded nor
        // clickable.
        if (item != null) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = imageView;
            builder.url = item.getImgUrl();
            ImageLoaderOptions options = builder.build();
            options.load();
            // A null or empty jump URL leaves the image without a click handler.
            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                imageView.setOnClickListener(v -> {
                    ActivityJumpProxy.startActivityByUrl(getContext(), item.getJumpUrl(), "home");
                    //延时 100 毫秒后再执行 dismiss();
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The Handler is bound to the main Looper, so dismiss runs on the UI thread
                    // after the jump has been started.
                    handler.postDelayed(() -> dismiss(), 100);
                });
            }
        }
    }

    /**
     * onContentViewCreated and onDismiss read the fields set here, so call this before the dialog
     * is shown.
     */
    public void setup(HomeAdvertisingBean.ListBean item, int position, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A null listener is allowed; in that case the position is not reported.
        if (dismissListener != null) {
            dismissListener.onDismissed(position);
        }
    }

    public interface DismissListener {
        void onDismissed(int position);
    }
}
