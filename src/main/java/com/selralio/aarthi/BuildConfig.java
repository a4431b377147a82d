package com.selralio.aarthi;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
