/*
 * Runs startup in a fixed order: the activity hook is installed, night mode is forced off, and
 * then the logger and the HTTP client are each configured through their builders.
 */
package app.core3

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import logging.DebugLogger
import logconfig.LogLevel
import http.HttpClient
import network.HttpModule

/**
 * 应用初始化器
 *
 * 负责初始化核心工具库，包括：
 * - 日志工具 (DebugLogger)
 * - HTTP客户端 (HttpClient)
 * - Activity生命周期钩子 (ActivityHookInstaller)
 * - 深色模式配置 (AppCompatDelegate)
 *
 */
object AppInitializer {
    /**
     * The hook installer returns early in non-main processes, but the night mode, logger and
     * client setup below still run in every process that calls this.
     */
    fun init(application: Application, baseUrl: String) {
        ActivityHookInstaller.installActivityHook(application)
        //强制关闭深色
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        DebugLogger
            .init(application)
            .level(LogLevel.INFO)
            .methodCount(1)
            .showThreadInfo(true)
            .showBorder(true)
            .globalTag("sampleapp")
            .tag("SAMPLEAPP_TAG")
            .methodOffset(10)
            .build()
        // Timeouts are 10 in the client's own units; each log message goes to LogInfoAction and
        // each failure to LogErrorAction.
        HttpClient
            .baseUrl(baseUrl)
            .addModule(HttpModule())
            .connectTimeout(10)
            .readTimeout(10)
            .writeTimeout(10)
            .logger(LogInfoAction)
            .onFailure(LogErrorAction)
            .logEnabled(true)
            .init(application)
    }
}
