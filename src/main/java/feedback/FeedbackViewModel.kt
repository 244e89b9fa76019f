/*
 * Validates and submits user feedback. onClickSubmit stops on empty content; otherwise, inside
 * execute, it sends a Feedback built from app parameters, device data and both text fields, then
 * records a statistics event. The success handler toasts and notifies the registered Callback.
 */
package feedback

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.arch.BaseViewModel2
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.net.MainApi
import ahzy.common.callbacks.AhzyLib as CommonLib
import ahzy.common.callbacks.AhzyParamsProvider as ParamsProvider
import statistics.StatisticsEntity
import app.statistics.StatisticsLib
import app.ext.showLongToast
import app.ext.showShortToast
import app.crypto.DeviceUtils

class FeedbackViewModel(app: Application, val mainApi: MainApi) :
    BaseViewModel2(app) {

    /**
     * Both fields start empty, so a submit before any input fails the content check; contact is
     * sent unchecked.
     */
    val content = MutableLiveData("")
    val contact = MutableLiveData("")

    private var callback: Callback? = null

    fun onClickSubmit(view: View) {
        if (content.value.isNullOrEmpty()) {
            showLongToast(app, "您的心思我猜不到哦，请直接吐槽吧~")
            return
        }

        execute {
            // The Application must implement ParamsProvider, or this cast throws.
            val params = (app as ParamsProvider).getAppParams()
            mainApi.submitFeedback(
                Feedback(
                    params,
                    CommonLib.getUmengChannel2(app),
                    content.value!!,
                    DeviceUtils.getDeviceId(app),
                    (app as ParamsProvider).getVersionCode(),
                    contact.value
                )
            )

            StatisticsEntity().apply {
                eventType = "system"
                eventTag = "feedback"
            }.let {
                StatisticsLib.addDeviceInfo(it)
                StatisticsLib.addStatistics(it, true)
                StatisticsLib.uploadAll()
            }

        }.onSuccess {
            showShortToast(app, "提交成功，感谢您的反馈")
            // Does nothing if setCallback was never called.
            callback?.onSubmitted()
        }.onError {
            showLongToast(app, "提交失败，请稍后再试")
        }
    }

    fun setCallback(action: Callback) {
        callback = action
    }

    interface Callback {

        fun onSubmitted()
    }
}
