/*
 * Tries the telephony sources in order, then the locale. A telephony value counts only when it has
 * exactly two characters, so an empty network country passes on to the SIM. The sources differ in
 * case: telephony gives lower case, while Locale.getCountry gives upper case.
 */
package messenger.chat.social.messenger.Helper;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The device's country as an ISO code: the mobile network's country, else the SIM's, else the
 * device locale's.
 */
public class CountryDetector {

    public String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            String network = telephony.getNetworkCountryIso();
            if (network != null && network.length() == 2) return network;
            String sim = telephony.getSimCountryIso();
            if (sim != null && sim.length() == 2) return sim;
        }
        // Can be an empty string when the default locale carries no country.
        return Locale.getDefault().getCountry();
    }

    public String detectCountryCode(Context context) {
        return getCountryCode(context);
    }
}
