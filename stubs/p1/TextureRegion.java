// Stand-in for the engine's texture region: a named picture of a known size.
package p1;

public class TextureRegion {
    private final String name;
    private final int width, height;

    public TextureRegion(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() { return name; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
