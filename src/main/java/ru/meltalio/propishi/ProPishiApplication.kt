package ru.meltalio.propishi

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt builds its application-level component from this annotation.
 */
@HiltAndroidApp
class ProPishiApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
