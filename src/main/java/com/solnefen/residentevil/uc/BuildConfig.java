package com.solnefen.residentevil.uc;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
