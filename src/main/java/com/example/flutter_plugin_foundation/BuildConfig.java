package com.example.flutter_plugin_foundation;

public final class BuildConfig {
}
