package com.calverex.smart.device.list.api.bean;

import java.util.HashSet;

/**
 * A home list item that names the attributes its card shows, so a change in any of them redraws
 * the card.
 */
public interface UIAttributes {
    HashSet getAttrsSet();
}
