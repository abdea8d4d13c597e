// Stand-in for the engine's interpolation curves under their short name.
package d2;

public abstract class e_2 extends Interpolation {
}
