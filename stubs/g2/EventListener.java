// Stand-in for the engine's listener base: the host reaches an actor's listeners with a tap or with
// each step of a drag, in the listener actor's own coordinates.
package g2;

public abstract class EventListener {
    public void tapped(InputEvent event, float x, float y) {
    }

    public void dragged(InputEvent event, float x, float y, int pointer) {
    }
}
