// Stand-in for the engine's listener base: the host reaches an actor's listeners with a tap or with
// each step of a drag, in the listener actor's own coordinates.
package g2;

public abstract class EventListener {
    public void tapped(f_2 event, float x, float y) {
    }

    public void dragged(f_2 event, float x, float y, int pointer) {
    }
}
