// Plain stand-in for the Google Play services constants holder it replaces, used so the
// project's code compiles and runs.
package z4;

public class a_2 {
    public static final int M = 0;
}
