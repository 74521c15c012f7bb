/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/** Reads what BukkitObjectOutputStream wrote. */
public class BukkitObjectInputStream extends ObjectInputStream {

    public BukkitObjectInputStream(InputStream in) throws IOException {
        super(in);
    }
}
