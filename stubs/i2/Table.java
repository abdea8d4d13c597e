// Stand-in for the engine's Table: a group that stacks its children in a column, the first on top.
package i2;

import g2.Actor;

public class Table extends g2.Group {
    public Table add(Actor actor) {
        addActor(actor);
        return this;
    }

    /** Sizes the table to its column of children. */
    public void pack() {
        float width = 0, height = 0;
        for (Actor child : getChildren()) {
            width = Math.max(width, child.getWidth());
            height += child.getHeight();
        }
        setSize(width, height);
        layout();
    }

    /** Places the children in a column from the top. */
    public void layout() {
        float top = getHeight();
        for (Actor child : getChildren()) {
            top -= child.getHeight();
            child.setPosition(0, top);
        }
    }
}
