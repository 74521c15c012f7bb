/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit;

import java.util.Objects;

/** A block position in the one world. */
public class Location {

    private final int x;
    private final int y;
    private final int z;

    public Location(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Location && ((Location) other).x == x && ((Location) other).y == y && ((Location) other).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }
}
