// Stand-in for the engine's Image under its full name.
package i2;

public class Image extends d_2 {
    public Image(p1.n_2 region) {
        super(region);
    }
}
