package com.calverex.stencil.bean;

/** The cloud's answer to a gateway UI upgrade request; nothing reads its fields. */
public class UiBean {
}
