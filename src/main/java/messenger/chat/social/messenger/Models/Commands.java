/*
 * A one-field record; the database maps the field command to and from its getter.
 */
package messenger.chat.social.messenger.Models;

/**
 * A command written to the realtime database under commands/&lt;userId&gt; ("match", "exit").
 * The no-argument constructor and the getter let the database read and write it.
 */
public class Commands {
    private String command;

    /**
     * Leaves command null until the database fills it in.
     */
    public Commands() {
    }

    public Commands(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
