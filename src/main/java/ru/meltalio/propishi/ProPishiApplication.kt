/*
 * Application subclass that marks the Hilt root; onCreate only calls super.
 */
package ru.meltalio.propishi

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ProPishiApplication : Hilt_ProPishiApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
