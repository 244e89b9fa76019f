/*
 * Opens a web page for a search term using the ad URL configured under search_ad_platform.
 * getSearchUrl returns that URL only when AdOptionManager reports the operation enabled;
 * openSearch fills the placeholder with the encoded text and starts WebPageFragment, returning
 * quietly on a missing or empty URL and logging any failure to start.
 */
package app.ads

import android.net.Uri
import android.text.TextUtils
import app.internal.WebPageFragment
import logging.Logger

class SearchAdLauncher {

    companion object {
        const val SEARCH_PLACEHOLDER = "{searchTxt}"
        const val AD_PLATFORM_KEY = "search_ad_platform"
    }

    /**
     * Every occurrence of the placeholder is replaced with the URL-encoded search text; a template
     * like "x?q={searchTxt}" with "cat & dog" gives "x?q=cat%20%26%20dog".
     */
    private fun buildUrl(url: String, searchText: String): String {
        // 检查是否包含占位符，如果包含则替换，否则返回原链接
        return if (url.contains(SEARCH_PLACEHOLDER)) {
            url.replace(SEARCH_PLACEHOLDER, Uri.encode(searchText))
        } else {
            url
        }
    }

    // 返回搜索地址，不可用时返回 null
    fun getSearchUrl(): String? {
        // 1. 校验操作权限
        if (!AdOptionManager.isOperationEnabled(AD_PLATFORM_KEY)) {
            return null
        }
        // 2. 获取原始地址
        return AdOptionManager.getAdUrlBySource(AD_PLATFORM_KEY)
    }

    fun openSearch(
        context: Any,
        searchText: String,
        title: String = "搜索",
    ) {
        // 获取原始地址
        val origin = getSearchUrl()
        if (origin.isNullOrEmpty()) {
            return
        }

        val appendUrl = buildUrl(origin, searchText)

        Logger.info("append url:$appendUrl")

        // Only reachable when the template is exactly "{searchTxt}" and searchText is empty, since
        // the encoded replacement is then empty too.
        if (TextUtils.isEmpty(appendUrl)) {
            return
        }

        try {
            WebPageFragment.start(
                context,
                appendUrl,
                title,
            )
        } catch (e: Throwable) {
            Logger.e("start failed:$e")
        }
    }
}
