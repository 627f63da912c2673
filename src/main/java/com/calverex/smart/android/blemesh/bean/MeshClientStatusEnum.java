package com.calverex.smart.android.blemesh.bean;

/** Whether the phone's mesh client holds a connection to its mesh. */
public enum MeshClientStatusEnum {
    CONNECTED,
    DISCONNECTED
}
