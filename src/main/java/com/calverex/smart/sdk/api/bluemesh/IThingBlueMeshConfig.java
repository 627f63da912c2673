package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.android.blemesh.builder.ThingBlueMeshActivatorBuilder;
import com.calverex.smart.android.blemesh.builder.ThingSigMeshActivatorBuilder;

/** Mesh pairing runs: sub-devices into a classic mesh, a mesh gateway onto Wi-Fi, devices into a SIG mesh. */
public interface IThingBlueMeshConfig {
    IThingBlueMeshActivator newActivator(ThingBlueMeshActivatorBuilder builder);

    IThingBlueMeshActivator newWifiActivator(ThingBlueMeshActivatorBuilder builder);

    IThingBlueMeshActivator newSigActivator(ThingSigMeshActivatorBuilder builder);
}
