// Stand-in for the engine's touchability of an actor.
package g2;

public enum Touchable {
    enabled, disabled, childrenOnly
}
