// Stand-in for the engine's maths helpers; random(min, max) is a random float in that range.
package d2;

public final class MathUtils {
    private MathUtils() {
    }

    public static float random(float min, float max) {
        return min + (float) Math.random() * (max - min);
    }
}
