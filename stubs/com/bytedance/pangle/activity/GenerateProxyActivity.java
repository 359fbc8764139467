// Stand-in for the ad network SDK's plugin host activity: no real code of the network, only the
// type the GroMore reward adapter checks for in onDestroy.
package com.bytedance.pangle.activity;

import android.app.Activity;

/**
 * Base of the activities the network shows its full-screen ads in.
 */
public class GenerateProxyActivity extends Activity {
}
