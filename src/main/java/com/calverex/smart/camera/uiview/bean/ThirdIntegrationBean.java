package com.calverex.smart.camera.uiview.bean;

/** A third-party integration (a life solution or voice service) the cloud lists for a home. */
public class ThirdIntegrationBean {
}
