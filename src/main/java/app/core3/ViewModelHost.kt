/*
 * Contract for hosts that create their own ViewModel and then observe its state.
 */
package app.core3

interface ViewModelHost<VM : Any> {
    fun createViewModel(): VM
    fun observeState()
}
