/*
 * Backs a paid-goods page: loadGoodList fetches goods for getProductId() and buyType, marks one as
 * selected and publishes it in selectedGood, then purchase pays for that good over payChannel.
 * purchase returns early until a selection exists and a user is logged in; payCallback reports the
 * load result and successCallback reports a completed payment.
 */
package app.vip

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.arch.BaseViewModel2
import ahzy.common.callbacks.AhzyLib as CommonLib
import app.ext.showLongToast
import app.ext.showShortToast
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.User

/**
 * Subclasses supply getProductId(), and overriding buyType or isSubscription changes which list is
 * fetched.
 */
abstract class VipViewModel(app: Application) : BaseViewModel2(app) {
    open val buyType: String
        get() = "BUY_DURATION"
    /**
     * False switches loadGoodList to the token-free goods request.
     */
    open val isSubscription: Boolean
        get() = true
    var payCallback: ((Boolean) -> Unit)? = null
    var successCallback: (() -> Unit)? = null
    var goodList: List<GoodInfoWrap>? = null
    /**
     * Read once at construction; purchase checks login through a fresh getUser call.
     */
    val user: User? = CommonLib.getUser(app)
    val selectedGood = MutableLiveData<GoodInfoWrap?>()
    /**
     * purchase reads this with !!, so it must stay non-null.
     */
    val payChannel = MutableLiveData(PayChannel.WEPAY)
    val productType: String
        get() = getProductId()

    /** The goods group the page sells. */
    abstract fun getProductId(): String

    /** Nothing reads these two here; they stay for BuyViewModel, which overrides both to off. */
    open fun isDefaultChecked(): Boolean = true

    open fun isAutoRestore(): Boolean = true

    fun loadGoodList() {
        executeWithPageState {
            var mSelectGood: GoodInfoWrap? = null
            val response = if (!isSubscription) {
                CommonLib.getGoodListWithOutToken(productType, buyType)
            } else {
                CommonLib.getGoodList(productType, buyType)
            }
            // Goods with selectedSwitch true are all marked, but the last one becomes the
            // selection.
            goodList = response.map { goodInfo ->
                val wrap = GoodInfoWrap(goodInfo)
                if (goodInfo.selectedSwitch == true) {
                    wrap.select.set(true)
                    mSelectGood = wrap
                }
                wrap
            }

            // Fall back to the first good when none is preselected
            if (mSelectGood == null) {
                // An empty response throws here.
                mSelectGood = goodList!![0]
                goodList!![0].select.set(true)
            }
            mSelectGood
        }.onSuccess {
            selectedGood.value = it
            payCallback?.invoke(true)
        }.onError {
            payCallback?.invoke(false)
        }
    }

    fun selectPayChannel(payChannel: PayChannel) {
        this.payChannel.value = payChannel
    }

    fun purchase(activity: Activity) {
        CommonLib.getUser(app) ?: return showShortToast(app, "请先登录")
        val wrap = selectedGood.value ?: return
        setStateNormal()
        // Only result is used from the payment callback; the other two values are ignored.
        CommonLib.payWithChannel(activity, payChannel.value!!, wrap.goodInfo.id, wrap.goodInfo.realPrice) { result, _, _ ->
            setStateNormal()
            if (result) {
                showShortToast(app, "购买成功")
                successCallback?.invoke()
            } else {
                showLongToast(app, "购买失败，请稍后再试")
            }
        }
    }
}
