// Stand-in for the engine's Label: text in a bitmap font, sized to the text at its font scale.
package i2;

import p1.BitmapFont;

public class g_2 extends g2.b_2 {
    private final BitmapFont font;
    private String text;
    private float fontScale = 1;
    private boolean wrap;

    public g_2(CharSequence text, Label.LabelStyle style) {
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

    // The engine's short names.
    public void G0(CharSequence text) { setText(text); }
    public void D0(float scale) { setFontScale(scale); }
    public float h() { return getPrefWidth(); }
    public void C0(boolean wrap) { setWrap(wrap); }
}
