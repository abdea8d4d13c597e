package app.tasks;

/**
 * A named task that runs for a while once scheduled, then calls its callback.
 */
public class TimedTask {
    public static final float DURATION = 2f;
    private final String name;
    private float elapsed;
    public Runnable callback;

    public TimedTask(String name) {
        this.name = name;
    }

    public void start() {
        elapsed = 0;
    }

    /** Runs the task one frame; true once its time is up and the callback has run. */
    boolean update(float delta) {
        elapsed += delta;
        if (elapsed < DURATION) return false;
        if (callback != null) callback.run();
        return true;
    }

    @Override
    public String toString() {
        return name;
    }
}
