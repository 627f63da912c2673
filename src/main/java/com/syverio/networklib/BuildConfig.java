package com.syverio.networklib;

public final class BuildConfig {
}
