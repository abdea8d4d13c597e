/*
 * Declares no methods; it only names a type in the round package.
 */
package app.round;

public interface Player {
}
