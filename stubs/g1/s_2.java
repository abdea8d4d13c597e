// Stand-in for the engine's screen under its short name: show, c (resize), e (render each frame),
// b (hide).
package g1;

public class s_2 {
    public void show() {
    }

    public void c(int width, int height) {
    }

    public void e(float delta) {
    }

    public void b() {
    }
}
