package com.calverex.smart.personal.core.bean;

/** One third-party service the app integrates, as the cloud lists it (no caller reads a member yet). */
public class ThirdIntegrationBean {
}
