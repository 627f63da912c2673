package io.github.talvevik.proxy_kit;

public final class BuildConfig {
}
