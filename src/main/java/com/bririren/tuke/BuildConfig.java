package com.bririren.tuke;

public final class BuildConfig {
	public final static boolean DEBUG = false;
	public final static String APPLICATION_ID = "com.bririren.tuke";
	public final static String BUILD_TYPE = "release";
	public final static int VERSION_CODE = 2;
	public final static String VERSION_NAME = "0.0.2";
}
