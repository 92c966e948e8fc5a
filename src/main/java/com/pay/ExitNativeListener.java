/*
 * Native callbacks that tell the game code whether the player confirmed exit.
 */
package com.pay;

public class ExitNativeListener {
	native public void onExit();
	native public void onCancleExit();
}
