package com.calverex.smart.personal.core.bean;

import java.util.Objects;

/**
 * One third-party service of the personal centre: its key (tag), title, icon, attribute key, widget
 * and page addresses, and whether it shows the "new" badge (discounts). Kept as JSON in the
 * preferences; two services are equal when every field is.
 */
public class SingleServiceBean {
    public String tag;
    public String title;
    public String icon;
    public String attributeKey;
    public String widgetUrl;
    public String url;
    public boolean discounts;

    public boolean isDiscounts() {
        return discounts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SingleServiceBean that = (SingleServiceBean) o;
        return discounts == that.discounts && Objects.equals(tag, that.tag) && Objects.equals(title, that.title)
                && Objects.equals(icon, that.icon) && Objects.equals(attributeKey, that.attributeKey)
                && Objects.equals(widgetUrl, that.widgetUrl) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, title, icon, attributeKey, widgetUrl, url, discounts);
    }
}
