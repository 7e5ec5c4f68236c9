/*
 * Creates one Firebase Realtime Database root reference, one reference to its connection-state
 * path and one Firebase Storage root reference when the class loads. Static getters hand the same
 * instances to every caller.
 */
package messenger.chat.social.messenger.Models2;

import androidx.annotation.Keep;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

@Keep
public class References {
    private static final DatabaseReference databaseRef = FirebaseDatabase.getInstance().getReference();

    /**
     * ".info/connected" is the Realtime Database location whose boolean value reports whether this
     * client is connected.
     */
    private static final DatabaseReference onlineRef = FirebaseDatabase.getInstance().getReference(".info/connected");

    private static final StorageReference storageRef = FirebaseStorage.getInstance().getReference();

    public static DatabaseReference getDbRef() {
        return databaseRef;
    }

    public static DatabaseReference getOnlineDbRef() {
        return onlineRef;
    }

    public static StorageReference getStorageRef() {
        return storageRef;
    }

}
