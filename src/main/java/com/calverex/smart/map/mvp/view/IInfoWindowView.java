package com.calverex.smart.map.mvp.view;

/** The view a map shows in a marker's information window (no caller reads a member yet). */
public interface IInfoWindowView {
}
