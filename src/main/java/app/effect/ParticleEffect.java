package app.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A named particle effect, drawn by the engine while it runs once its start delay has passed.
 */
public class ParticleEffect extends Actor {
    private boolean running;
    private float delay;
    private float elapsed;

    public ParticleEffect(String name) {
        setName(name);
    }

    /** Puts the effect in the group at x, y and starts it. */
    public void start(Group group, float x, float y, float scale, float delay) {
        group.addActor(this);
        setPosition(x, y);
        setScale(scale);
        this.delay = delay;
        start();
    }

    public void start() {
        running = true;
        elapsed = 0;
    }

    public void stop() {
        running = false;
    }

    public void reset() {
        running = false;
        elapsed = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (running) elapsed += delta;
    }

    @Override
    public boolean isVisible() {
        return running && elapsed >= delay && super.isVisible();
    }
}
