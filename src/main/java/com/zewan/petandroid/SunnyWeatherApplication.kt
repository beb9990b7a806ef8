package com.zewan.petandroid

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.tracker.ContextHolder
import app.tracker.EventDispatcher
import app.tracker.ForegroundTracker
import app.tracker.TrackerLocator

class SunnyWeatherApplication : Application() {

    companion object {
        /** Set in onCreate; the consent screen reaches the application through it. */
        var instance: SunnyWeatherApplication? = null
    }

    private var trackerStarted = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("AggrssPrivacy", null) == "1") {
            markAgreed()
        }
    }

    /** Starts what waits for the user's consent: the foreground tracker, once per process. */
    fun markAgreed() {
        if (trackerStarted) {
            return
        }
        trackerStarted = true
        val holder = ContextHolder.INSTANCE
        holder.context = this
        holder.appKey = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.openinstall.APP_KEY")
        val dispatcher = EventDispatcher(TrackerLocator.InstanceHolder.instance.engine)
        registerActivityLifecycleCallbacks(ForegroundTracker(dispatcher))
    }
}
