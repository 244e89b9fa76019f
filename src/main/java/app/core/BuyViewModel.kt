/*
 * Drives a purchase page whose countdown lives in LiveData and is lowered by a coroutine in random
 * 10–49 ms steps, wrapping to just under an hour instead of stopping. The companion's binding
 * adapters split that millisecond value into zero-padded minute, second and millisecond text. The
 * overrides turn off default checking and auto restore, read a from_guide flag from the arguments,
 * and pick the product id by looking up the current channel in a Moshi-parsed JSON map.
 */
package app.core

import org.koin.java.KoinJavaComponent.inject
import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import ahzy.common.callbacks.AhzyLib as CommonSdk
import java.math.BigDecimal
import com.squareup.moshi.Moshi
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import typeref.TypeCapture
import app.vip.VipViewModel as BaseVipViewModel

class BuyViewModel(app: Application) : BaseVipViewModel(app) {
    val bannerKeys = listOf(
        "banner1",
        "banner2",
        "banner3",
        "banner4",
        "banner5",
        "banner6",
        "banner7",
        "banner8",
        "banner9",
    )
    /** 购买页倒计时 */
    val countDownMillis = MutableLiveData<Long>(0L).apply {
        // 1000 * 60 * 30 - 1 is 1,799,999 ms, which the adapters below show as 29, 59 and 999.
        value = 1000 * 60 * 30 - 1L
    }
    /** 判断是否并发 */
    var countingDown = false
    private var countDownJob: Job? = null

    fun startCountDown() {
        // Cancelling a still-active earlier job stops two loops from lowering the same LiveData.
        if (countingDown) {
            countDownJob?.run {
                if (isActive) cancel()
            }
        }
        countDownJob = launch {
            countingDown = true
            var delayRandom = Random.nextLong(10L, 50L)
            delay(delayRandom)
            while (true) {
                // The loop subtracts the delay it just waited, so a 30 ms step takes 1,799,999 to
                // 1,799,969. At zero or below it resets to 3,599,999 (59:59.999), and it runs
                // until the job is cancelled.
                countDownMillis.value = countDownMillis.value!!.minus(delayRandom).let {
                    if (it <= 0L) 3600 * 1000 - 1L else it
                }
                delayRandom = Random.nextLong(10L, 50L)
                delay(delayRandom)
            }
        }
    }

    var fromGuide: Boolean? = false

    override fun isDefaultChecked(): Boolean = false

    override fun isAutoRestore(): Boolean = false

    override fun onLoadArguments(bundle: Bundle?) {
        super.onLoadArguments(bundle)
        fromGuide = bundle?.getBoolean("from_guide", false)
    }

    override fun getProductId(): String {
        val gson: Moshi = inject<Moshi>(Moshi::class.java).value as Moshi
        val map = gson.adapter<Map<String, String>>(object : TypeCapture<Map<String, String>>() {}.getType())
            .fromJson("{\"test\":\"1645725318037643265\", \"xiaomi\":\"1645727581745573890\", \"oppo\":\"1645726593278025729\", \"vivo\":\"1645727457946378241\", \"huawei\":\"1645727531061485570\", \"baidu\":\"1584721832446087170\", \"qq\":\"1645727631112413186\"}") as Map<String, String>
        // The current channel must be one of the map's keys, because the cast to String does not
        // accept a missing entry.
        return map[CommonSdk.getUmengChannel2(context)] as String
    }

    companion object {
        val channelCodes = mapOf(
            "xiaomi" to 754L,
            "vivo" to 753L,
            "oppo" to 750L,
            "qq" to 755L,
            "huawei" to 756L,
            "test" to 749L,
        )

        /**
         * This map matches channelCodes for xiaomi, vivo and huawei but differs for oppo, qq and
         * test.
         */
        val channelPayIds = mapOf(
            "xiaomi" to 754L,
            "vivo" to 753L,
            "oppo" to 1157L,
            "qq" to 1158L,
            "huawei" to 756L,
            "test" to 1123L,
        )

        @JvmStatic
        @BindingAdapter("bindCountDownMillis")
        fun bindCountDownMillis(textView: TextView, millis: Long) {
            // The millisecond part is padded to three digits, so 5 gives "005", 42 gives "042" and
            // 999 gives "999".
            val millisPart = millis % 1000
            textView.text = if (millisPart < 10) "00$millisPart" else if (millisPart >= 100) "$millisPart" else "0$millisPart"
        }

        @JvmStatic
        @BindingAdapter("bindCountDownMinute")
        fun bindCountDownMinute(textView: TextView, millis: Long) {
            // Minutes are not taken modulo 60. The countdown never goes above 3,599,999, so they
            // stay at 59 or below, and 1,799,999 gives "29".
            val minutes = millis / (60 * 1000)
            textView.text = if (minutes < 10) "0$minutes" else "$minutes"
        }

        @JvmStatic
        @BindingAdapter("bindCountDownSecond")
        fun bindCountDownSecond(textView: TextView, millis: Long) {
            // (1,799,999 % 60,000) / 1000 = 59,999 / 1000 = 59 seconds.
            val seconds = (millis % (60 * 1000)) / 1000
            textView.text = if (seconds < 10) "0$seconds" else "$seconds"
        }

        @JvmStatic
        fun subMoney(money1: Double, money2: Double): Double {
            // Going through toString keeps the short decimal form, so 0.3 minus 0.1 gives 0.2
            // rather than 0.19999999999999998.
            val temp1 = BigDecimal(money1.toString())
            val temp2 = BigDecimal(money2.toString())
            return temp1.subtract(temp2).toDouble()
        }
    }
}
