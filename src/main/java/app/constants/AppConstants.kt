/*
 * Holds six compile-time string constants on a companion object, read without creating an
 * instance.
 */
package app.constants

class AppConstants {
    companion object {
        const val CONSTANT_B = ""
        const val CONSTANT_C = ""
        const val CONSTANT_D = ""
        const val CONSTANT_E = ""
        const val CONSTANT_F = ""
        const val CONSTANT_G = ""
    }
}
