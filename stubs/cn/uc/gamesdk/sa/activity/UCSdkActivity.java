/* Stand-in for the UC game SDK's splash activity, a billing service that is not rebuilt here: a plain Activity. */
package cn.uc.gamesdk.sa.activity;

import android.app.Activity;

public class UCSdkActivity extends Activity {
}
