// Stand-in for the scene-graph engine's Actor (the base of every drawn thing), under the name the
// popups import; headless: it keeps position, size, origin, scale, rotation, alpha, visibility,
// touchability, listeners and running actions, and draws nothing. Short names are the engine's own.
package app.scene;

import g2.Action;
import g2.EventListener;
import g2.Touchable;
import g2.e_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Actor {
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation, alpha = 1;
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;
    private e_2 parent;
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
    public e_2 getParent() { return parent; }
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
    public void setParent(e_2 parent) { this.parent = parent; }

    /** Alignment bits: 1 centre, 2 top, 4 bottom, 8 left, 16 right. */
    public void setOriginAlignment(int align) {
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

    public void removeFromStage() { remove(); }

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

    // The engine's short names.
    public float M() { return getX(); }
    public float O() { return getY(); }
    public float L() { return getWidth(); }
    public float B() { return getHeight(); }
    public void s0(float x) { setX(x); }
    public void g0(float x, float y) { setPosition(x, y); }
    public void T(float dx, float dy) { moveBy(dx, dy); }
    public void n0(float w, float h) { setSize(w, h); }
    public void r0(float w) { setWidth(w); }
    public void j0(float scale) { setScale(scale); }
    public void k0(float sx, float sy) { setScale(sx, sy); }
    public void l0(float sx) { setScaleX(sx); }
    public void m0(float sy) { setScaleY(sy); }
    public void e0(int align) { setOriginAlignment(align); }
    public void Y(float originY) { setOriginY(originY); }
    public void p0(Touchable touchable) { setTouchable(touchable); }
    public void q0(boolean visible) { setVisible(visible); }
    public void m(Action action) { addAction(action); }
    public void o(EventListener listener) { addListener(listener); }
    public void q() { clearActions(); }
    public void r() { clearListeners(); }
    public boolean X() { return remove(); }
}
