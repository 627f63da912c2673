package com.calverex.smart.commonbiz.relation.api;

import com.calverex.smart.api.service.MicroService;

/** The relation service as MicroServiceManager hands it out; it follows login and logout. */
public abstract class AbsRelationService extends MicroService implements IRelationService {
    public abstract void initialize();

    public abstract void onLogin();

    public abstract void onLogout();

    /** Sets where spaces come from; binds at once to a space chosen before. */
    public abstract void inject(IRelationInjector injector);
}
