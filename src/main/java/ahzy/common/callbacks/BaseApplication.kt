/*
 * Base application that sets up logging, activity tracking and the ad, analytics and screen-size
 * libraries when the process starts. Work that depends on network access waits until the host
 * calls onPolicyAgreed. That method sets the auth header, starts statistics, analytics and ads,
 * then fetches remote ad options in a coroutine. The caller's callback runs on the main thread
 * after that fetch block ends, even if the block threw. The fetched options then drive later
 * choices: the lifecycle tracker reads them to decide on a splash ad when the app comes back from
 * the background. The splashAllowed flag, set by disableSplashAd and enableSplashAd, also gates
 * that splash.
 */
package ahzy.common.callbacks

import app.ads.AdConfigHelper
import app.ads.AdOptionManager
import app.ads.AdHelper
import app.ads.AdListener
import android.app.Activity
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import arch.ArchActivityCallbacks
import arch.ArchApplication
import com.welsalia.camera.R
import com.welsalia.common.databinding.AhzyDialogResponseExceptionBinding
import com.welsalia.common.net.MainApi
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.bytedance.msdk.api.activity.TTDelegateActivity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.umeng.commonsdk.UMConfigure
import app.crypto.DeviceUtils
import dialog.bindDialog
import statistics.StatisticsEntity
import event.ResponseExceptionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import me.jessyan.autosize.AutoSizeConfig
import net.NetConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import app.ext.getIntPreference
import app.ext.setPreferenceAndApply
import sdk.platform.AdSdk
import splash.SplashActivity
import statistics.StatisticsCallback
import statistics.StatisticsConfig
import app.statistics.StatisticsLib
import userprefs.UserPrefs

abstract class BaseApplication : ArchApplication(), AhzyParamsProvider {

    /**
     * The value returned here is the appId passed to AdHelper.init in initAds.
     */
    override fun getAppId(): String = super<AhzyParamsProvider>.getAppId()

    /**
     * Used in three places: it is excluded from screen-size adaptation, it is the class name
     * compared against before showing a splash on return, and it is the target of
     * SplashActivity.start.
     */
    abstract val launchActivityClass: Class<out SplashActivity>

    /**
     * Defaults to false. When a subclass returns true, initStatistics also launches
     * StatisticsLib.uploadAllException.
     */
    open val isStatisticsEnabled: Boolean
        get() = false

    /** 通过 KoinModule 注入 */
    val mainApi: MainApi by lazy { inject<MainApi>().value }

    /**
     * Runs from onCreate, before any policy consent. Overrides must call super, or activity
     * tracking and these registrations are lost.
     */
    @CallSuper
    open fun initSdks() {
        // Only debug builds register this object with EventBus, so showResponseException receives
        // events only in debug.
        if (isDebug) {
            Logger.plant(Logger.DebugTree())
            EventBus.getDefault().register(this)
        }

        // Registered during onCreate, before any activity starts, so the tracker's startedCount
        // sees every start and stop from the first one.
        registerActivityLifecycleCallbacks(activityTracker)

        AdHelper.attachApplication(this)

        // Only preInit runs here. The full UMConfigure.init is deferred to initUmeng, which is
        // reached through onPolicyAgreed.
        UMConfigure.preInit(this, AdConfigHelper.getUmengAppKey(this), AhzyLib.getUmengChannel2(this))

        // Turns off AutoSize adaptation for the listed library activities and for the launch
        // activity, so those screens keep their own sizing.
        AutoSizeConfig
            .getInstance()
            .externalAdaptManager
            .addCancelAdaptOfActivity(Stub_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
            .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java)
            .addCancelAdaptOfActivity(AppDetailInfoActivity::class.java)
            .addCancelAdaptOfActivity(TTDelegateActivity::class.java)
            .addCancelAdaptOfActivity(JumpKllkActivity::class.java)
            .addCancelAdaptOfActivity(DownloadTaskDeleteActivity::class.java)
            .addCancelAdaptOfActivity(JumpUnknownSourceActivity::class.java)
            .addCancelAdaptOfActivity(launchActivityClass)
    }

    /**
     * Called from onPolicyAgreed. The library's isDebug is fixed to false here, whatever the app's
     * own isDebug is.
     */
    open fun initStatistics() {
        StatisticsLib.init(
            this,
            StatisticsConfig(
                isDebug = false,
                statisticsCallback = object : StatisticsCallback {
                    // Returns true only when uploadLoginLog finishes without throwing. Any
                    // Exception is logged and reported to StatisticsLib as false.
                    override suspend fun upload(statisticsEntityList: List<StatisticsEntity>): Boolean {
                        return try {
                            mainApi.uploadLoginLog(
                                statisticsEntityList.toMutableList(),
                                appKey,
                                AhzyLib.getUmengChannel2(this@BaseApplication)
                            )
                            true
                        } catch (e: Exception) {
                            Logger.d("upload statisticsEntity fail: ${e.message}")
                            false
                        }
                    }

                    // Recomputed on every read: the logged-in user's id as a string, or the device
                    // id when there is no user or no id.
                    override val userId: String
                        get() = AhzyLib.getUser(this@BaseApplication)?.id?.toString()
                            ?: DeviceUtils.getDeviceId(this@BaseApplication)

                    override val versionCode: Int
                        get() = this@BaseApplication.versionCode

                }
            )
        )
        if (isStatisticsEnabled) {
            GlobalScope.launch {
                StatisticsLib.uploadAllException()
            }
        }
    }

    /**
     * The listener sends every ad event to the log, and most of them to trackTopOnAd. Only splash,
     * interstitial and reward ads add to the show counter in addAdShowCount.
     */
    open fun initAds(umengChannel: String) {
        AdHelper.init(this, appName, appId, isDebug, umengChannel)
        AdHelper.setAdListener(object : AdListener {
            override fun onAdLoad(adType: AdListener.AdType, adInfo: ATAdInfo?) {
                Logger.d("adLoad, adType: $adType, adInfo: $adInfo")
                AhzyLib.trackTopOnAd(adInfo, adType, AdSdk.AdEvent.Load)
            }

            override fun onAdVideoStart(adType: AdListener.AdType, adInfo: ATAdInfo?) {
                Logger.d("adVideoStart, adType: $adType, adInfo: $adInfo")
                // 激励广告视频开始播放获取展示量
                if (adType == AdListener.AdType.REWARD) {
                    // Reward ads are counted when their video starts. They are left out of the
                    // type check in onAdShow, so they are not counted again there.
                    addAdShowCount()
                    AhzyLib.trackTopOnAd(adInfo, adType, AdSdk.AdEvent.Show)
                }
                AhzyLib.trackTopOnAd(adInfo, adType, AdSdk.AdEvent.PlayStart)
            }

            override fun onAdVideoEnd(
                adType: AdListener.AdType,
                adInfo: ATAdInfo?,
                isPlayOver: Boolean
            ) {
                Logger.d("adVideoEnd, adType: $adType, adInfo: $adInfo, isPlayOver: $isPlayOver")
                AhzyLib.trackTopOnAd(adInfo, adType, AdSdk.AdEvent.PlayEnd, 0, isPlayOver)
            }

            override fun onAdReward(adInfo: ATAdInfo?) {
                Logger.d("adReward, adInfo: $adInfo")
            }

            override fun onAdClick(adType: AdListener.AdType, adInfo: ATAdInfo?) {
                Logger.d("adClick, adType: $adType, adInfo: $adInfo")
                AhzyLib.trackTopOnAd(adInfo, adType, AdSdk.AdEvent.Click)
            }

            override fun onAdShow(adType: AdListener.AdType, adInfo: ATAdInfo?) {
                Logger.d("adShow, adType: $adType, adInfo: $adInfo")
                // Worked case: a SPLASH show increments the counter and tracks Show. Any other
                // type only tracks Show.
                if (arrayOf(
                        AdListener.AdType.SPLASH,
                        AdListener.AdType.INTERSTITIAL
                    ).contains(adType)
                ) {
                    addAdShowCount()
                }
                AhzyLib.trackTopOnAd(adInfo, adType, AdSdk.AdEvent.Show)
            }

            override fun onAdClose(adType: AdListener.AdType, adInfo: ATAdInfo?) {
                Logger.d("adClose, adType: $adType, adInfo: $adInfo")
            }

            override fun onAdError(adType: AdListener.AdType, adError: AdError?) {
                Logger.d("adError, adType: $adType, adError: $adError")
            }
        })
    }

    /**
     * Completes the setup begun by UMConfigure.preInit in initSdks. Logging follows the app's
     * isDebug.
     */
    open fun initUmeng() {
        UMConfigure.setLogEnabled(isDebug)
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    @CallSuper
    open fun onPolicyAgreed(adOptionLoadedCallback: () -> Unit) {
        // With no saved user, the Authorization header is left as it was.
        UserPrefs.getUser(this)?.let { user ->
            NetConfig.headerParams["Authorization"] = user.token
        }

        initStatistics()

        initUmeng()

        val umengChannel = AhzyLib.getUmengChannel2(this)
        initAds(umengChannel)

        // The steps inside try run in sequence. An Exception at any step skips the remaining steps
        // in the block, but the callback below still runs.
        GlobalScope.launch {
            try {
                val adOptionInfo = mainApi.getAdOptionInfo(
                    appKey,
                    versionCode,
                    umengChannel,
                    DeviceUtils.getDeviceId(this@BaseApplication),
                    System.currentTimeMillis()
                )
                // If getAdOptionInfo throws, currentInfo is not replaced, and activation and the
                // gap upload are skipped for this launch.
                AdOptionManager.currentInfo = adOptionInfo
                AhzyLib.getCurrentUser()

                // activate and flushTracking run only when consumeFirstLaunch returns true.
                if (UserPrefs.consumeFirstLaunch(this@BaseApplication)) {
                    AhzyLib.activate()
                    AhzyLib.flushTracking()
                }

                if (AdOptionManager.isOperationEnabled("upload_log")) {
                    StatisticsLib.startGapUpload()
                }
            } catch (e: Exception) {
                Logger.e(e)
            }

            // Runs whether or not the fetch succeeded, so the callback alone does not tell the
            // caller whether options were loaded.
            withContext(Dispatchers.Main) {
                adOptionLoadedCallback()
            }
        }
    }

    /**
     * Final, so subclasses cannot skip initSdks. They customize behavior through the open init
     * methods instead.
     */
    final override fun onCreate() {
        super.onCreate()
        initSdks()
    }

    /**
     * Runs on the main thread. The dialog is shown only when the current activity is a
     * FragmentActivity; otherwise the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showResponseException(responseExceptionEvent: ResponseExceptionEvent) {
        (currentActivity as? FragmentActivity)?.let {
            bindDialog<AhzyDialogResponseExceptionBinding> {
                layout(R.layout.ahzy_dialog_response_exception)
                bind { binding, dialog ->
                    binding.msg.text = responseExceptionEvent.message
                }
            }.show(it)
        }
    }

    /**
     * Counts started activities that have not yet stopped. When the count drops to zero, the app
     * has gone to the background and that moment is recorded.
     */
    private val activityTracker: ArchActivityCallbacks = object : ArchActivityCallbacks() {
        private var startedCount = 0
        private var lastBackgroundTime = 0L

        override fun onActivityStarted(activity: Activity) {
            // Only the start that brings the app back from the background is acted on: in-app
            // navigation starts the next activity before the last one stops, and the process's
            // first start has no background time.
            if (startedCount++ == 0 && lastBackgroundTime > 0) {
                // A splash needs all of these: the remote bg_splash_ad switch is on, splashAllowed
                // is true, the time away exceeds the threshold, and the launch activity is not
                // already current.
                if (AdOptionManager.isOperationEnabled("bg_splash_ad")) {
                    if (splashAllowed) {
                        val bgDuration = System.currentTimeMillis() - lastBackgroundTime
                        // The remote value is in seconds. With a value of 30 the threshold is
                        // 30000 ms, so 45 s away shows the splash and 20 s does not. A missing
                        // value gives 0, so any time away qualifies.
                        val threshold = (AdOptionManager.getOperationNumValue("bg_splash_ad")
                            ?: 0) * 1000

                        if (bgDuration > threshold) {
                            if (currentActivity?.javaClass?.name != launchActivityClass.name) {
                                SplashActivity.start(activity, launchActivityClass)
                                // The splash enters with splash_enter, and the outgoing activity
                                // gets no exit animation.
                                activity.overridePendingTransition(R.anim.splash_enter, 0)
                            }
                        }
                    }
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Only the stop that brings the count to zero records a time; stops between in-app
            // screens leave it unchanged.
            if (--startedCount == 0) lastBackgroundTime = System.currentTimeMillis()
        }
    }

    val currentActivity: Activity?
        get() = activityTracker.currentActivity

    /**
     * Not reset automatically: after disableSplashAd, return-from-background splashes stay off
     * until enableSplashAd is called.
     */
    private var splashAllowed = true

    fun disableSplashAd() {
        splashAllowed = false
    }

    fun enableSplashAd() {
        splashAllowed = true
    }

    /**
     * Saves a running count of ad shows and triggers trackAdUp once, when the count reaches the
     * remote threshold.
     */
    private fun addAdShowCount() {
        val key = "sp_ad_show_count"
        val newValue = getIntPreference(key, 0) + 1
        // If the threshold is missing or not an integer, the method returns before saving, so the
        // count does not advance.
        val threshold = AdOptionManager.getAdUrlBySource("ad_count_upload_threshold")?.toIntOrNull() ?: return
        // Equality, not "at least": with threshold 5 and a stored 4, the new value 5 triggers
        // trackAdUp, and later values 6, 7 and so on never trigger it again.
        if (threshold == newValue) {
            GlobalScope.launch {
                try {
                    AhzyLib.trackAdUp()
                    // The count is saved only after trackAdUp succeeds. If trackAdUp throws, the
                    // stored value stays at threshold minus one, so the next show tries again.
                    setPreferenceAndApply(key, newValue)
                } catch (e: Exception) {
                    Logger.d("afterAgreePolicy storeAdvertisingUserAdUpUpload error: ${e.message}")
                }
            }
        } else {
            setPreferenceAndApply(key, newValue)
        }
    }
}
