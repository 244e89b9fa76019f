/*
 * Passes the intent that started this activity to WechatUtil.handleActivityIntent as soon as it is
 * created.
 */
package com.bririvik.nomo.wxapi

import android.app.Activity
import android.os.Bundle
import app.wxpay.WechatUtil

class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatUtil.handleActivityIntent(this)
    }
}
