/*
 * Saves 5,000, runs taps and waits in one game, then expects a freshly started game to show $105K.
 */
package app.data;

import static org.junit.Assert.assertTrue;

import app.TestGame;

import org.junit.Test;

public class GameDataTest {
    @Test
    public void aRestartShowsTheMoneySavedLast() throws InterruptedException {
        TestGame.withMoney(5_000).run("tap 873 409", "wait 0.5", "tap 640 228", "wait 0.5");
        Thread.sleep(300);
        assertTrue(new TestGame().show().contains("Label $105K 129 584"));
    }
}
