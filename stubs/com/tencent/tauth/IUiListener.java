// Stand-in for the QQ Connect SDK's listener (com.tencent.tauth.IUiListener): the answer to a sign-in or an
// open-API request, on the main thread. onComplete gets the reply's JSONObject.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
