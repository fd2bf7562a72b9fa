/*
 * Loads the native library megjb once when the application process starts.
 */
package com.brinovel.TinmanLibs;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		System.out.println("CmgameApplication!!!!!!!!!!!!!!!!!");
		System.loadLibrary("megjb");
	}

}
