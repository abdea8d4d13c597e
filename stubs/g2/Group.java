// Stand-in for the engine's Group under its full name.
package g2;

public class Group extends e_2 {
}
