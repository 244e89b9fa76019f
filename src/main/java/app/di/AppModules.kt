package app.di

import app.arch.BaseViewModel2
import app.network2.NetworkConfig
import feedback.FeedbackViewModel

import net.ApiModule
import net.RequestApiModule

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    private val viewModelModule = module {
        viewModel { BaseViewModel2(get()) }
        viewModel { FeedbackViewModel(get(), get()) }
    }
    private val networkModule = module {
        // single: one API instance is created on first use and shared by every get().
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
