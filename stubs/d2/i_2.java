// Stand-in for the engine's rectangle; a(x, y) tells whether it holds the point.
package d2;

public class i_2 {
    public float x, y, width, height;

    public i_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean a(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }
}
