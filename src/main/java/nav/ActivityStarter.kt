/*
 * Offers launcher.ActivityStarter's builder and its start as two static, Java-callable calls.
 */
package nav

/**
 * ActivityStarter.startActivity(ActivityStarter.with(any), cls): launcher.ActivityStarter in two calls.
 */
object ActivityStarter {

    @JvmStatic
    fun with(any: Any?): launcher.ActivityStarter = launcher.ActivityStarter.from(any)

    @JvmStatic
    fun startActivity(starter: launcher.ActivityStarter, cls: Class<*>) = starter.start(cls)
}
