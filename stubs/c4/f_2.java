// Plain stand-in for the Google Play services API client type it replaces, used so the project's
// code compiles and runs.
package c4;

public class f_2 {

    /** Connection callbacks. */
    public interface a_2 {
    }

    /** Connection-failed listener. */
    public interface b_2 {
    }
}
