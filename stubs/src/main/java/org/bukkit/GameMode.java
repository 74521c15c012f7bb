/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
