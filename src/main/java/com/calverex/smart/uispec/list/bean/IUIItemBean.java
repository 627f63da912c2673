package com.calverex.smart.uispec.list.bean;

import java.io.Serializable;

/** One row of a list built from UI delegates; each delegate says which rows are its own. */
public interface IUIItemBean extends Serializable {
}
