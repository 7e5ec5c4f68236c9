/*
 * Reads the caller ID library's stored conditions to set a single switch, then writes both
 * conditions together whenever the switch changes.
 */
package messenger.chat.social.messenger.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.calldorado.Calldorado;

import java.util.HashMap;
import java.util.Map;

import allinone.social.smart.lite.app.R;

/**
 * Caller ID settings: the switch shows whether Calldorado's caller ID is on (its EULA and privacy
 * policy accepted); turning it on accepts them and starts it, turning it off withdraws them.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SwitchCompat callerId = findViewById(R.id.callerIdSwitch);
        Map<Calldorado.Condition, Boolean> accepted = Calldorado.e(this);
        // The switch is on only when both conditions map to TRUE; a missing key or FALSE leaves it
        // off.
        callerId.setChecked(Boolean.TRUE.equals(accepted.get(Calldorado.Condition.EULA))
                && Boolean.TRUE.equals(accepted.get(Calldorado.Condition.PRIVACY_POLICY)));
        // The listener is set after setChecked, so setting the initial state does not fire it and
        // rewrite the conditions.
        callerId.setOnCheckedChangeListener((button, on) -> {
            HashMap<Calldorado.Condition, Boolean> conditions = new HashMap<>();
            // Both conditions always get the same value, so this screen never leaves them split.
            conditions.put(Calldorado.Condition.EULA, on);
            conditions.put(Calldorado.Condition.PRIVACY_POLICY, on);
            Calldorado.a(this, conditions);
            // Only switching on makes this extra call; switching off stops after passing the
            // conditions.
            if (on) Calldorado.l(this);
        });
    }
}
