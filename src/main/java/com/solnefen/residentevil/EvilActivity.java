/*
 * Game screen activity: after the platform's own onCreate setup, it hands itself to the PayManager
 * singleton's init.
 */
package com.solnefen.residentevil;

import android.app.Activity;
import android.os.Bundle;

import com.pay.PayManager;

public class EvilActivity extends Activity {
    /** The game's activity: hands itself to the pay SDK. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayManager.getInstance().init(this);
	}
	
}
