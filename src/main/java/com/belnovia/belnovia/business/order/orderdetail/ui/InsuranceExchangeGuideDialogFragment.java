/*
 * Centered dialog showing an insurance exchange guide image, with a close view that dismisses it.
 * The image is requested from the image loader with only a placeholder drawable as its source.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;

public class InsuranceExchangeGuideDialogFragment extends BaseDialogFragment {
    /**
     * Assigned in onContentViewCreated, so both are null until the content view exists.
     */
    public View closeView;
    public ImageView bgImage;
    @Override
    public final int getLayoutId() {
        return R.layout.app_order_detail_exchange_dialog_layout;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View view) {
        closeView=view.findViewById(R.id.iv_close);
        bgImage=view.findViewById(R.id.iv_insurance_exchange_guide_bg);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView=bgImage;
        // No URL is given; the placeholder resource is the only image source passed to the loader.
        builder.url=null;
        builder.placeholderResId= R.drawable.app_insurance_exchange_guide;
        builder.build().load();
    }



    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface DismissListener{

    }
}
