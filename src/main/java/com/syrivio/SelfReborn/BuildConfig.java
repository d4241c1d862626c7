package com.syrivio.SelfReborn;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
