// Stand-in for the scene-graph engine's Actor (the base of every drawn thing), under the name the
// headless: it keeps position, size, origin, scale, rotation, alpha, visibility, touchability,
// listeners and running actions, and draws nothing.
package g2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Actor {
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation, alpha = 1;
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;
    private Group parent;
    private final List<Action> actions = new CopyOnWriteArrayList<>();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getRotation() { return rotation; }
    public float getOriginX() { return originX; }
    public float getOriginY() { return originY; }
    public Touchable getTouchable() { return touchable; }
    public Group getParent() { return parent; }
    public List<EventListener> getListeners() { return listeners; }

    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setPosition(float x, float y) { this.x = x; this.y = y; }
    public void moveBy(float dx, float dy) { x += dx; y += dy; }
    public void setSize(float width, float height) { this.width = width; this.height = height; }
    public void setWidth(float width) { this.width = width; }
    public void setScale(float scale) { scaleX = scale; scaleY = scale; }
    public void setScale(float sx, float sy) { scaleX = sx; scaleY = sy; }
    public void setScaleX(float sx) { scaleX = sx; }
    public void setScaleY(float sy) { scaleY = sy; }
    public void setRotation(float degrees) { rotation = degrees; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public void setOriginY(float originY) { this.originY = originY; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setTouchable(Touchable touchable) { this.touchable = touchable; }
    public void setParent(Group parent) { this.parent = parent; }

    /** Alignment bits: 1 centre, 2 top, 4 bottom, 8 left, 16 right. */
    public void setOrigin(int align) {
        originX = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width : width / 2;
        originY = (align & 4) != 0 ? 0 : (align & 2) != 0 ? height : height / 2;
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void clearActions() { actions.clear(); }
    public void addListener(EventListener listener) { listeners.add(listener); }
    public void clearListeners() { listeners.clear(); }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }


    /** Runs the actions one frame; a finished action is dropped. */
    public void act(float delta) {
        for (Action action : actions)
            if (actions.contains(action) && action.act(delta)) actions.remove(action);
    }

    /** Stage x of the drawn left edge (scaled about the origin). */
    public float stageX() {
        return (parent == null ? 0 : parent.stageX() + parent.getOriginX() * (1 - parent.getScaleX())) + x + originX * (1 - scaleX);
    }

    public float stageY() {
        return (parent == null ? 0 : parent.stageY() + parent.getOriginY() * (1 - parent.getScaleY())) + y + originY * (1 - scaleY);
    }

    /** Whether this actor would be drawn: visible, alpha and scale above 0. */
    public boolean isDrawn() {
        return visible && alpha > 0 && scaleX != 0 && scaleY != 0;
    }

    /** What the host prints for this actor. */
    public String describe() { return "Actor"; }

}
