/*
 * Share result callback that discards every result; ShareImageCallback attaches it to the
 * mini-program share sheet.
 */
package com.belnovia.belnovia.web.jsapi;

import com.syverio.sharelib.callback.ShareResultListener;

class EmptyShareResultListener implements ShareResultListener {
	@Override
	public final void onResult(int shareId, String s) {
	}
}
