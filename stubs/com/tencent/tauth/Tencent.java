// Stand-in for the QQ Connect SDK's entry (com.tencent.tauth.Tencent). The QQ app (com.tencent.mobileqq) does the
// sign-in: login starts its sign-in activity for a result, or reports an error (-1) when QQ is not installed;
// onActivityResultData reads QQ's reply into the listener. The reply: RESULT_OK with the sign-in's JSON (ret,
// openid, access_token, expires_in) under "key_response", or with "key_error_code" and "key_error_msg" when QQ
// refused; any other result code is a cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final int REQUEST_LOGIN = 11101;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
            return -1;
        }
        activity.startActivityForResult(new Intent()
                .setClassName(QQ_PACKAGE, "com.tencent.open.agent.AgentActivity")
                .putExtra("client_id", token.getAppId())
                .putExtra("scope", scope)
                .putExtra("pkg_name", activity.getPackageName()), REQUEST_LOGIN);
        return 0;
    }

    /** True if this was the answer to login (and went to the listener). */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        String response = data.getStringExtra("key_response");
        if (response == null) {
            listener.onError(new UiError(data.getIntExtra("key_error_code", -4), data.getStringExtra("key_error_msg"), null));
            return true;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "unreadable reply", response));
            return true;
        }
        if (json.optInt("ret", 0) != 0) listener.onError(new UiError(json.optInt("ret"), json.optString("msg"), response));
        else listener.onComplete(json);
        return true;
    }

    /**
     * expiresIn is dropped here; the QQ SDK's token keeps the expiry with the access token.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
