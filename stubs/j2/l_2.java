// Stand-in for the engine's region drawable, handed to an Image to show another region.
package j2;

import p1.n_2;

public class l_2 {
    private final n_2 region;

    public l_2(n_2 region) {
        this.region = region;
    }

    public n_2 getRegion() { return region; }
}
