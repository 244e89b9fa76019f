// Stand-in for an activity of the Pangle ad SDK, which no registry here serves. The app only
// names it (BaseApplication excludes it from AutoSize); it shows nothing.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class JumpKllkActivity extends Activity {
}
