// Stand-in for the engine's touchability constants under their short name; the values are Touchable.
package g2;

public final class i_2 {
    public static final Touchable enabled = Touchable.enabled, disabled = Touchable.disabled;

    private i_2() {
    }
}
