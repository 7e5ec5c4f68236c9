/*
 * Binds the settings switches to boolean keys in the SDK's preferences file and opens dialogs for
 * the family name and issue reports, with the icon picker embedded as a fragment. Whenever the
 * cricket switch changes, it also updates Constants and the cricket notification.
 */
package com.calvetec.newsfeedsdk.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.api.NotificationHelper
import com.calvetec.newsfeedsdk.dialogs.FamilyNameDialog
import com.calvetec.newsfeedsdk.dialogs.IconPickerFragment
import com.calvetec.newsfeedsdk.dialogs.ReportSheet

/**
 * The SDK's settings (the main screen's drawer opens them): the search sticky bar and its icons, cricket score
 * notifications, the family name and a report of an issue. The switches are kept in the SDK's preferences.
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_settings)
        val prefs = getSharedPreferences(AdConfig2.PREFS, MODE_PRIVATE)
        // The sticky bar switch is only saved; nothing else reacts to it here.
        keep(R.id.sticky_bar_switch, "STICKY_BAR", prefs) {}
        keep(R.id.cricket_switch, "CRICKET_NOTIFICATION", prefs) {
            Constants.isNotificationEnabled = it
            NotificationHelper().updateCricketNotification(it)
        }
        findViewById<View>(R.id.family_name).setOnClickListener {
            FamilyNameDialog.newInstance().show(supportFragmentManager, "familyName")
        }
        findViewById<View>(R.id.report_issue).setOnClickListener {
            ReportSheet.newInstance(null).show(supportFragmentManager, "report")
        }
        // After re-creation the FragmentManager restores the picker itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.icons_container, IconPickerFragment()).commit()
        }
    }

    private fun keep(id: Int, key: String, prefs: SharedPreferences, changed: (Boolean) -> Unit) {
        val switch = findViewById<CompoundButton>(id)
        // Unset keys read as off. The listener is attached after isChecked is set, so restoring
        // the saved state neither writes it back nor calls changed.
        switch.isChecked = prefs.getBoolean(key, false)
        switch.setOnCheckedChangeListener { _, on ->
            prefs.edit().putBoolean(key, on).apply()
            changed(on)
        }
    }
}
