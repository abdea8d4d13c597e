/*
 * Pairs a seat's occupant and rank; getSeat returns the Player, not a Seat.
 */
package app.round;

public interface Seat {
    Player getSeat();

    Rank getRank();
}
