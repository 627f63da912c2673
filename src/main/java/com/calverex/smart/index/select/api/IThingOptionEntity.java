package com.calverex.smart.index.select.api;

/**
 * One entry of an index-select list: the name shown, the spelling the list is sorted and searched
 * by, the section (index letter) it is listed under, and its code.
 */
public interface IThingOptionEntity {
    String getName();

    String getPinyin();

    /** The section header the entry is listed under: the first letter of its spelling, or "#". */
    String getSection();

    String getCode();
}
