package com.brinovel.GoodBaby;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
