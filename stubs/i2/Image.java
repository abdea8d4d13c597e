// Stand-in for the engine's Image: an actor showing one atlas region at the region's size.
package i2;

import j2.TextureRegionDrawable;

import p1.TextureRegion;

public class Image extends g2.Actor {
    private TextureRegion region;

    public Image(TextureRegion region) {
        this.region = region;
        setSize(region.getWidth(), region.getHeight());
    }

    public TextureRegion getRegion() { return region; }

    /** Shows another region. */
    public void setDrawable(TextureRegionDrawable drawable) {
        region = drawable.getRegion();
    }

    @Override
    public String describe() { return "Image " + region.getName(); }
}
