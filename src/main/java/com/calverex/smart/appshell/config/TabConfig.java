package com.calverex.smart.appshell.config;

/**
 * One tab of tab_config.json: its name, the class of its tab getter, its position among the shown tabs.
 */
public class TabConfig {

    public String name;

    public String getter;

    public int index;
}
