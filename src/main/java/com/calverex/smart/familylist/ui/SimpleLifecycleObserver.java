package com.calverex.smart.familylist.ui;

import androidx.lifecycle.DefaultLifecycleObserver;

/** A lifecycle observer that hears nothing until a subclass overrides the events it wants. */
public abstract class SimpleLifecycleObserver implements DefaultLifecycleObserver {
}
