// Stand-in for the engine's screen under its full name.
package g1;

public class ScreenAdapter extends s_2 {
    public void resize(int width, int height) {
    }

    public void render(float delta) {
    }

    @Override
    public void c(int width, int height) { resize(width, height); }

    @Override
    public void e(float delta) { render(delta); }
}
