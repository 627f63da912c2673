/*
 * Collects share settings through chained setters and hands itself to ShareLibManager, whose
 * constructor copies the fields and starts the share. Every setter returns this so calls can be
 * chained. build creates a new manager on each call, so each build starts a separate share.
 */
package com.syverio.sharelib;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.business.ShareSourceTypeEnum;
import com.syverio.sharelib.callback.ShareCancleListener;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;

public class ShareBuilder {

    /**
     * When icons is null no dialog is shown, and ShareLibBusiness shares straight to the type code
     * in platformId.
     */
    public ShareViewIcons icons;
    public ShareLibBean shareBean;
    public ShareItemClickListener itemClickListener;
    public ShareResultListener resultListener;
    public ShareCancleListener cancelListener;
    public ShareSourceTypeEnum sourceType;
    public SnsMediaType mediaType;
    public FragmentManager fragmentManager;
    public String title;
    public String description;
    /**
     * Share type code used for a direct share when icons is null; it is a public field with no
     * chained setter.
     */
    public int platformId;

    public ShareBuilder setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ShareBuilder setShareIcons(ShareViewIcons icons) {
        this.icons = icons;
        return this;
    }

    public ShareBuilder setShareBean(ShareLibBean shareBean) {
        this.shareBean = shareBean;
        return this;
    }

    public ShareBuilder setShareMediaType(SnsMediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public ShareBuilder setShareResultListener(ShareResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public ShareBuilder setShareItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * The share starts inside the manager's constructor, not in a later call on the returned
     * object.
     */
    public final ShareLibManager build(Context context) {
        return new ShareLibManager(context, this);
    }
}
