// Stand-in for the engine's drag listener: each step of a drag that began on its actor calls drag.
package j2;

import g2.InputEvent;

public class DragListener extends g2.EventListener {
    public void drag(InputEvent event, float x, float y, int pointer) {
    }

    @Override
    public void dragged(InputEvent event, float x, float y, int pointer) {
        drag(event, x, y, pointer);
    }
}
