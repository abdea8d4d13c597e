package app.core;

import g2.Action;
import g2.Touchable;

import h2.a_2;

/**
 * The press a button gives before its action: it stops taking touches, dips and comes back, then
 * runs the action (which lets it take touches again).
 */
public class Timing {
    public Action delay(Runnable action) {
        return a_2.q(new Action() {
            @Override
            public boolean act(float delta) {
                getActor().setTouchable(Touchable.disabled);
                return true;
            }
        }, a_2.n(0.9f, 0.9f, 0.1f), a_2.n(1f, 1f, 0.1f), a_2.l(action));
    }
}
