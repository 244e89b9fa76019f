/*
 * Declares a one-method contract, execute(), taking no arguments and returning nothing.
 */
package app.tabs

interface TabAction {
    fun execute()
}
