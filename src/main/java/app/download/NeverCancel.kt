/*
 * Default cancel check: always returns false, so a download never stops.
 */
package app.download

internal object NeverCancel : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
