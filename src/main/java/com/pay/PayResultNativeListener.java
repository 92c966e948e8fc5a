/*
 * Native pay result callbacks; loading this class loads cocos2dcpp.
 */
package com.pay;

public class PayResultNativeListener {
	native public void paySuccess(int type);
	native public void payFail(String msg);
	
	static {
		System.loadLibrary("cocos2dcpp");
	}
}
