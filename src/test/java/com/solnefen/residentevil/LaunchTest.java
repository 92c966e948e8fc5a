/*
 * Robolectric test of start-up as the manifest declares it: the Application class, then the
 * launcher, then its hand-off to EvilActivity, then pay init. Robolectric only records started
 * activities, so each screen is built by hand from the recorded Intent.
 */
package com.solnefen.residentevil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The host starts the app: the manifest's Application, its launcher, and the game screen with the pay SDK. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensTheGameScreenAndStartsThePaySdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MyActivity.class.getName(), launch.getComponent().getClassName());

		Activity splash = Robolectric.buildActivity(MyActivity.class, launch).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(EvilActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Robolectric.buildActivity(EvilActivity.class, next).setup();
		// Both messages come from UCGameSdk.init, which reports success to the game and pay
		// listeners in one call.
		assertEquals("支付初始化成功啦!", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("ddd").stream().anyMatch(log -> log.msg.equals("UCGameSDK初始化成功*****")));
	}
}
