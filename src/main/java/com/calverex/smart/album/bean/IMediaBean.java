package com.calverex.smart.album.bean;

/** An entry of the album list: a date header (item type 0), a photo (1) or a video (2). */
public interface IMediaBean {
    int getItemType();
}
