// Stand-in for the engine's Label under the name the popups import.
package app.ui;

public class Label extends i2.Label {
    public Label(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
