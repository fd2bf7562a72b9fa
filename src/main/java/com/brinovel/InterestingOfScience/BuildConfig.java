package com.brinovel.InterestingOfScience;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
