package com.calsalia.app20.en;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
