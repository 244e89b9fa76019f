/*
 * View model for the account screen, adding nothing to BaseViewModel.
 */
package accountsetting

import android.app.Application
import app.arch.BaseViewModel

open class AccountSettingViewModel(application: Application) : BaseViewModel(application)
