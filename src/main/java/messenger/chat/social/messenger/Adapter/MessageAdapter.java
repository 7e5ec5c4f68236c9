/*
 * Renders chat messages with one layout for the current user's messages and another for the other
 * side's, showing each as a text bubble or an image. Binding also writes a read status of 2 to the
 * database for every message not sent by the current user, so displaying a message marks it read.
 * Senders are identified by comparing each message's uuid with the one passed to the constructor.
 */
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

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private Context context;
    private ArrayList<MessageData> messages;
    /**
     * The uuid of the user on this device. A null value makes every item view type 2.
     */
    private String currentUuid;



    public MessageAdapter(ArrayList<MessageData> messages, Context context, String currentUuid) {
        this.messages = messages;
        this.context = context;
        this.currentUuid = currentUuid;
    }

    public void onBindViewHolder(@NonNull MessageViewHolder messageViewHolder, int position) {
        final MessageData messageData = this.messages.get(position);
        try {
            // Marks messages from the other user as read
            if (!Objects.equals(this.currentUuid, this.messages.get(position).getUuid())) {
                References.getDbRef().child(messageData.getRoomid()).child(messageData.getChatid()).child("readstatus").setValue(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Messages of type 0 are text in the bubble; any other type is an image, whose data is
        // loaded into the image view in place of the bubble.
        if (messageData.getType() == 0) {
            messageViewHolder.bubble.setVisibility(View.VISIBLE);
            messageViewHolder.imageView.setVisibility(View.GONE);
            // Own messages pass true as the first flag. The second flag is true only when the
            // message's read status is 2. Messages from others pass false for both.
            if (Objects.equals(this.currentUuid, this.messages.get(position).getUuid())) {
                if (messageData.getReadstatus() == 2) {
                    messageViewHolder.messageView.setMessage(this.context, messageData.getData(), PrefKeys.formatTimestamp(messageData.getTimestamp2(), messageData.getTimestamp()), true, true);
                } else {
                    messageViewHolder.messageView.setMessage(this.context, messageData.getData(), PrefKeys.formatTimestamp(messageData.getTimestamp2(), messageData.getTimestamp()), true, false);
                }
            } else {
                messageViewHolder.messageView.setMessage(this.context, messageData.getData(), PrefKeys.formatTimestamp(messageData.getTimestamp2(), messageData.getTimestamp()), false, false);
            }
        } else {
            messageViewHolder.bubble.setVisibility(View.GONE);
            messageViewHolder.imageView.setVisibility(View.VISIBLE);
            // For image messages the data field is the image source handed to Glide.
            Glide.with(this.context).load(messageData.getData()).into(messageViewHolder.imageView);
        }
    }


    @NonNull
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates item_other, while types 1 and 2 both inflate item_user. A message whose
        // sender cannot be compared therefore uses the own-message layout.
        return new MessageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 0 ? R.layout.item_other : R.layout.item_user, viewGroup, false));
    }

    public int getItemCount() {
        return this.messages.size();
    }

    public int getItemViewType(int position) {
        // Returns 1 for own messages, 0 for others, and 2 when either uuid is null;
        // onCreateViewHolder picks the layout from this.
        if (this.currentUuid != null && this.messages.get(position).getUuid() != null) {
            return this.currentUuid.equals(this.messages.get(position).getUuid()) ? 1 : 0;
        }
        return 2;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        ChatTextStampView messageView;
        RelativeLayout bubble;
        ImageView imageView;
        MessageViewHolder(View view) {
            super(view);
            messageView = view.findViewById(io.paperdb.R.id.message);
            bubble = view.findViewById(R.id.rel_message);
            imageView = view.findViewById(io.paperdb.R.id.image);

        }
    }
}
