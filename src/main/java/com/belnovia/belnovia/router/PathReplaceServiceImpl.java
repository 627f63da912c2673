/*
 * Serves as ARouter's path-replace service, rebuilding belnovia scheme URIs before routing; string
 * paths pass through unchanged and initialisation does nothing.
 */
package com.belnovia.belnovia.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

import app.text.LogUtils;

/**
 * 路由跳转
 * 拦截原 URL Scheme 格式路由
 */
@Route(path = "/sdk/service/replace")
public class PathReplaceServiceImpl implements PathReplaceService {

    /**
     * 对于 URL Scheme 进行重新构建
     * @param uri Uri
     * @return Uri
     */
    @Override
    public Uri forUri(Uri uri) {
        if (uri.getScheme().equals("belnovia")) {
            String rawUri = uri.getScheme() + ":/" + uri.getHost() + uri.getPath();
            String query = uri.getEncodedQuery();
            if (!TextUtils.isEmpty(query)) {
                rawUri = LogUtils.concatThree(rawUri, "?", query);
            }
            uri = Uri.parse(rawUri);
        }
        return uri;
    }

    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public void init(Context context) {

    }
}
