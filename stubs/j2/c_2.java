// Stand-in for the engine's click listener under its short name: clicked arrives as l.
package j2;

import g2.InputEvent;
import g2.f_2;

public class c_2 extends ClickListener {
    public void l(f_2 event, float x, float y) {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        l((f_2) event, x, y);
    }
}
