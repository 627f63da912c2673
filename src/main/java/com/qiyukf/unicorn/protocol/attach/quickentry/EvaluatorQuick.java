/*
 * Quick entry that invites an evaluation, built with only a display name. It reports no icon and
 * is never highlighted.
 */
package com.qiyukf.unicorn.protocol.attach.quickentry;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;
import com.qiyukf.QuickEntry;

/**
 * 邀请评价
 */
public class EvaluatorQuick implements Item , QuickEntry {

    @JsonKey("name")
    private String name;

    @JsonKey("url")
    private String url;

    @JsonKey("id")
    private long id;

    @JsonKey("label")
    private String label;

    /**
     * url, id and label are left at their defaults, so getId gives 0 unless another path assigns
     * it.
     */
    public EvaluatorQuick(String name){
        this.name = name;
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
        return null;
    }

    @Override
    public boolean isHighLight() {
        return false;
    }
}
