package com.cyromex.insaneeagles;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
