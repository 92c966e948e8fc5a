/*
 * Robolectric tests of PayManager in the state EvilActivity's onCreate leaves it. Results are read
 * through toasts, the "ddd" log tag, dialogs and the Intents passed to SDKCore.pay. Static SDK
 * entry points are replaced with Mockito only inside try-with-resources blocks, so later code sees
 * the linked classes again. order and showExitDialog take no activity, so they act on the one
 * given to the latest init.
 */
package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTelephonyManager;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.solnefen.residentevil.EvilActivity;

/** PayManager as the game's activity initialises it and the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
	/**
	 * Both are set anew before each test. Setting the subscriber id or SIM operator on the
	 * telephony shadow changes what PayManager reads from game.
	 */
	private Activity game;
	private ShadowTelephonyManager telephony;

	@Before
	public void startGame() {
		// setup() runs onCreate, so init(game) has already run against the linked UCGameSdk before
		// any test body starts.
		game = Robolectric.buildActivity(EvilActivity.class).setup().get();
		telephony = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void failedInitIsLoggedAndToasted() {
		UCGameSdk failing = mock(UCGameSdk.class);
		// Captures both listeners in registration order. The casts below expect index 0 to be the
		// pay SDK's listener and index 1 the game SDK's.
		ArgumentCaptor<Object> listeners = ArgumentCaptor.forClass(Object.class);
		try (MockedStatic<UCGameSdk> sdk = mockStatic(UCGameSdk.class)) {
			sdk.when(UCGameSdk::defaultSdk).thenReturn(failing);
			PayManager.getInstance().init(game);
			// Verified inside the block because the static mock is released when the block closes.
			// The captured listeners stay usable afterwards.
			verify(failing, times(2)).setCallback(anyInt(), listeners.capture());
		}
		((SDKCallbackListener) listeners.getAllValues().get(0)).onErrorResponse(new SDKError("no network"));
		@SuppressWarnings("unchecked")
		UCCallbackListener<String> gameInit = (UCCallbackListener<String>) listeners.getAllValues().get(1);
		gameInit.callback(-1, null);
		assertEquals("支付初始化失败!", ShadowToast.getTextOfLatestToast());
		// The logged text is fixed and does not carry the "no network" message given to
		// onErrorResponse.
		assertTrue(ShadowLog.getLogsForTag("ddd").stream()
				.anyMatch(log -> log.msg.equals("App初始化失败：sdkinit msg=SDK occur error!")));
	}

	@Test
	public void unpaidOrderTellsTheGameItFailed() {
		// A spy, so the test can check that order reports through payResult. The linked
		// SDKCore.pay always calls onErrorResponse, and its message reaches payResult unchanged.
		PayManager manager = spy(PayManager.getInstance());
		manager.order(3);
		verify(manager).payResult(false, "no payment made: the pay SDK is a stand-in");
		assertEquals("支付失败，失败信息：no payment made: the pay SDK is a stand-in", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidOrderCarriesTheItemAndThePayCodeOnChinaMobileOnly() {
		List<Intent> requests = new ArrayList<>();
		try (MockedStatic<SDKCore> sdk = mockStatic(SDKCore.class)) {
			// Records each request and answers at once with Response type 101, so both orders
			// complete within the block.
			sdk.when(() -> SDKCore.pay(any(), any(), any())).thenAnswer(call -> {
				requests.add(call.getArgument(1));
				((SDKCallbackListener) call.getArgument(2)).onSuccessful(0, new Response(101));
				return null;
			});
			// A subscriber id starting 46007 gives carrier type 1, so order(7) carries a pay_code.
			// 46001 gives type 2, so order(0) carries none.
			telephony.setSubscriberId("460071234567890");
			PayManager.getInstance().order(7);
			telephony.setSubscriberId("460011234567890");
			PayManager.getInstance().order(0);
		}
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("10", requests.get(0).getStringExtra("order_amount"));
		assertEquals("劲爆大礼包", requests.get(0).getStringExtra("product_name"));
		assertEquals("30000921237308", requests.get(0).getStringExtra("pay_code"));
		assertEquals("2", requests.get(1).getStringExtra("order_amount"));
		assertNull(requests.get(1).getStringExtra("pay_code"));
	}

	@Test
	public void carrierComesFromTheImsiElseFromTheSimOperator() {
		// Prefixes 46000, 46002 and 46007 give 1, 46001 gives 2, 46003 gives 3, and anything else
		// gives -1. The prefix is used as the assertion message, so a failure names its row.
		String[][] imsiToType = { { "460001", "1" }, { "460021", "1" }, { "460071", "1" }, { "460011", "2" },
				{ "460031", "3" }, { "310260", "-1" } };
		for (String[] pair : imsiToType) {
			telephony.setSubscriberId(pair[0]);
			assertEquals(pair[0], Integer.parseInt(pair[1]), PayManager.getMobileType(game));
		}
		// With no subscriber id, getMobileType falls back to the SIM operator code: 46000, 46001
		// and 46003 give 1, 2 and 3, and others give -1.
		telephony.setSubscriberId(null);
		String[][] simToType = { { "46000", "1" }, { "46001", "2" }, { "46003", "3" }, { "31026", "-1" } };
		for (String[] pair : simToType) {
			telephony.setSimOperator(pair[0]);
			assertEquals(pair[0], Integer.parseInt(pair[1]), PayManager.getMobileType(game));
		}
	}

	@Test
	public void networkIsAvailableOnlyWhenOneIsConnected() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
		// A disconnected mobile network alone gives false. Adding a connected Wi-Fi network makes
		// the check true.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(PayManager.getInstance().isNetworkAvailable(game));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(PayManager.getInstance().isNetworkAvailable(game));
	}

	@Test
	public void musicIsOn() {
		assertTrue(PayManager.isMusicOpen());
	}

	@Test
	public void exitDialogContinuesOrFinishesTheGame() {
		PayManager.getInstance().showExitDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs whatever the click queued on the main looper before the toast and finishing state
		// are read. Negative answers -1 and keeps the game; positive answers 10 and finishes it.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("继续游戏："));
		assertFalse(game.isFinishing());

		PayManager.getInstance().showExitDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("游戏即将退出："));
		assertTrue(game.isFinishing());
	}
}
