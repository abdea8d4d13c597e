// Stand-in for the engine's screen: show, resize, render (each frame) and hide.
package g1;

public interface Screen {
    void show();

    void resize(int width, int height);

    void render(float delta);

    void hide();
}
