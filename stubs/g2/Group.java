// Stand-in for the engine's Group: an actor holding children, drawn and acted in order, the last on
// top. Its lists may change while they are walked, also from another thread.
package g2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Group extends Actor {
    private final List<Actor> children = new CopyOnWriteArrayList<>();

    public List<Actor> getChildren() { return children; }

    /** Adds the actor on top, taking it from its former parent. */
    public void addActor(Actor actor) {
        actor.remove();
        children.add(actor);
        actor.setParent(this);
    }

    public boolean removeActor(Actor actor) {
        if (!children.remove(actor)) return false;
        actor.setParent(null);
        return true;
    }

    public void clearChildren() {
        for (Actor child : children) removeActor(child);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children)
            if (child.getParent() == this) child.act(delta);
    }

    @Override
    public String describe() { return "Group"; }

}
