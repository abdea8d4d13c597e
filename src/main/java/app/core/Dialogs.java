package app.core;

import app.base.BaseScene;

import java.util.HashMap;
import java.util.Map;

/**
 * The popups, built once and opened by name.
 */
public class Dialogs {
    private final Map<String, BaseScene<?>> popups = new HashMap<>();

    public void add(String name, BaseScene<?> popup) {
        popups.put(name, popup);
    }

    public void open(String name) {
        popups.get(name).onShow();
    }
}
