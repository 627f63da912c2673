/*
 * Quick entry for creating a work sheet. The constructor sets the display name and the id that
 * getId returns.
 */
package com.qiyukf.unicorn.protocol.attach.quickentry;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;
import com.qiyukf.QuickEntry;

/**
 * 创建工单
 */
public class WorkSheetQuick implements Item , QuickEntry {

    @JsonKey("name")
    private String name;

    @JsonKey("url")
    private String url;

    @JsonKey("id")
    private long id;

    @JsonKey("label")
    private String label;

    public WorkSheetQuick(String name , long id){
        this.name = name;
        this.id = id;
    }

    public long getId() {
        return id;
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
        // This entry is never highlighted.
        return false;
    }
}
