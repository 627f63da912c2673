package com.example.listview;

public final class BuildConfig {
}
