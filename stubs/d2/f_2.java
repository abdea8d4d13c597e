// Stand-in for the engine's maths helpers; k(min, max) is a random float in that range.
package d2;

public final class f_2 {
    private f_2() {
    }

    public static float k(float min, float max) {
        return min + (float) Math.random() * (max - min);
    }
}
