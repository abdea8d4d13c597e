// Stand-in for the engine's drag listener under its short name.
package j2;

import g2.InputEvent;
import g2.f_2;

public class e_2 extends DragListener {
    public void m(f_2 event, float x, float y, int pointer) {
    }

    @Override
    public void m(InputEvent event, float x, float y, int pointer) {
        m((f_2) event, x, y, pointer);
    }
}
