// Stand-in for the QQ Connect SDK's union-id request (com.tencent.connect.UnionInfo): GET oauth2.0/me of QQ's open
// API (unionid=1, fmt=json) for the token, answered as UserInfo's requests are (openid, unionid).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        UserInfo.request("oauth2.0/me", new String[]{"access_token", token.getAccessToken(), "unionid", "1", "fmt", "json"}, listener);
    }
}
