package com.calverex.smart.home.adv.api.bean;

/**
 * An item of the home page's card lists that the list's differ compares: by identity (the same
 * item) and by content (nothing to redraw).
 */
public interface BaseUIBean<T> {
    boolean isSameContent(T obj);

    boolean isSameId(T obj);
}
