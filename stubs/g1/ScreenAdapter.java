// Stand-in for the engine's screen that does nothing until a subclass says otherwise.
package g1;

public class ScreenAdapter implements Screen {
    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void hide() {
    }
}
