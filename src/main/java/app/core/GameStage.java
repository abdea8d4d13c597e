package app.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The game's stage: popups and layers go on top, and a screen makes its group the only content.
 */
public class GameStage extends Stage {
    public GameStage(Viewport viewport) {
        super(viewport);
    }

    /** Shows a popup on top. */
    public void show(Actor actor) {
        addActor(actor);
    }

    public void addLayer(Actor actor) {
        addActor(actor);
    }

    /** Makes the group the stage's only content. */
    public void setStage(Actor group) {
        getRoot().clearChildren();
        addActor(group);
    }
}
