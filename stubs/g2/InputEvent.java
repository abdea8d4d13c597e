// Stand-in for the engine's input event: the actor a touch landed on.
package g2;

public class InputEvent {
    private final Actor target;

    public InputEvent(Actor target) {
        this.target = target;
    }

    public Actor getTarget() { return target; }
}
