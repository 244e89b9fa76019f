package helper

import launcher.ActivityStarter

/**
 * ActivityNavigator.argsOf(any).navigate(cls): launcher.ActivityStarter under another name.
 */
object ActivityNavigator {

    /**
     * Each call makes a new starter, so extras never carry over from one start to another.
     */
    @JvmStatic
    fun argsOf(any: Any?): ActivityStarter = ActivityStarter.from(any)
}
