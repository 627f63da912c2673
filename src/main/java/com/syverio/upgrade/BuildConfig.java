package com.syverio.upgrade;

public final class BuildConfig {
}
