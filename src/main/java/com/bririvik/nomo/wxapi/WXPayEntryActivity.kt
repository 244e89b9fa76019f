/*
 * Passes the payment result intent that started this activity to WechatUtil.handleActivityIntent
 * on creation.
 */
package com.bririvik.nomo.wxapi

import android.app.Activity
import android.os.Bundle
import app.wxpay.WechatUtil

class WXPayEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatUtil.handleActivityIntent(this)
    }
}
