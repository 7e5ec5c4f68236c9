package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.api.NotificationHelper

/** The SDK's notification settings: its one notification switch, the same as the live-matches strip's. */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Notification settings"
        val switch = SwitchCompat(this)
        switch.text = "Cricket score notifications"
        switch.setPadding(48, 48, 48, 48)
        switch.isChecked = Constants.isNotificationEnabled
        switch.setOnCheckedChangeListener { _, isChecked ->
            Constants.isNotificationEnabled = isChecked
            NotificationHelper().updateCricketNotification(isChecked)
        }
        setContentView(switch)
    }
}
