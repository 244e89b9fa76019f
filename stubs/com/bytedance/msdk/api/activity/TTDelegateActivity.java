// Stand-in for an activity of the Pangle ad SDK, which no registry here serves. The app only
// names it (BaseApplication excludes it from AutoSize); it shows nothing.
package com.bytedance.msdk.api.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
