package com.calverex.smart.ipc.camera.tocopanel.view;

/** The Toco camera panel screen its presenter drives. */
public interface ICameraPanelView {
}
