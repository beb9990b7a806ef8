package com.zewan.petandroid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.alert.AlertFragment

/** The launcher: the consent screen until consent is stored, then straight on to MainActivity. */
class LaunchActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        if (sharedPreferences.getString("AggrssPrivacy", null) == "1") {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AlertFragment())
                .commit()
        }
    }
}
