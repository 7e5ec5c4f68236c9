/*
 * Checks CountryDetector's fallback order by setting the shadow TelephonyManager's ISO values and
 * the JVM default Locale. With both network and SIM values empty, the locale's country "BR" comes
 * back. A SIM value "de" then wins over the locale, and a network value "in" wins over the SIM;
 * both are returned as given, in lower case. The default locale is global to the JVM, so finally
 * restores it and it cannot leak into later tests.
 */
package messenger.chat.social.messenger.Helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Locale;

/** The country comes from the mobile network, else the SIM, else the device locale. */
@RunWith(RobolectricTestRunner.class)
public class CountryDetectorTest {

    @Test
    public void detectsFromTheDevicesOwnCountryData() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("pt", "BR"));
        try {
            CountryDetector detector = new CountryDetector();
            telephony.setNetworkCountryIso("");
            telephony.setSimCountryIso("");
            // Empty strings, not nulls, are what must trigger the fall through to the locale.
            assertEquals("BR", detector.getCountryCode(context));
            telephony.setSimCountryIso("de");
            assertEquals("de", detector.detectCountryCode(context));
            telephony.setNetworkCountryIso("in");
            assertEquals("in", detector.getCountryCode(context));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
