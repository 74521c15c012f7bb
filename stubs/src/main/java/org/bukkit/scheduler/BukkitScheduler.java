/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.scheduler;

import java.util.PriorityQueue;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs each task once the server's ticks reach its delay, on the thread that lets the ticks pass. */
public class BukkitScheduler {

    private record Task(long due, long order, Runnable runnable) {
    }

    private final PriorityQueue<Task> tasks = new PriorityQueue<>((a, b) ->
            a.due != b.due ? Long.compare(a.due, b.due) : Long.compare(a.order, b.order));
    private long now;
    private long added;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(now + delay, added++, task));
    }

    /** For the stand-in host: lets the ticks pass, running the tasks that fall due, in order. */
    public void tick(long ticks) {
        long end = now + ticks;
        while (!tasks.isEmpty() && tasks.peek().due <= end) {
            Task task = tasks.poll();
            now = Math.max(now, task.due);
            task.runnable.run();
        }
        now = end;
    }
}
