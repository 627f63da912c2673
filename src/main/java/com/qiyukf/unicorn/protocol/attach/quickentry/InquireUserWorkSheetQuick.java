/*
 * Quick entry for looking up the user's work sheets, holding a display name, a list of template
 * ids and an urge flag. The @JsonKey("id") field is a list here, and getId reduces it to a single
 * id.
 */
package com.qiyukf.unicorn.protocol.attach.quickentry;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;
import com.qiyukf.QuickEntry;

import java.util.List;

/**
 * 查询工单
 */
public class InquireUserWorkSheetQuick implements Item , QuickEntry {

    @JsonKey("name")
    private String name;

    @JsonKey("url")
    private String url;

    @JsonKey("id")
    private List<Long> templateIds;

    @JsonKey("label")
    private String label;

    @JsonKey("isOpenUrge")
    private boolean isOpenUrge;

    public InquireUserWorkSheetQuick(String name, List<Long> templateIds , boolean isOpenUrge) {
        this.name = name;
        this.templateIds = templateIds;
        this.isOpenUrge = isOpenUrge;
    }

    public long getId() {
        // Returns the first template id, or -1 when the list is null, empty or starts with null.
        // For example, [12, 15] gives 12.
        long id = -1;
        if(templateIds != null && templateIds.size() > 0 && templateIds.get(0) != null){
            id = templateIds.get(0);
        }
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIconUrl() {
        // Unlike the entries that return null, this takes the icon from the url field. The
        // constructor leaves that field unset.
        return url;
    }

    public boolean isOpenUrge() {
        return isOpenUrge;
    }

    public List<Long> getTemplateIds() {
        return templateIds;
    }

    @Override
    public boolean isHighLight() {
        return false;
    }
}
