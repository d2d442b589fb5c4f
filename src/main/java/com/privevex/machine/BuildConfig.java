package com.privevex.machine;

/** What the Android build would generate: the build type's flag read by AppHelper. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
