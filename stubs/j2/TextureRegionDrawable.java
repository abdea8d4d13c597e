// Stand-in for the engine's region drawable, handed to an Image to show another region.
package j2;

import p1.TextureRegion;

public class TextureRegionDrawable {
    private final TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) {
        this.region = region;
    }

    public TextureRegion getRegion() { return region; }
}
