/*
 * Shows one switch for personalised ads, read from and saved to the preferences AdInitializer
 * reads when it starts the SDK, and calls the shared exitCallback after each change; with no
 * callback set, the choice is only saved.
 */
package com.demo.kuky.thirdadpart

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Switch
import com.kean.supercleaner.R

/**
 * Lets the user allow or refuse personalised ads. The SDK takes the choice when it starts, so a
 * change asks the app to exit through exitCallback.
 */
class AdAgreePrivacyStrategySettingsActivity : AppCompatActivity() {

    companion object {
        var exitCallback: ExitCallback? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_agree_privacy_strategy_settings)
        val preferences = getSharedPreferences(AdInitializer.PREFERENCES_NAME, Context.MODE_PRIVATE)
        findViewById<Switch>(R.id.personalized_ad_switch).apply {
            // Set before the listener is attached, so showing the stored value neither writes it
            // nor asks to exit.
            isChecked = preferences.getBoolean(AdInitializer.KEY_PERSONALIZED_AGREED, true)
            setOnCheckedChangeListener { _, checked ->
                // Written at once, since the exit may end the process right after.
                preferences.edit().putBoolean(AdInitializer.KEY_PERSONALIZED_AGREED, checked).commit()
                exitCallback?.onExit()
            }
        }
    }
}
