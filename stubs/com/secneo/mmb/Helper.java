/* Stand-in for the app-protection shell's loader: nothing is protected here, so install does nothing. */
package com.secneo.mmb;

import android.content.Context;

public class Helper {
	public static void install(Context context) {
	}
}
