package app.ringer

import android.media.AudioManager

/** The three ringer modes, each with the AudioManager mode it stands for. */
enum class RingerMode(@JvmField val mode: Int) {
    NORMAL(AudioManager.RINGER_MODE_NORMAL),
    VIBRATE(AudioManager.RINGER_MODE_VIBRATE),
    SILENT(AudioManager.RINGER_MODE_SILENT),
}
