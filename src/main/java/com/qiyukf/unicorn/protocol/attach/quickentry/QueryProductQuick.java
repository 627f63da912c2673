/*
 * Quick entry for querying products, carrying a display name and a data string, both set by the
 * constructor.
 */
package com.qiyukf.unicorn.protocol.attach.quickentry;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;
import com.qiyukf.QuickEntry;

/**
 * 查询商品
 */
public class QueryProductQuick implements Item, QuickEntry {

    @JsonKey("name")
    private String name;

    @JsonKey("url")
    private String url;

    @JsonKey("data")
    private String data;

    @JsonKey("id")
    private long id;

    public QueryProductQuick(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String getData() {
        return  data;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIconUrl() {
        // The icon comes from the url field, which the constructor leaves unset.
        return url;
    }

    @Override
    public boolean isHighLight() {
        return false;
    }

    public long getId() {
        // Reports 0 for every instance, whatever the id field holds.
        return 0;
    }
}
