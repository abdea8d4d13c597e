// Stand-in for the engine's click listener under the name the popups import: it hands on the
// touched actor.
package app.input;

import g2.Actor;
import g2.InputEvent;

public class ClickListener extends j2.ClickListener {
    public void clicked(Actor actor, float x, float y) {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        clicked(event.getTarget(), x, y);
    }
}
