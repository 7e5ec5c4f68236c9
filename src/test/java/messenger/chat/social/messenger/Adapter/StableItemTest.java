/*
 * Checks that a SmartFragmentPagerAdapter$StableItem survives a Parcel round trip. The test writes
 * the item with its id, key, extras bundle, label and flag, rewinds, and reads it back through
 * CREATOR. Every field must come back equal. The rewind with setDataPosition(0) is required,
 * because reading starts at the parcel's current position, which is the end after writing.
 */
package messenger.chat.social.messenger.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StableItemTest {

    @Test
    public void survivesAParcelRoundTrip() {
        Bundle extras = new Bundle();
        extras.putString("tab", "feed");
        SmartFragmentPagerAdapter$StableItem item =
                new SmartFragmentPagerAdapter$StableItem(42L, "feed", extras).setLabel("Feed").setFlag(true);

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SmartFragmentPagerAdapter$StableItem copy = SmartFragmentPagerAdapter$StableItem.CREATOR.createFromParcel(parcel);
        // All fields are read into copy before the parcel goes back to the pool, so recycling here
        // does not affect the assertions.
        parcel.recycle();

        assertEquals(42L, copy.itemId);
        assertEquals("feed", copy.key);
        assertEquals("feed", copy.extras.getString("tab"));
        assertEquals("Feed", copy.label);
        assertTrue(copy.flag);
    }
}
