package com.syverio.sharelib;

public final class BuildConfig {
}
