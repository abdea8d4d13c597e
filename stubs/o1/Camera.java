// Stand-in for the engine's camera: turns screen pixels (y down) into stage units (y up).
package o1;

import d2.Vector3;

public class Camera {
    private final float height;

    public Camera(float height) {
        this.height = height;
    }

    public Vector3 unproject(Vector3 screen) {
        screen.y = height - screen.y;
        return screen;
    }
}
