// Plain stand-in for the Google Play services client settings type it replaces, used so the
// project's code compiles and runs.
package e4;

public class d_2 {
}
