/*
 * Quick entry for a custom event, carrying a display name and a url, both set by the constructor.
 */
package com.qiyukf.unicorn.protocol.attach.quickentry;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;
import com.qiyukf.QuickEntry;

/**
 * 自定义事件
 */
public class CustomEventQuick implements Item , QuickEntry {

    @JsonKey("name")
    private String name;

    @JsonKey("url")
    private String url;

    @JsonKey("id")
    private long id;

    @JsonKey("label")
    private String label;

    /**
     * id and label are not set here, so getId gives 0 unless another path assigns it.
     */
    public CustomEventQuick(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIconUrl() {
        // The event url is returned by getUrl and is not offered as an icon, so this returns null.
        return null;
    }

    @Override
    public boolean isHighLight() {
        return false;
    }
}
