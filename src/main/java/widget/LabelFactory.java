/*
 * Builds white scene2d labels through LabelBuilder: the constructor takes the text and a font
 * name, the setters chain, and build() applies them to a new Label. The font is looked up in
 * Engine's fonts, so build() needs the engine created.
 */
package widget;

import app.core.Engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Builds the game's labels in a named font.
 */
public class LabelFactory {
    public static class LabelBuilder {
        private final String text;
        private final String fontName;
        /**
         * Labels take touches unless told otherwise, and start fully opaque at scale 1.
         */
        private Touchable touchable = Touchable.enabled;
        private float alpha = 1f;
        private float scale = 1f;

        public LabelBuilder(String text, String fontName) {
            this.text = text;
            this.fontName = fontName;
        }

        /** Kept for the engine's alignment flags; a label is always as wide as its text. */
        public LabelBuilder align(int alignment) {
            return this;
        }

        public LabelBuilder touchable(Touchable touchable) {
            this.touchable = touchable;
            return this;
        }

        public LabelBuilder alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public LabelBuilder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Label build() {
            Label label = new Label(text, new Label.LabelStyle(Engine.getFont(fontName), Color.WHITE));
            label.setTouchable(touchable);
            // Only the alpha of the label's own color changes; the style color stays white.
            label.getColor().a = alpha;
            label.setFontScale(scale);
            return label;
        }
    }
}
