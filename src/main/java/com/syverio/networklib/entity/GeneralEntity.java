package com.syverio.networklib.entity;

import java.io.Serializable;

/**
 * 接口统一返回结构：code 为 0 表示成功，msg 为提示，data 为业务数据。
 */
public class GeneralEntity<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
}
