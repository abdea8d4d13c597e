// Stand-in for the engine's click listener: a tap on its actor calls clicked.
package j2;

import g2.InputEvent;

public class ClickListener extends g2.EventListener {
    public void clicked(InputEvent event, float x, float y) {
    }

    @Override
    public void tapped(InputEvent event, float x, float y) {
        clicked(event, x, y);
    }
}
