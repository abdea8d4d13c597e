// Stand-in for the engine's scroll pane: shows the top of its widget first, and a drag moves the
// widget within the pane's bounds along each axis whose scrolling is not disabled.
package i2;

import g2.Actor;
import g2.InputEvent;

public class ScrollPane extends g2.Group {
    private final Actor widget;
    private boolean fixedX, fixedY;
    private float scrollX, scrollY;

    public ScrollPane(Actor widget) {
        this.widget = widget;
        addActor(widget);
        addListener(new g2.EventListener() {
            private InputEvent drag;
            private float lastX, lastY;

            @Override
            public void dragged(InputEvent event, float x, float y, int pointer) {
                if (event == drag) scrollBy(lastX - x, y - lastY);
                drag = event;
                lastX = x;
                lastY = y;
            }
        });
    }

    public void setScrollingDisabled(boolean x, boolean y) {
        fixedX = x;
        fixedY = y;
        place();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        place();
    }

    private void scrollBy(float dx, float dy) {
        if (!fixedX) scrollX += dx;
        if (!fixedY) scrollY += dy;
        place();
    }

    private void place() {
        scrollX = fixedX ? 0 : Math.max(0, Math.min(scrollX, widget.getWidth() - getWidth()));
        scrollY = fixedY ? 0 : Math.max(0, Math.min(scrollY, widget.getHeight() - getHeight()));
        widget.setPosition(-scrollX, getHeight() - widget.getHeight() + scrollY);
    }
}
