// Stand-in for the engine's Stage (also its viewport): a 1280x720 root group that acts every frame,
// takes the host's touches through a hit test and hands them to the listeners on the path from the
// touched actor up to the root. Headless: nothing is drawn.
package g2;

import java.util.ArrayList;
import java.util.List;

public class Stage {
    private final Group root = new Group();
    private final o1.Camera camera;

    public Stage(float width, float height) {
        root.setSize(width, height);
        camera = new o1.Camera(height);
    }

    public Group getRoot() { return root; }
    public float getWidth() { return root.getWidth(); }
    public float getHeight() { return root.getHeight(); }
    public o1.Camera getCamera() { return camera; }

    public void addActor(Actor actor) { root.addActor(actor); }
    public void addAction(Action action) { root.addAction(action); }
    public void act(float delta) { root.act(delta); }

    /** Shows a popup on top. */
    public void show(Actor actor) { addActor(actor); }

    public void addLayer(Actor actor) { addActor(actor); }

    /** Makes the group the stage's only content. */
    public void setStage(Actor group) {
        root.clearChildren();
        addActor(group);
    }

    /** The topmost drawn, touchable actor under a stage point, or null. */
    public Actor hit(float x, float y) {
        return hit(root, x, y);
    }

    private Actor hit(Group group, float x, float y) {
        List<Actor> children = group.getChildren();
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            if (!child.isDrawn() || child.getTouchable() == Touchable.disabled) continue;
            if (child instanceof Group) {
                Actor found = hit((Group) child, x, y);
                if (found != null) return found;
            }
            if (child.getTouchable() == Touchable.enabled && contains(child, x, y)) return child;
        }
        return null;
    }

    private static boolean contains(Actor actor, float x, float y) {
        float left = actor.stageX(), bottom = actor.stageY();
        float w = actor.getWidth() * Math.abs(actor.getScaleX()), h = actor.getHeight() * Math.abs(actor.getScaleY());
        return x >= left && x < left + w && y >= bottom && y < bottom + h;
    }

    /** A tap at a stage point: the listeners from the touched actor up to the root hear it. */
    public void tap(float x, float y) {
        Actor target = hit(x, y);
        if (target == null) return;
        InputEvent event = new InputEvent(target);
        for (Actor actor : path(target))
            for (EventListener listener : new ArrayList<>(actor.getListeners()))
                listener.tapped(event, x - actor.stageX(), y - actor.stageY());
    }

    /** Starts a drag; each step then goes to the listeners on the path from the actor first touched. */
    public Drag drag(float x, float y) {
        return new Drag(hit(x, y));
    }

    private static List<Actor> path(Actor target) {
        List<Actor> path = new ArrayList<>();
        for (Actor actor = target; actor != null; actor = actor.getParent()) path.add(actor);
        return path;
    }

    public static final class Drag {
        private final Actor target;
        private final InputEvent event;

        private Drag(Actor target) {
            this.target = target;
            event = new InputEvent(target);
        }

        public void moveTo(float x, float y) {
            if (target == null) return;
            for (Actor actor : path(target))
                for (EventListener listener : new ArrayList<>(actor.getListeners()))
                    listener.dragged(event, x - actor.stageX(), y - actor.stageY(), 0);
        }
    }
}
