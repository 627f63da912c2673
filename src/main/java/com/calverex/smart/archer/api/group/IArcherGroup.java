package com.calverex.smart.archer.api.group;

/** A group of cells on a page built from cells; pages name it in their config and make it by class name. */
public interface IArcherGroup {
}
