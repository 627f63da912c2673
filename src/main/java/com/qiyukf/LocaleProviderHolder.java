/*
 * Chooses a message previewer from the device locale. Language codes ending in "zh" give the
 * traditional-Chinese previewer for country TW and MessageSummaryProvider otherwise, and codes
 * ending in "en" give MessagePreviewProvider. An empty or other language, or a missing SDK
 * context, gives DefaultMessagePreviewer.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.SdkContext;

import java.util.Locale;

public class LocaleProviderHolder {

    /**
     * Public, so assigning it from outside skips the locale lookup entirely.
     */
    public static MessagePreviewer provider;

    public static MessagePreviewer getProvider() {
        if (provider != null) {
            return provider;
        }
        if (SdkContext.getContext() != null) {
            Locale locale = SdkContext.getContext().getResources().getConfiguration().locale;

            String language = locale.getLanguage();
            String country = locale.getCountry();

            if (TextUtils.isEmpty(language)) {
                provider = new DefaultMessagePreviewer();
            } else if (language.endsWith("zh")) {
                if ("TW".equals(country)) {
                    provider = new TraditionalChineseMessagePreviewer();
                } else {
                    provider = new MessageSummaryProvider();
                }
            } else if (language.endsWith("en")) {
                return new MessagePreviewProvider();
            } else {
                provider = new DefaultMessagePreviewer();
            }
        } else {
            provider = new DefaultMessagePreviewer();
        }
        return provider;
    }
}
