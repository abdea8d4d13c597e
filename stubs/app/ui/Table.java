// Stand-in for the engine's Table under the name HowToPlayScene imports.
package app.ui;

import app.scene.Actor;

public class Table extends i2.o_2 {
    public Table add(Actor actor) {
        addActor(actor);
        return this;
    }

    public void pack() { S0(); }

    public void layout() { Y0(); }
}
