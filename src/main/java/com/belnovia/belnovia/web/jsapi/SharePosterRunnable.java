/*
 * Renders the inflated poster view to a bitmap and opens an image share sheet for it. The bitmap
 * serves as both thumbnail and displayed image. The sheet is prepared by
 * ShareItemClickHandler.buildShare, then configured with the activity's fragment manager. Each
 * share result message is shown as a toast.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;
import android.view.View;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareResultListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;

import java.util.ArrayList;

class SharePosterRunnable implements Runnable {

	public final NewCustomerShare share;
	public final View view;

	@Override
	public final void run() {
		// Runs from a main-looper post, so the view is drawn into the bitmap on the UI thread.
		Bitmap shareBitmap = BitmapUtil.createBitmapFromView(view);
		ShareLibBean bean = new ShareLibBean();
		bean.thumbnail = shareBitmap;
		bean.showImage = shareBitmap;
		ShareViewIcons shareViewIcons = new ShareViewIcons(share.activity);
		ArrayList list = new ArrayList<>();
		// The same empty list object fills both list parameters, so anything buildShare adds to
		// one also shows in the other.
		ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257,
				list, 258, 265,
				shareViewIcons, list);
		// These assignments overwrite whatever buildShare set for the same fields.
		shareBuilder.fragmentManager = share.activity.getSupportFragmentManager();
		shareBuilder.icons = shareViewIcons;
		shareBuilder.shareBean = bean;
		shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
		shareBuilder.resultListener = new ShareResultListener() {
			@Override
			public final void onResult(int shareId, String s) {
				// The result string from the share library is shown as a toast through the held
				// activity.
				share.activity.showToast(s);
			}
		};
		shareBuilder.build(share.activity);
	}

	public SharePosterRunnable(NewCustomerShare share, View view) {
		this.share = share;
		this.view = view;
	}
}
