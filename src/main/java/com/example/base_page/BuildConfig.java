package com.example.base_page;

public final class BuildConfig {
}
