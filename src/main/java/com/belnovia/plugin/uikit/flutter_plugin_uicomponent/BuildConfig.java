package com.belnovia.plugin.uikit.flutter_plugin_uicomponent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
