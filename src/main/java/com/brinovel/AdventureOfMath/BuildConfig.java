package com.brinovel.AdventureOfMath;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
