/*
 * Wraps one SoundPool that loads every SoundType once, in the singleton's constructor. playSound
 * then only looks up the loaded id.
 */
package ru.meltalio.propishi.presentation.util

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import ru.meltalio.propishi.R

/**
 * Plays the short sounds in res/raw. They are loaded once, when the app's single instance is made.
 */
@Singleton
class SoundManager @Inject constructor(
    @ApplicationContext context: Context
) {
    /**
     * Each sound type maps to one raw resource.
     */
    enum class SoundType(val resId: Int) {
        PET_HAPPY(R.raw.pet_happy),
        REWARD(R.raw.reward),
        ERROR(R.raw.error),
        SUCCESS(R.raw.success),
        VICTORY(R.raw.victory)
    }

    /**
     * Up to four sounds can play at the same time.
     */
    internal val soundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /**
     * SoundPool.load returns an id at once and decodes in the background, so a play made before
     * loading finishes can be silent.
     */
    private val soundIds = SoundType.entries.associateWith { soundPool.load(context, it.resId, 1) }

    fun playSound(type: SoundType) {
        // getValue cannot miss, because the map covers every entry. Arguments: full left and right
        // volume, priority 1, no loop, normal rate.
        soundPool.play(soundIds.getValue(type), 1f, 1f, 1, 0, 1f)
    }
}
