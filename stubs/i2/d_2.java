// Stand-in for the engine's Image: an actor showing one atlas region at the region's size.
package i2;

import p1.n_2;

public class d_2 extends g2.b_2 {
    private n_2 region;

    public d_2(n_2 region) {
        this.region = region;
        setSize(region.getWidth(), region.getHeight());
    }

    public n_2 getRegion() { return region; }

    /** Shows another region. */
    public void y0(j2.l_2 drawable) {
        region = drawable.getRegion();
    }

    @Override
    public String describe() { return "Image " + region.getName(); }
}
