package com.calverex.smart.personal.center.plug.cell;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calverex.sdk.blelib.utils.ListUtils;

import java.util.List;

/**
 * Kept from shrinking and renaming so its field and accessor names survive in release builds.
 */
@Keep
public class WidgetObject {

    private List<Widget> widgets = null;
    private Integer maxCount = null;

    private WidgetConfig config;

    /**
     * A maxCount below 1 marks the object empty even when widgets exist. A null maxCount skips
     * that check, and only the list decides.
     */
    public boolean isEmpty() {
        // maxCount is checked for null first because unboxing null would throw
        // NullPointerException.
        if (null != maxCount && maxCount < 1) {
            return true;
        }
        return ListUtils.isEmpty(widgets);
    }

    /**
     * @return the config
     */
    @Nullable
    public WidgetConfig getConfig() {
        return config;
    }

    /**
     * @return the maxCount
     */
    public Integer getMaxCount() {
        return maxCount;
    }

    /**
     * @return the widgets
     */
    public List<Widget> getWidgets() {
        return widgets;
    }

    /**
     * @param config the config to set
     */
    public void setConfig(WidgetConfig config) {
        this.config = config;
    }

    /**
     * @param maxCount the maxCount to set
     */
    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * @param widgets the widgets to set
     */
    public void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }


    @Keep
    public static class Widget {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public static class WidgetConfig {

        private List<String> entryCodes;

        /**
         * @return the entryCodes
         */
        public List<String> getEntryCodes() {
            return entryCodes;
        }


        /**
         * @param entryCode the entryCodes to set
         */
        public void setEntryCodes(List<String> entryCode) {
            // Stores the caller's list itself, not a copy.
            this.entryCodes = entryCode;
        }


    }

}
