/*
 * Supplies two shared instances whose share-click and server-failure callbacks do nothing, for
 * places that need a listener but want no reaction. It also holds static helpers for Base64
 * decoding, emptying a banner and preparing share icons.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.util.Base64;
import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.belnovia.belnovia.widget.banner.Banner;

import java.util.ArrayList;

/** 空实现的分享点击与服务器失败回调，附带分享、轮播图与 Base64 辅助方法 */
public final class ShareItemClickHandler implements
        BaseViewModel.IServerFailureObserver,
        ShareItemClickListener
{
    public static final ShareItemClickHandler clickInstance = new ShareItemClickHandler();
    public static final ShareItemClickHandler failureInstance = new ShareItemClickHandler();

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public void onFailure2(Throwable t, int statusCode, String msg) {
    }

    /**
     * Decoding starts at the first occurrence of trim and includes trim itself; if trim is absent,
     * indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
     */
    public static byte[] decodeBase64From(String s, String trim, int flags) {
        return Base64.decode(s.substring(s.indexOf(trim)), flags);
    }

    public static void clearBanner(Banner banner) {
        banner.update(new ArrayList<>());
    }

    /**
     * Appends icon1, icon2 and icon3 to shareIconIds in that order, has shareViewIcons build from
     * shareIcons, and returns a fresh ShareBuilder that none of the arguments configure.
     */
    public static ShareBuilder buildShare(int icon1, ArrayList<Integer> shareIconIds,
                                  int icon2, int icon3, ShareViewIcons shareViewIcons,
                                  ArrayList<Integer> shareIcons)
    {
        shareIconIds.add(icon1);
        shareIconIds.add(icon2);
        shareIconIds.add(icon3);
        shareViewIcons.buildIcons(shareIcons);
        return new ShareBuilder();
    }
}
