package app.base;

/**
 * A popup's own closing, which its base calls on a tap outside.
 */
public interface SceneListener {
    void close();
}
