/*
 * Builds click listeners that debounce or throttle taps, keeping per-view state in view tags so
 * one listener can serve many views. Debouncing reposts a single DelayedClickTask per view;
 * throttling compares against the stored time of the last accepted click.
 */
package view

import android.view.View
import app.builder.StyleBuilder
import app.builder.ViewStyles
import com.qmuiteam.qmui.R

/**
 * 防抖动点击监听器，确保只在指定延迟后执行一次点击事件。
 *
 * @param delay 延迟时间，单位：毫秒
 * @param block 要执行的点击事件回调
 */
fun createDebounceListener(
    delay: Long = 200L,
    block: (v: View) -> Unit,
): View.OnClickListener {
    return object : View.OnClickListener {
        override fun onClick(v: View) {
            var task = v.getTag(R.id.qmui_click_debounce_action) as? DelayedClickTask
            if (task == null) {
                task = DelayedClickTask(v, block)
                v.setTag(R.id.qmui_click_debounce_action, task)
            } else {
                // Swapping in the block makes a reused task run this listener's code, not that of
                // an earlier listener.
                task.block = block
            }
            // Cancelling before reposting restarts the wait: with delay 200, clicks at 0, 100 and
            // 250 ms run block once, at 450 ms.
            v.removeCallbacks(task)
            v.postDelayed(task, delay)
        }
    }
}

/**
 * 节流点击监听器，限制点击事件在指定时间间隔内只能触发一次。
 *
 * @param delay 时间间隔，单位：毫秒
 */
fun View.setThrottledClick(
    delay: Long = 200L,
    block: (v: View) -> Unit,
) {
    setOnClickListener(createThrottleListener(delay, block))
}

/**
 * 防抖动点击监听器，确保只在指定延迟后执行一次点击事件。
 *
 * @param delay 延迟时间，单位：毫秒
 * @param block 要执行的点击事件回调
 */
fun View.setDebouncedClick(
    delay: Long = 200L,
    block: (v: View) -> Unit,
) {
    setOnClickListener(createDebounceListener(delay, block))
}

inline fun View.applyBuilder(crossinline block: StyleBuilder.() -> Unit) {
    val builder = StyleBuilder.create()
    block(builder)
    ViewStyles.applyStyle(this, builder)
    builder.release()
}

/**
 * 节流点击监听器，限制点击事件在指定时间间隔内只能触发一次。
 *
 * @param delay 时间间隔，单位：毫秒
 */
fun createThrottleListener(
    delay: Long = 200L,
    block: (v: View) -> Unit,
): View.OnClickListener {
    return object : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // 获取上次点击的时间戳
            val lastClickTime = v.getTag(R.id.qmui_click_timestamp) as? Long ?: 0L
            // 如果当前时间间隔超过延迟时间，则触发点击
            if (currentTime - lastClickTime > delay) {
                block(v)
                // Stored only for accepted clicks, so with delay 200, clicks at 0, 150 and 250 ms
                // fire at 0 and 250.
                v.setTag(R.id.qmui_click_timestamp, currentTime)
            }
        }
    }
}
