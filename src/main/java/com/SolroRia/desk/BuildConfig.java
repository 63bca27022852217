package com.SolroRia.desk;

public final class BuildConfig {
    public final static boolean DEBUG = false;

}
