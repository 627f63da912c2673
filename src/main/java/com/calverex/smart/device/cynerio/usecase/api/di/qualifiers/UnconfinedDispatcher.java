package com.calverex.smart.device.cynerio.usecase.api.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Marks the coroutine dispatcher injected as the unconfined dispatcher (Dispatchers.Unconfined). */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UnconfinedDispatcher {
}
