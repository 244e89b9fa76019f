/*
 * Koin modules that supply the app's view models and network objects, which callers fetch through
 * the two getters and register with Koin.
 */
package app.di

import android.os.Bundle

import accountsetting.AccountSettingViewModel
import app.arch.BaseViewModel2
import app.login.LoginViewModel
import app.mine.MineViewModel
import app.network2.NetworkConfig
import feedback.FeedbackViewModel

import net.ApiModule
import net.RequestApiModule

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    private val viewModelModule = module {
        // Each get() is resolved from the registered definitions, such as the network singletons
        // below.
        viewModel { BaseViewModel2(get()) }
        viewModel { FeedbackViewModel(get(), get()) }
        // The Bundle is not registered; the caller must pass it as a parameter when it requests
        // this view model.
        viewModel { (bundle: Bundle) ->
            LoginViewModel(get(), bundle)
        }
        viewModel {
            AccountSettingViewModel(get())
        }
        viewModel {
            MineViewModel(get())
        }

    }
    private val networkModule = module {
        // A single definition is created on first request and then shared by all later lookups.
        single { ApiModule().createMainApi() }
        single { RequestApiModule().createRequestApi() }
        /**
         * json 配置
         */
        single { NetworkConfig.json }
    }

    fun getViewModelModule(): Module = viewModelModule
    fun getNetworkModule(): Module = networkModule
}
