/*
 * Launcher that lets the UC SDK activity base run onCreate, then opens EvilActivity and finishes
 * itself, so it is not kept on the back stack.
 */
package com.solnefen.residentevil;

import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.sa.activity.UCSdkActivity;

public class MyActivity extends UCSdkActivity {
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(MyActivity.this, EvilActivity.class);
		startActivity(intent);
		MyActivity.this.finish();
		
	}
	
}
