// Stand-in for the engine's Group: an actor holding children, drawn and acted in order, the last on top.
package g2;

import app.scene.Actor;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends b_2 {
    private final List<Actor> children = new ArrayList<>();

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
        for (Actor child : new ArrayList<>(children)) removeActor(child);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : new ArrayList<>(children))
            if (child.getParent() == this) child.act(delta);
    }

    @Override
    public String describe() { return "Group"; }

    public void w0(Actor actor) { addActor(actor); }
    public void I0(Actor actor) { if (actor != null) removeActor(actor); }
    public void A0() { clearChildren(); }
}
