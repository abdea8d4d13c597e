// Stand-in for the engine's Action: something an actor runs frame by frame until act returns true.
package g2;

public abstract class Action {
    private Actor actor;

    public Actor getActor() { return actor; }

    public void setActor(Actor actor) { this.actor = actor; }

    /** Runs one frame; true once finished. */
    public abstract boolean act(float delta);

    /** Makes a finished action run again from the start. */
    public void restart() {
    }
}
