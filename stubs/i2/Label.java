// Stand-in for the engine's Label: text in a bitmap font, sized to the text at its font scale, with
// its style (font and colour).
package i2;

import p1.BitmapFont;

public class Label extends g2.Actor {
    private final BitmapFont font;
    private String text;
    private float fontScale = 1;
    private boolean wrap;

    public Label(CharSequence text, LabelStyle style) {
        this.font = style.font;
        setText(text);
    }

    public void setText(CharSequence text) {
        this.text = String.valueOf(text);
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void setFontScale(float scale) {
        fontScale = scale;
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void setWrap(boolean wrap) { this.wrap = wrap; }

    public float getPrefWidth() { return font.width(text) * fontScale; }

    public float getPrefHeight() { return font.getLineHeight() * fontScale; }

    @Override
    public boolean isDrawn() { return super.isDrawn() && !text.isEmpty(); }

    @Override
    public String describe() { return "Label " + text; }

    public static class LabelStyle {
        public final BitmapFont font;
        public final o1.Color color;

        public LabelStyle(BitmapFont font, o1.Color color) {
            this.font = font;
            this.color = color;
        }
    }
}
