package com.calverex.smart.plugin.tuniinteractionmanager.bean;

import java.util.List;

/** A list of choices a mini-app shows from the bottom, with an optional text above and the items' colours. */
public class ActionSheet {
    public String alertText;
    public List<String> itemList;
    public String itemColor;
    public List<String> itemColors;
}
