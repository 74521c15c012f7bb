/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Anything that runs commands; what it is sent is kept until the host reads it. */
public class CommandSender {

    private final List<String> messages = new ArrayList<>();

    public void sendMessage(String message) {
        messages.add(message);
    }

    /** For the stand-in host: the messages sent since the last call. */
    public List<String> takeMessages() {
        List<String> taken = new ArrayList<>(messages);
        messages.clear();
        return taken;
    }
}
