package app.core;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The press a button gives before its action: it stops taking touches, dips and comes back, then
 * runs the action (which lets it take touches again).
 */
public class Timing {
    public Action delay(Runnable action) {
        return Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                getActor().setTouchable(Touchable.disabled);
                return true;
            }
        }, Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions.run(action));
    }
}
