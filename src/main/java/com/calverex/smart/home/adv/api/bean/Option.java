package com.calverex.smart.home.adv.api.bean;

/** One of the actions a home page card offers in its options menu (as its view controller lists them). */
public class Option {
}
