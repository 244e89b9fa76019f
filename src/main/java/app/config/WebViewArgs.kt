/*
 * Lists lower snake case key names for WebView arguments; URL_KEY has the same value as
 * AdEventName.URL_KEY.
 */
package app.config

/**
 * WebView参数
 */
object WebViewArgs {

    const val TITLE_KEY = "title"

    const val URL_KEY = "url"

    const val NEED_CLOSE_KEY = "need_close"

    const val NEED_TOOLBAR_KEY = "need_toolbar"

    const val CLOSE_COLOR_KEY = "close_color"

    const val HOT_LAUNCH_KEY = "hot_launch"

    const val LOGIN_CHANNEL_LIST_KEY = "login_channel_list"
}
