/*
 * Checks that a TimedRound with deadline 1,000 is not yet expired at 1,000 and is expired at
 * 1,001.
 */
package app.round;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimedRoundTest {

    @Test
    public void expiresOnlyStrictlyAfterDeadline() {
        TimedRound round = new TimedRound(1_000L, null, null, null, 0, 0);

        assertFalse(round.isExpired(1_000L));
        assertTrue(round.isExpired(1_001L));
    }
}
