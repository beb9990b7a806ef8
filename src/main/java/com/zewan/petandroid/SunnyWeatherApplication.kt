package com.zewan.petandroid

import android.app.Application

class SunnyWeatherApplication : Application() {

    companion object {
        /** Set in onCreate; the consent screen reaches the application through it. */
        var instance: SunnyWeatherApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /** Starts what waits for the user's consent. */
    fun markAgreed() {
    }
}
