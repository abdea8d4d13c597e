package widget;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An action that hands each frame to a callback until the callback says it is done.
 */
public class CallbackAction extends Action {
    public interface Callback {
        boolean update(float delta, Actor actor);
    }

    private final Callback callback;

    private CallbackAction(Callback callback) {
        this.callback = callback;
    }

    public static CallbackAction of(Callback callback) {
        return new CallbackAction(callback);
    }

    @Override
    public boolean act(float delta) {
        return callback.update(delta, getActor());
    }
}
