// Stand-in for the engine's action factories under their full name.
package h2;

public class Actions extends a_2 {
}
