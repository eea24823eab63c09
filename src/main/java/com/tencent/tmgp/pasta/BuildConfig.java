package com.tencent.tmgp.pasta;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
