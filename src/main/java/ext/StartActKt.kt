package ext

import android.content.Intent
import router.ActivityRouter

/**
 * Starts [cls] without a caller at hand (router.ActivityRouter.startAct).
 */
fun startAct(cls: Class<*>, block: (Intent.() -> Unit)? = null) = ActivityRouter.startAct(cls, block)
