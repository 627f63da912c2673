package com.example.belnovia_flutter;

public final class BuildConfig {
}
