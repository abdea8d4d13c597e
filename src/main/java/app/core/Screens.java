package app.core;

import g1.s_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens by name, the one shown, and the viewport size each scene entered with.
 */
public class Screens {
    private final Map<String, s_2> screens = new HashMap<>();
    private final Map<String, float[]> viewports = new HashMap<>();
    private s_2 current;

    public void add(String name, s_2 screen) {
        screens.put(name, screen);
    }

    public s_2 get(String name) {
        return screens.get(name);
    }

    public s_2 current() {
        return current;
    }

    /** Clears the stage and shows the named screen, which puts its own actors on it. */
    public void setScreen(String name) {
        Engine.getStage().getRoot().clearChildren();
        current = screens.get(name);
        current.show();
    }

    public void enter(String name, float width, float height) {
        viewports.put(name, new float[]{width, height});
    }

    public void exit(String name) {
        viewports.remove(name);
    }
}
