package com.calverex.smart.archer.api.bean;

/** What a cell's built-in row shows: a title and a subtitle. */
public interface IThingBaseData {
    String getTitle();

    String getSubTitle();
}
