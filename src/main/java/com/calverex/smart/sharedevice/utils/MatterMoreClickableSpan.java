/*
 * A clickable text span, drawn in the theme color with no underline, that opens the Matter FAQ
 * page through the in-app web route when tapped. On a click it reads the FAQ URL from the user
 * plugin's cached domain config, appends the app language as a lang query parameter, and hands the
 * result to UrlRouter.
 */
package com.calverex.smart.sharedevice.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.sharedevice.R;

public class MatterMoreClickableSpan extends ClickableSpan {
    private final Context context;

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
        IThingUserPlugin iThingUserPlugin = PluginManager.service(IThingUserPlugin.class);
        if (iThingUserPlugin != null) {
            // The URL comes from a cache keyed by biz code and key. When the value is empty, the
            // lang parameter is skipped and the empty value is still routed.
            String queryDomainByBizCodeAndKeyFromCache = iThingUserPlugin.getUserInstance().queryDomainByBizCodeAndKeyFromCache("help_center", "matter_faq");
            if (!TextUtils.isEmpty(queryDomainByBizCodeAndKeyFromCache)) {
                Uri.Builder buildUpon = Uri.parse(queryDomainByBizCodeAndKeyFromCache).buildUpon();
                buildUpon.appendQueryParameter("lang", ThingCommonUtil.getLang(this.context));
                queryDomainByBizCodeAndKeyFromCache = buildUpon.build().toString();
            }
            UrlRouter.execute(UrlRouter.makeBuilder(this.context, "thingweb").putString("Uri", queryDomainByBizCodeAndKeyFromCache));
        }
        // Analytics click tracking runs on every click, including when the user plugin is missing
        // and no navigation happens.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public MatterMoreClickableSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Replaces the default link look with a color from the theme resource and no underline.
        textPaint.setColor(this.context.getResources().getColor(R.color.thing_theme_color_m4));
        textPaint.setUnderlineText(false);
    }
}
