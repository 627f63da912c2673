package com.belnovia.belnovia.smartlink.belnovia_smarthome_link;

public final class BuildConfig {
}
