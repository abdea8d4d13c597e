/*
 * Holds a round's deadline, owner, kind, seat and size in final fields set once by the
 * constructor, serving the Seat view through getSeat and getRank, which returns kind.
 */
package app.round;

public class TimedRound implements Seat {
    public final long deadline;
    public final Owner owner;
    public final Rank kind;
    public final Player seat;
    public final int width;
    public final int height;

    public TimedRound(long deadline, Owner owner, Rank kind, Player seat, int width, int height) {
        this.deadline = deadline;
        this.owner = owner;
        this.kind = kind;
        this.seat = seat;
        this.width = width;
        this.height = height;
    }

    @Override
    public Player getSeat() {
        return seat;
    }

    @Override
    public Rank getRank() {
        return kind;
    }

    public Owner getOwner() {
        return owner;
    }

    public long getDeadline() {
        return deadline;
    }

    /**
     * Strict comparison: deadline 100 at now 100 is not yet expired; now 101 is.
     */
    public boolean isExpired(long now) {
        return deadline < now;
    }
}
