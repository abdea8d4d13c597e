package app.core;

import com.badlogic.gdx.Screen;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens by name and the one shown.
 */
public class Screens {
    private final Map<String, Screen> screens = new HashMap<>();
    private Screen current;

    public void add(String name, Screen screen) {
        screens.put(name, screen);
    }

    public Screen get(String name) {
        return screens.get(name);
    }

    public Screen current() {
        return current;
    }

    /** Clears the stage and shows the named screen, which puts its own actors on it. */
    public void setScreen(String name) {
        Engine.getStage().getRoot().clearChildren();
        current = screens.get(name);
        current.show();
    }

    /** The headless stage has one fixed viewport, so a scene's entry and exit change nothing. */
    public void enter(String name, float width, float height) {
    }

    public void exit(String name) {
    }
}
