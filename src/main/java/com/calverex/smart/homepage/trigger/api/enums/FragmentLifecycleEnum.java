package com.calverex.smart.homepage.trigger.api.enums;

/** The step of a home page fragment's lifecycle that the lifecycle listeners are told of. */
public enum FragmentLifecycleEnum {
    ON_ATTACH,
    ON_CREATE,
    ON_CREATE_VIEW,
    ON_VIEW_CREATED,
    ON_ACTIVITY_CREATED,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY_VIEW,
    ON_DESTROY,
    ON_DETACH
}
