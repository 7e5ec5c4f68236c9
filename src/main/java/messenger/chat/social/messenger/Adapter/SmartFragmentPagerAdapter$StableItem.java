/*
 * Holds one pager item's id, key, optional extras, label and flag, and makes it Parcelable so it
 * can be saved and rebuilt. setFlag and setLabel return this for chaining. The Parcel constructor
 * rebuilds the item through the main constructor and these two setters.
 */
package messenger.chat.social.messenger.Adapter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class SmartFragmentPagerAdapter$StableItem implements Parcelable {
    public boolean flag;
    public String key;
    public String label;
    public long itemId;
    public Bundle extras;

    public static final Parcelable.Creator<SmartFragmentPagerAdapter$StableItem> CREATOR = new Parcelable.Creator<SmartFragmentPagerAdapter$StableItem>() {
        @Override
        public SmartFragmentPagerAdapter$StableItem createFromParcel(Parcel in) {
            return new SmartFragmentPagerAdapter$StableItem(in);
        }

        @Override
        public SmartFragmentPagerAdapter$StableItem[] newArray(int size) {
            return new SmartFragmentPagerAdapter$StableItem[size];
        }
    };

    public SmartFragmentPagerAdapter$StableItem(long itemId, String key, @Nullable Bundle extras) {
        this.itemId = itemId;
        this.key = key;
        this.extras = extras;
    }

    public SmartFragmentPagerAdapter$StableItem setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public SmartFragmentPagerAdapter$StableItem setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Fields are written in the order itemId, key, extras, label, flag, and the Parcel constructor
     * reads them in the same order, so both must change together. The flag is stored as the int 1
     * or 0.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(itemId);
        out.writeString(key);
        out.writeBundle(extras);
        out.writeString(label);
        out.writeInt(flag ? 1 : 0);
    }

    public int describeContents() {
        return 0;
    }

    public SmartFragmentPagerAdapter$StableItem(Parcel in) {
        // Java evaluates the this(...) arguments left to right, so id, key and bundle are read in
        // write order before the label and flag.
        this(in.readLong(), in.readString(), in.readBundle());
        setLabel(in.readString());
        setFlag(in.readInt() == 1);
    }
}
