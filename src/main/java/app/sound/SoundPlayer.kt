package app.sound

import android.media.AudioAttributes
import android.media.MediaPlayer
import app.util.AppHolder
import logging.Logger

/**
 * Plays a sound file of the app's assets once.
 */
object SoundPlayer {

    @JvmStatic
    fun playAsset(name: String) {
        // Created outside runCatching so onFailure can release it.
        val player = MediaPlayer()
        runCatching {
            AppHolder.getApp().assets.openFd(name).use { fd ->
                player.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            // Every call makes its own player, which releases itself once done.
            player.setOnCompletionListener { it.release() }
            player.prepare()
            player.start()
        }.onFailure {
            // A sound that can't play must not stop the caller.
            player.release()
            Logger.e("playAsset $name failed: $it")
        }
    }
}
