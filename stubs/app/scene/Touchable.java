// Stand-in for the engine's touchability constants under the name AdRewardScene imports; the values
// are the engine's g2.Touchable.
package app.scene;

public final class Touchable {
    public static final g2.Touchable enabled = g2.Touchable.enabled, disabled = g2.Touchable.disabled;

    private Touchable() {
    }
}
