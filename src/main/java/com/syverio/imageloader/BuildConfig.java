package com.syverio.imageloader;

public final class BuildConfig {}
