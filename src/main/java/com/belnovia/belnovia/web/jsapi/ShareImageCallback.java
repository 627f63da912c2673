/*
 * Builds the mini-program share sheet once its thumbnail bitmap has loaded, and turns a poster
 * choice into an image share. onBitmapLoaded2 puts the bitmap into the ShareLibBean and shows the
 * sheet through ShareBuilder. Choosing the poster item inflates a poster layout and fills in the
 * share title and a QR code decoded from base64. It then posts SharePosterRunnable, which renders
 * that view to a bitmap and opens a second share sheet. The NewCustomerShare activity supplies the
 * fragment manager and layout inflation throughout.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.web.bean.AppShareRequestBean;

class ShareImageCallback implements LoadImageBitmap {
	public final NewCustomerShare  share;
	public final ShareLibBean      shareLibBean;
	public final ShareViewIcons    shareIcons;
	public final CommonShareBean   commonShareBean;
	public final AppShareRequestBean shareRequestBean;

	@Override
	public final void onBitmapLoaded2(Bitmap bitmap) {
		// The loaded bitmap becomes the thumbnail of the shared mini-program card.
		shareLibBean.thumbnail = bitmap;
		ShareBuilder shareBuilder = new ShareBuilder();
		shareBuilder.fragmentManager = share.activity.getSupportFragmentManager();
		shareBuilder.icons = shareIcons;
		shareBuilder.shareBean = shareLibBean;
		shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
		// Results of this first sheet are ignored; only the poster sheet opened by
		// SharePosterRunnable reports results.
		shareBuilder.resultListener = new EmptyShareResultListener();
		shareBuilder.itemClickListener = new ShareItemClickListener() {

			@Override
			public final void onItemClick(View shareTypeView, int mediaType) {
				// 264: 海报分享
				if (mediaType == 264) {
					//生成图片
					NewCustomerShare _this = ShareImageCallback.this.share;
					CommonShareBean commonShareBean = ShareImageCallback.this.commonShareBean;
					AppShareRequestBean shareRequestBean = ShareImageCallback.this.shareRequestBean;
					// The layout is inflated with no parent, so this view is never attached to a
					// window here and is only drawn into a bitmap later.
					View shareView = LayoutInflater.from(_this.activity).inflate(R.layout.app_view_new_customer_share_poster, null, false);
					SqureImageView contentImage = (SqureImageView) shareView.findViewById(R.id.iv_app_share_poster_qrcode_image);
					TextView content = (TextView) shareView.findViewById(R.id.tv_share_customer_content);
					content.setText(shareRequestBean.getShareTitle());

					String mpQrcode = commonShareBean.getMpQrcode();
					if (!TextUtils.isEmpty(mpQrcode)) {
						// The comma is passed to decodeBase64From as a separator. An empty QR
						// string or a failed bitmap decode leaves the image view unset, and the
						// poster is still built and shared.
						byte[] byteArr = ShareItemClickHandler.decodeBase64From(mpQrcode, ",", Base64.DEFAULT);
						Bitmap bitmap = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length);
						if (null != bitmap) {
							contentImage.setImageBitmap(bitmap);
						}
					}
					// SharePosterRunnable runs on the main thread 50 ms later, after this click
					// handler has returned, and renders the inflated view at that point.
					new Handler(Looper.getMainLooper()).postDelayed(new SharePosterRunnable(_this, shareView), 50L);
				}
			}
		};
		// The sheet is shown only here, after the thumbnail has been set on the bean.
		shareBuilder.build(share.activity);
	}

	public ShareImageCallback(NewCustomerShare share, ShareLibBean shareLibBean, ShareViewIcons shareIcons,
			CommonShareBean commonShareBean, AppShareRequestBean shareRequestBean) {
		this.share = share;
		this.shareLibBean = shareLibBean;
		this.shareIcons = shareIcons;
		this.commonShareBean = commonShareBean;
		this.shareRequestBean = shareRequestBean;
	}
}
