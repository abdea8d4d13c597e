// Stand-in for the engine's input event under its short name; the host's touches are of this type.
package g2;

public class f_2 extends InputEvent {
    public f_2(app.scene.Actor target) {
        super(target);
    }
}
