// Stand-in for the engine's 2D vector.
package d2;

public class Vector2 {
    public float x, y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
