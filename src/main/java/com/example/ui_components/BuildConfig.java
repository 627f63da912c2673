package com.example.ui_components;

public final class BuildConfig {
}
