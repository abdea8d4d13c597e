// Stand-in for the engine's bitmap font: the .fnt file is a TrueType font, used to measure text at
// the font's 64-pixel size; the page picture is not needed headless.
package p1;

import g1.FileHandle;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;

public class BitmapFont {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    private final Font font;

    public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
        System.setProperty("java.awt.headless", "true");
        try (InputStream in = fontFile.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(64f);
        } catch (IOException | FontFormatException e) {
            throw new IllegalStateException("Unreadable font " + fontFile.path(), e);
        }
    }

    public float width(String text) {
        return text.isEmpty() ? 0 : (float) font.getStringBounds(text, CONTEXT).getWidth();
    }

    public float getLineHeight() {
        return font.getLineMetrics("Ag", CONTEXT).getHeight();
    }
}
