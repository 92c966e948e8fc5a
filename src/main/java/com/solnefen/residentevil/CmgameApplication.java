/*
 * Application class that calls Helper.install when the base context attaches, which comes before
 * onCreate, and then registers the application with the payment SDK in onCreate.
 */
package com.solnefen.residentevil;

import android.app.Application;
import android.content.Context;

import cn.uc.paysdk.SDKCore;

import com.secneo.mmb.Helper;

public class CmgameApplication extends Application {
	@Override
    public void onCreate() {
        super.onCreate();
        SDKCore.registerEnvironment(this);
    }
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(CmgameApplication.this);	
	}

}
