package com.aldetec.hanwei.common;

public final class BuildConfig {
}
