// Stand-in for the engine's drag listener: each step of a drag that began on its actor calls m.
package j2;

import g2.InputEvent;
import g2.f_2;

public class DragListener extends g2.EventListener {
    public void m(InputEvent event, float x, float y, int pointer) {
    }

    @Override
    public void dragged(f_2 event, float x, float y, int pointer) {
        m((InputEvent) event, x, y, pointer);
    }
}
