// Stand-in for the engine's Table: a group that stacks its children in a column, the first on top.
package i2;

import app.scene.Actor;

public class o_2 extends g2.e_2 {
    /** Sizes the table to its column of children. */
    public void S0() {
        float width = 0, height = 0;
        for (Actor child : getChildren()) {
            width = Math.max(width, child.getWidth());
            height += child.getHeight();
        }
        setSize(width, height);
        Y0();
    }

    /** Places the children in a column from the top. */
    public void Y0() {
        float top = getHeight();
        for (Actor child : getChildren()) {
            top -= child.getHeight();
            child.setPosition(0, top);
        }
    }
}
