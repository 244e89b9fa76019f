package app.core

import android.app.Application
import app.arch.BaseViewModel

/**
 * App相关ViewModel
 */
class AppViewModel(app: Application) : BaseViewModel(app)
