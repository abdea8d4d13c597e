// Stand-in for the engine's texture atlas: each region is the picture atlas/<name>.png on the class
// path, read once for its size.
package p1;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class TextureAtlas {
    private final Map<String, TextureRegion> regions = new HashMap<>();

    public TextureRegion findRegion(String name) {
        return regions.computeIfAbsent(name, TextureAtlas::load);
    }

    private static TextureRegion load(String name) {
        try (InputStream in = TextureAtlas.class.getResourceAsStream("/atlas/" + name + ".png")) {
            if (in == null) throw new IllegalArgumentException("No atlas region " + name);
            BufferedImage image = ImageIO.read(in);
            return new TextureRegion(name, image.getWidth(), image.getHeight());
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable atlas region " + name, e);
        }
    }
}
