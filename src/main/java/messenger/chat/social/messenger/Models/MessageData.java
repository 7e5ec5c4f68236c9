/*
 * A read-only record of one message: the fields have getters and no setters, so they are set only
 * when the object is filled from the database.
 */
package messenger.chat.social.messenger.Models;

/**
 * A chat message as stored in the realtime database under &lt;roomid&gt;/&lt;chatid&gt;.
 * timestamp is the server's time of the message and timestamp2 the sender's local time, both in
 * milliseconds; readstatus 2 means the other user has read it.
 */
public class MessageData {
    private String uuid;
    private String roomid;
    private String chatid;
    private int type;
    /**
     * getReadstatus returns the raw int, so a reader has to compare it with 2 itself.
     */
    private int readstatus;
    private String data;
    /**
     * The two clocks can disagree: sorting by timestamp follows the server's order, and sorting by
     * timestamp2 follows each sender's own device clock.
     */
    private long timestamp;
    private long timestamp2;

    public String getUuid() {
        return uuid;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getChatid() {
        return chatid;
    }

    public int getType() {
        return type;
    }

    public int getReadstatus() {
        return readstatus;
    }

    public String getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestamp2() {
        return timestamp2;
    }
}
