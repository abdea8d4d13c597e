// Stand-in for the engine's interpolation curves; smooth eases in and out.
package d2;

public abstract class Interpolation {
    public static final Interpolation linear = new Interpolation() {
        @Override
        public float apply(float a) { return a; }
    };
    public static final Interpolation smooth = new Interpolation() {
        @Override
        public float apply(float a) { return a * a * (3 - 2 * a); }
    };

    public abstract float apply(float a);
}
