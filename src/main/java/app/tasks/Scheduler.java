package app.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the scheduled timed tasks every frame until each is done.
 */
public class Scheduler {
    private final List<TimedTask> tasks = new ArrayList<>();

    public void schedule(TimedTask task) {
        if (!tasks.contains(task)) tasks.add(task);
    }

    public void update(float delta) {
        for (TimedTask task : new ArrayList<>(tasks))
            if (task.update(delta)) tasks.remove(task);
    }
}
