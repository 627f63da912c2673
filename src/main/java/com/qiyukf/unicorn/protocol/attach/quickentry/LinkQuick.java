/*
 * Quick entry that opens a link. The constructor takes the url first and the name second, the
 * reverse of CustomEventQuick's order.
 */
package com.qiyukf.unicorn.protocol.attach.quickentry;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;
import com.qiyukf.QuickEntry;

/**
 * 链接类的快捷入口
 */
public class LinkQuick implements Item , QuickEntry {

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
    public LinkQuick(String url, String name) {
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
        // The link is exposed through getUrl and not as an icon, so this returns null.
        return null;
    }

    @Override
    public boolean isHighLight() {
        return false;
    }
}
