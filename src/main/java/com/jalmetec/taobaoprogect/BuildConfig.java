package com.jalmetec.taobaoprogect;

public final class BuildConfig {
	
	public static final boolean DEBUG = true;
}
