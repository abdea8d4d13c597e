// Stand-in for the engine's Label under its full name, with its style (font and colour).
package i2;

public class Label extends g_2 {
    public Label(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public static class LabelStyle {
        public final p1.BitmapFont font;
        public final o1.Color color;

        public LabelStyle(p1.BitmapFont font, o1.Color color) {
            this.font = font;
            this.color = color;
        }
    }
}
