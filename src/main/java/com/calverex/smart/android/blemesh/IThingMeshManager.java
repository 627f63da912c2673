package com.calverex.smart.android.blemesh;

import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.List;

/** The mesh networks the SDK holds. */
public interface IThingMeshManager {
    /** The SIG mesh networks known now (empty when none). */
    List<SigMeshBean> getSigMeshList();
}
