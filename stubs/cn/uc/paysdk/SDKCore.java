/* Stand-in for the UC pay SDK, a billing service that is not rebuilt here: every payment answers unpaid. */
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
	public static void registerEnvironment(Application application) {
	}

	/**
	 * Always errors, unlike the UC pay SDK, which processes payment.
	 */
	public static void pay(Activity activity, Intent data, SDKCallbackListener listener) {
		listener.onErrorResponse(new SDKError("no payment made: the pay SDK is a stand-in"));
	}
}
