/*
 * State moves one way. matchRef is set once matching starts and roomRef once a room id arrives,
 * and each guards against repeating its step. The two listeners feed the shared messages list that
 * the adapter shows. Both listeners are detached in onDestroy, and the exit command goes out only
 * when matching began but no room was joined.
 */
package messenger.chat.social.messenger.Activities;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Adapter.MatchingAdapter;
import messenger.chat.social.messenger.Adapter.MessageAdapter;
import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Models.Commands;
import messenger.chat.social.messenger.Models.MessageData;

/**
 * Random chat through the realtime database. A tap on the tile sends a "match" command under
 * commands/&lt;userId&gt; and waits for the matcher to put a room id at matches/&lt;userId&gt;; the
 * room's messages (&lt;roomid&gt;/&lt;chatid&gt;) then show, and Send adds one. Leaving before a
 * match sends "exit", as the main screen's Cancel does.
 */
public class MatchingActivity extends AppCompatActivity {
    /**
     * Owned by this screen and rebuilt on every room update; the adapter holds this same list
     * instance.
     */
    private final ArrayList<MessageData> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private TextView status;
    /**
     * The stored USER_ID, falling back to the device's ANDROID_ID when none is saved.
     */
    private String userId;
    /**
     * Non-null once matching has started; it also guards against sending a second match command.
     */
    private DatabaseReference matchRef;
    /**
     * Non-null once a room is open; sendMessage sends nothing before then.
     */
    private DatabaseReference roomRef;
    private ValueEventListener matchListener;
    private ValueEventListener roomListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        userId = new AppPreferences(this).getString("USER_ID",
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        status = findViewById(R.id.matchingStatus);
        RecyclerView tiles = findViewById(R.id.matchingRcv);
        tiles.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The list has a single tile, so any tile tap starts matching.
        tiles.setAdapter(new MatchingAdapter(this,
                Collections.singletonList(ContextCompat.getDrawable(this, R.drawable.ic_chat_head)),
                Collections.singletonList(getString(R.string.random_chat)), view -> startMatching()));
        RecyclerView list = findViewById(R.id.messagesRcv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(messages, this, userId);
        list.setAdapter(adapter);
        findViewById(R.id.sendMessage).setOnClickListener(view -> sendMessage());
    }

    private void startMatching() {
        // Taps after the first do nothing, so at most one match command is sent per screen.
        if (matchRef != null) return;
        // push gives each command a new unique key, so every command is a separate child under
        // commands/<userId>.
        FirebaseDatabase.getInstance().getReference("commands/" + userId).push().setValue(new Commands("match"));
        status.setText("Searching for online users");
        matchRef = FirebaseDatabase.getInstance().getReference("matches/" + userId);
        matchListener = matchRef.addValueEventListener(new Listener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String roomId = snapshot.getValue(String.class);
                // A null value means no match yet. Once a room is open, later changes to the match
                // are ignored and the user stays in the first room.
                if (roomId != null && roomRef == null) openRoom(roomId);
            }
        });
    }

    private void openRoom(String roomId) {
        status.setText("Connected");
        // The room id is used as a top-level path, and its children are the chat messages.
        roomRef = FirebaseDatabase.getInstance().getReference(roomId);
        roomListener = roomRef.addValueEventListener(new Listener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every change delivers the whole room, so the list is rebuilt from scratch rather
                // than appended to.
                messages.clear();
                for (DataSnapshot message : snapshot.getChildren()) messages.add(message.getValue(MessageData.class));
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void sendMessage() {
        EditText input = findViewById(R.id.messageInput);
        String text = input.getText().toString().trim();
        // Whitespace-only input is dropped, and nothing is sent before a room is open; in both
        // cases the input is left as it was.
        if (roomRef == null || text.isEmpty()) return;
        // The key of the pushed child is also written into the message as chatid.
        DatabaseReference chat = roomRef.push();
        // One clock reading fills both timestamps, so they are always equal.
        long now = System.currentTimeMillis();
        Map<String, Object> message = new HashMap<>();
        message.put("uuid", userId);
        message.put("roomid", roomRef.getKey());
        message.put("chatid", chat.getKey());
        message.put("type", 0);
        message.put("readstatus", 1);
        message.put("data", text);
        message.put("timestamp", now);
        message.put("timestamp2", now);
        chat.setValue(message);
        input.setText("");
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed so that database callbacks no longer reach this destroyed screen's
        // views.
        if (matchRef != null) matchRef.removeEventListener(matchListener);
        if (roomRef != null) roomRef.removeEventListener(roomListener);
        else if (matchRef != null) {
            // Reached only when matching began but no room was ever joined.
            FirebaseDatabase.getInstance().getReference("commands/" + userId + "/" + userId + "/command").setValue("exit");
        }
        super.onDestroy();
    }

    /**
     * Lets the anonymous listeners implement only onDataChange; a cancelled read is ignored and
     * leaves the status text as it was.
     */
    private abstract static class Listener implements ValueEventListener {
        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    }
}
