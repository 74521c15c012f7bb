/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit;

/** A chat colour, written in text as the section sign followed by its code. */
public enum ChatColor {
    DARK_PURPLE('5'), GOLD('6'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
