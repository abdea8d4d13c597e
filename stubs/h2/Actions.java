// Stand-in for the engine's action factories: timed moves, scales and rotations (eased by an
// Interpolation), delays, runnables, sequences and parallels.
package h2;

import d2.Interpolation;

import g2.Action;
import g2.Actor;

import java.util.function.ToDoubleFunction;

public class Actions {
    public static Action delay(float duration) { return new Temporal(duration, null) { @Override void update(float p) { } }; }
    public static Action moveTo(float x, float y) { return moveTo(x, y, 0, null); }
    public static Action moveTo(float x, float y, float duration) { return moveTo(x, y, duration, null); }
    public static Action scaleTo(float sx, float sy) { return scaleTo(sx, sy, 0, null); }
    public static Action scaleTo(float sx, float sy, float duration) { return scaleTo(sx, sy, duration, null); }
    public static Action parallel(Action... actions) { return fill(new ParallelAction(), actions); }
    public static Action sequence(Action... actions) { return fill(new SequenceAction(), actions); }

    public static Action run(Runnable runnable) {
        return new Action() {
            @Override
            public boolean act(float delta) {
                runnable.run();
                return true;
            }
        };
    }

    private static Action fill(ParallelAction group, Action... actions) {
        for (Action action : actions) group.addAction(action);
        return group;
    }

    public static Action moveTo(float x, float y, float duration, Interpolation interpolation) {
        return tween(x, y, duration, interpolation, Actor::getX, Actor::getY, Actor::setPosition);
    }

    public static Action scaleTo(float sx, float sy, float duration, Interpolation interpolation) {
        return tween(sx, sy, duration, interpolation, Actor::getScaleX, Actor::getScaleY, Actor::setScale);
    }

    /** Takes a pair of the actor's values from where they are at the start to the given ends. */
    private static Action tween(float endA, float endB, float duration, Interpolation interpolation,
                                ToDoubleFunction<Actor> getA, ToDoubleFunction<Actor> getB, Setter set) {
        return new Temporal(duration, interpolation) {
            float startA, startB;

            @Override
            void begin(Actor actor) { startA = (float) getA.applyAsDouble(actor); startB = (float) getB.applyAsDouble(actor); }

            @Override
            void update(float p) { set.apply(getActor(), startA + (endA - startA) * p, startB + (endB - startB) * p); }
        };
    }

    private interface Setter {
        void apply(Actor actor, float a, float b);
    }

    public static Action rotateTo(float degrees, float duration) {
        return new Temporal(duration, null) {
            float start;

            @Override
            void begin(Actor actor) { start = actor.getRotation(); }

            @Override
            void update(float p) { getActor().setRotation(start + (degrees - start) * p); }
        };
    }

    /** An action that runs for a duration, handing update the eased share of time passed. */
    abstract static class Temporal extends Action {
        private final float duration;
        private final Interpolation interpolation;
        private float time;
        private boolean began;

        Temporal(float duration, Interpolation interpolation) {
            this.duration = duration;
            this.interpolation = interpolation == null ? Interpolation.linear : interpolation;
        }

        void begin(Actor actor) {
        }

        abstract void update(float percent);

        @Override
        public boolean act(float delta) {
            if (!began) {
                begin(getActor());
                began = true;
            }
            time += delta;
            boolean done = time >= duration;
            update(interpolation.apply(done ? 1 : time / duration));
            return done;
        }

        @Override
        public void restart() {
            time = 0;
            began = false;
        }
    }
}
