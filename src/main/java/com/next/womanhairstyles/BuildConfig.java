package com.next.womanhairstyles;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
