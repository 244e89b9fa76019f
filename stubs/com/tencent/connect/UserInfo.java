// Stand-in for the QQ Connect SDK's user-info request (com.tencent.connect.UserInfo): GET user/get_user_info of
// QQ's open API for the token's user, over OkHttp. The API's address is the app's setting NetConfig.qqBaseUrl.
// The listener gets the answer's JSONObject on the main thread, or an error: the answer's ret/msg (or error /
// error_description), -2 when the API can't be reached or answers no JSON.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.NetConfig;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UserInfo {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        request("user/get_user_info", new String[]{"access_token", token.getAccessToken(),
                "oauth_consumer_key", token.getAppId(), "openid", token.getOpenId()}, listener);
    }

    /** GETs [path] of the open API with the name/value [params]; the answer goes to [listener] on the main thread. */
    static void request(String path, String[] params, IUiListener listener) {
        HttpUrl.Builder url = HttpUrl.get(NetConfig.getQqBaseUrl() + path).newBuilder();
        for (int i = 0; i < params.length; i += 2) url.addQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new UiError(-2, e.toString(), null)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json;
                try (Response r = response) {
                    json = new JSONObject(r.body().string());
                } catch (Exception e) {
                    main.post(() -> listener.onError(new UiError(-2, e.toString(), null)));
                    return;
                }
                int code = json.has("error") ? json.optInt("error", -2) : json.optInt("ret", 0);
                String msg = json.has("error") ? json.optString("error_description") : json.optString("msg");
                main.post(() -> {
                    if (code != 0) listener.onError(new UiError(code, msg, json.toString()));
                    else listener.onComplete(json);
                });
            }
        });
    }
}
