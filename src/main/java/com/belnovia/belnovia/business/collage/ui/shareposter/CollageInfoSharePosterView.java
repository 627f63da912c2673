package com.belnovia.belnovia.business.collage.ui.shareposter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;

/**
 * The group-buy share poster: the first goods of the group with its group price, the shop price,
 * the group size and the QR code, drawn on the goods poster layout and handed back as a bitmap.
 */
public class CollageInfoSharePosterView {

    public View contentView;
    public boolean iconLoading;
    public Runnable capture;

    public CollageInfoSharePosterView(Context context, Builder builder) {
        CollageInfoBean collageInfo = builder.collageInfo;
        try {
            contentView = View.inflate(context, R.layout.app_goods_detail_share_poster_view_normal, null);
            TextView goodsNameView = (TextView) contentView.findViewById(R.id.tv_app_share_poster_goods_name);
            TextView salePriceView = (TextView) contentView.findViewById(R.id.tv_app_goods_detail_share_poster_sale_price);
            TextView markingPriceView = (TextView) contentView.findViewById(R.id.tv_app_goods_detail_share_poster_marking_price);
            ImageView goodsIconView = (ImageView) contentView.findViewById(R.id.iv_app_goods_detail_share_poster_icon);
            ImageView qrcodeView = (ImageView) contentView.findViewById(R.id.iv_app_share_poster_qrcode_image);
            View groupSaleContainer = contentView.findViewById(R.id.group_sale_container_container);
            TextView groupSaleNameView = (TextView) contentView.findViewById(R.id.group_sale_name);

            if (collageInfo.getItemList() != null && !collageInfo.getItemList().isEmpty()) {
                OrderDetailBean.ShopListBean.ItemListBean item = collageInfo.getItemList().get(0);
                goodsNameView.setText(item.getGoodsName());
                if (!TextUtils.isEmpty(item.getPicUrl())) {
                    ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
                    optionsBuilder.imageView = goodsIconView;
                    optionsBuilder.url = item.getPicUrl();
                    // A load that fails counts as done, so the poster is still captured.
                    optionsBuilder.callback = new LoaderResultCallBack() {
                        @Override
                        public void onSuccess() {
                            iconLoading = false;
                            if (capture != null) {
                                capture.run();
                            }
                        }

                        @Override
                        public void onFail() {
                            onSuccess();
                        }
                    };
                    iconLoading = true;
                    optionsBuilder.build().loadBitmap(goodsIconView::setImageBitmap);
                }
            }
            salePriceView.setText("¥" + collageInfo.getGroupPriceStr());
            markingPriceView.setText("¥" + collageInfo.getShopRetailPriceStr());
            groupSaleContainer.setVisibility(View.VISIBLE);
            groupSaleNameView.setText(context.getString(R.string.app_collage_poster_group_size, collageInfo.getGroupSize()));

            // Base64 QR data (after its "data:image/png;base64," prefix) wins over a drawn bitmap.
            if (!TextUtils.isEmpty(builder.qrCodeData)) {
                String qrCode = builder.qrCodeData.substring(builder.qrCodeData.indexOf(",") + 1);
                byte[] decode = Base64.decode(qrCode, Base64.DEFAULT);
                qrcodeView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
            } else if (builder.qrBitmap != null) {
                qrcodeView.setImageBitmap(builder.qrBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Called with the poster bitmap once it is drawn. */
    public interface IShareLoadBitmapSuccess {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static class Builder {
        public CollageInfoBean collageInfo;
        /** The mini-program QR code as base64 image data (share mode 0). */
        public String qrCodeData;
        /** A QR code drawn locally from the H5 url (other share modes). */
        public Bitmap qrBitmap;

        /** Draws the poster and hands its bitmap to callback 150 ms after the goods image has loaded or failed, with the loading shown meanwhile. */
        public final void showPosterAsync(final Context context, final IShareLoadBitmapSuccess callback) {
            final CollageInfoSharePosterView view = new CollageInfoSharePosterView(context, this);
            if (context instanceof BaseActivity && view.contentView != null) {
                final BaseActivity activity = (BaseActivity) context;
                activity.showCommonLoading();
                view.capture = () -> new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideCommonLoading();
                        if (callback != null) {
                            callback.onBitmapLoaded(BitmapUtil.createBitmapFromView(view.contentView));
                        }
                    }
                }, 150L);
                if (!view.iconLoading) {
                    view.capture.run();
                }
            }
        }
    }
}
