package com.calverex.smart.index.select.model;

import com.calverex.smart.index.select.api.IThingOptionEntity;

/**
 * The located place shown first in the list: its name, province, the header it is listed under and
 * its code.
 */
public class LocatedAreaOptionEntity implements IThingOptionEntity {
    private final String name;
    private final String province;
    private final String section;
    private final String code;

    public LocatedAreaOptionEntity(String name, String province, String section, String code) {
        this.name = name;
        this.province = province;
        this.section = section;
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public String getPinyin() {
        return section;
    }

    @Override
    public String getSection() {
        return section;
    }

    @Override
    public String getCode() {
        return code;
    }
}
