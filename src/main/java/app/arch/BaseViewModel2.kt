package app.arch

import android.app.Application

/** The library's view model base with the Application at hand as `app`. */
open class BaseViewModel2(val app: Application) : BaseViewModel(app)
