package com.belnovia.library;

public final class BuildConfig {
}
