// Plain stand-in for the Google Play services precondition helper it replaces, used so the
// project's code compiles and runs.
package e4;

public class o_2 {

    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
