package com.calverex.smart.sdk.bean;

/** A Bluetooth SIG mesh network of a home (the standard mesh, beside the vendor's own). */
public class SigMeshBean extends BlueMeshBean {
}
