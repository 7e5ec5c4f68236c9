package messenger.chat.social.messenger.Adapter;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

import messenger.chat.social.messenger.Helper.ChatTextStampView;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Models.MessageData;
import messenger.chat.social.messenger.Models2.References;

/**
 * Chat list adapter. A message counts as the user's own when its uuid equals currentUuid.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private Context context;
    private ArrayList<MessageData> messages;
    private String currentUuid;



    public MessageAdapter(ArrayList<MessageData> list, Context context2, String str) {
        this.messages = list;
        this.context = context2;
        this.currentUuid = str;
    }

    public void onBindViewHolder(@NonNull MessageViewHolder messageViewHolder, int i) {
        final MessageData messageData = this.messages.get(i);
        try {
            // Marks messages from the other user as read
            if (!Objects.equals(this.currentUuid, this.messages.get(i).getUuid())) {
                // This write runs on every bind of another user's message, including rebinds while
                // scrolling. A failure is only printed, so binding continues.
                References.getDbRef().child(messageData.getRoomid()).child(messageData.getChatid()).child("readstatus").setValue(Integer.valueOf(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Messages of type 0 are text in the bubble; any other type is an image, whose data is
        // loaded into the image view in place of the bubble.
        if (messageData.getType() == 0) {
            messageViewHolder.bubble.setVisibility(0);
            messageViewHolder.imageView.setVisibility(8);
            // The two booleans passed are "own message" and "own message whose readstatus is 2".
            // Messages from others always pass false, false.
            if (Objects.equals(this.currentUuid, this.messages.get(i).getUuid())) {
                if (messageData.getReadstatus() == 2) {
                    messageViewHolder.messageView.b(this.context, messageData.getData(), PrefKeys.formatTimestamp(messageData.getTimestamp2(), messageData.getTimestamp()), true, true);
                } else {
                    messageViewHolder.messageView.b(this.context, messageData.getData(), PrefKeys.formatTimestamp(messageData.getTimestamp2(), messageData.getTimestamp()), true, false);
                }
            } else {
                messageViewHolder.messageView.b(this.context, messageData.getData(), PrefKeys.formatTimestamp(messageData.getTimestamp2(), messageData.getTimestamp()), false, false);
            }
        } else {
            messageViewHolder.bubble.setVisibility(8);
            messageViewHolder.imageView.setVisibility(0);
            Glide.with(this.context).load(messageData.getData()).into(messageViewHolder.imageView);
        }
    }


    @NonNull
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 0 uses item_other. Types 1 and 2 (2 is a message with an unknown uuid) both use
        // item_user.
        return new MessageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(i == 0 ? R.layout.item_other : R.layout.item_user, viewGroup, false));
    }

    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Returns 1 for own messages and 0 for others. Returns 2 when either uuid is null, so no
     * equals call is made on a null.
     */
    public int getItemViewType(int i) {
        String str = this.currentUuid;
        if (str != null && this.messages.get(i).getUuid() != null) {
            return this.currentUuid.equals(this.messages.get(i).getUuid()) ? 1 : 0;
        }
        return 2;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        ChatTextStampView messageView;
        RelativeLayout bubble;
        ImageView imageView;
        MessageViewHolder(View view) {
            super(view);
            messageView = (ChatTextStampView) view.findViewById(io.paperdb.R.id.message);
            bubble = (RelativeLayout) view.findViewById(R.id.rel_message);
            imageView = (ImageView) view.findViewById(io.paperdb.R.id.image);

        }
    }
}
