package com.calverex.smart.privatecloud.plug.api;

import com.calverex.smart.api.service.MicroService;

/**
 * The private cloud plug service as other modules look it up (by this class's name); none is
 * registered when the app runs on the public cloud.
 */
public abstract class AbsPlugPrivateCloudService extends MicroService implements IPlugPrivateCloud {
}
