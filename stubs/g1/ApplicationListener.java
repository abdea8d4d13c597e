// Stand-in for the engine's game entry point, which the host drives.
package g1;

public interface ApplicationListener {
    void create();

    /** One frame of delta seconds. */
    void render(float delta);
}
