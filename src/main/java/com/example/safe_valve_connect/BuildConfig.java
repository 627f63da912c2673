package com.example.safe_valve_connect;

public final class BuildConfig {
}
