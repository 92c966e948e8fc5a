/* Stand-in for the UC game SDK, a billing service that is not rebuilt here: only the members that PayManager calls. */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
	private static final UCGameSdk sdk = new UCGameSdk();
	private UCCallbackListener<String> initListener;
	private SDKCallbackListener payInitListener;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	/** type 0: the game SDK's init listener; type 1: the pay SDK's init listener. */
	@SuppressWarnings("unchecked")
	public void setCallback(int type, Object listener) {
		if (type == 0) {
			initListener = (UCCallbackListener<String>) listener;
		} else if (type == 1) {
			payInitListener = (SDKCallbackListener) listener;
		}
	}

	/**
	 * Ignores its arguments and reports success to both listeners at once, unlike the UC SDK,
	 * which initialises its service first.
	 */
	public void init(Activity activity, Bundle data) {
		initListener.callback(0, "init ok");
		payInitListener.onSuccessful(0, new Response(100));
	}

	/** The exit dialog: "exit" answers 10, "continue" answers -1. */
	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> listener.callback(10, "玩家选择退出"))
				.setNegativeButton("继续", (dialog, which) -> listener.callback(-1, "玩家选择继续"))
				.show();
	}
}
