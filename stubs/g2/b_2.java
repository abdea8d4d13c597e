// Stand-in for the engine's Actor under its short name.
package g2;

public class b_2 extends app.scene.Actor {
}
