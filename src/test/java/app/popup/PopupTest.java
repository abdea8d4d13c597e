/*
 * Drives the menu's popups through TestGame: bet choice, settings, how-to-play, the ad offer and
 * the win dialog. Each test taps stage points, then checks both the printed actor dump and the
 * shared static state in GameData and Engine.settings(). Dialog positions and amounts in the
 * asserts are the ones those popups lay out for a stack set by withMoney.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestGame;
import app.core.Engine;
import app.data.GameData;

import config.GameSettings;

import org.junit.Test;

public class PopupTest {
    private static final String PLAY = "tap 873 409";

    @Test
    public void betSceneShowsAffordableChipsAndStoresChoice() {
        TestGame game = TestGame.withMoney(60_000);
        String choice = game.run(PLAY, "wait 0.5", "show");
        // With 60,000 the 50K chip is offered, but the 100K chip, which the stack cannot cover, is
        // not.
        assertTrue(choice.contains("Image chip_50k 851 268"));
        assertFalse(choice.contains("Image chip_100K"));
        assertTrue(choice.contains("Actor select_bet.p 727 296"));
        // Tapping a chip moves the selector from the first chip, at 727, onto the tapped one.
        assertTrue(game.run("tap 806 298", "wait 0.2", "show").contains("Actor select_bet.p 802 295"));

        String[] right = {"tap 870 394", "tap 870 394", "tap 870 394", "tap 870 394", "tap 870 394", "show"};
        // Five taps right stop at 6 players, the upper limit.
        assertTrue(game.run(right).contains("Label 6 "));
        String[] left = {"tap 710 394", "tap 710 394", "tap 710 394", "tap 710 394", "tap 710 394", "show"};
        // Five taps left stop at 2, the lower limit; one more tap right then sets 3.
        assertTrue(game.run(left).contains("Label 2 "));
        game.run("tap 870 394");

        String table = game.run("tap 520 300", "wait 0.5", "show");
        // The confirm tap stores the chosen chip and count in GameData.
        assertEquals(20_000, GameData.bet);
        assertEquals(3, GameData.playerCount);
        assertTrue(table.contains("Label MỨC CƯỢC: $20K"));
        assertFalse(table.contains("CHỌN BÀN"));

        game.run("tap 1162 680", "wait 0.2", PLAY, "wait 0.5");
        // Closing the choice with this tap must not start a table.
        assertFalse(game.run("tap 938 558", "wait 0.2", "show").contains("CHỌN BÀN"));
        game.run(PLAY, "wait 0.5", "tap 520 300", "wait 0.5");
        // Reopening starts from the first chip again, so confirming without a pick gives the
        // 10,000 bet.
        assertEquals(10_000, GameData.bet);
    }

    @Test
    public void settingsTogglesAndSticksChangeTheSharedSettings() {
        TestGame game = TestGame.withMoney(60_000);
        GameSettings settings = Engine.settings();
        String before = game.run("tap 1112 670", "wait 0.5", "show");
        assertTrue(before.contains("Image music_off") && before.contains("Image sound_off"));
        // Both volumes start at 100, while the toggles show their off images.
        assertTrue(settings.musicVolume == 100 && settings.soundVolume == 100);

        // These taps turn music, then sound, off, and each toggle switches to its on image.
        String after = game.run("tap 420 379", "tap 420 267", "show");
        assertTrue(after.contains("Image music ") && after.contains("Image sound "));
        assertFalse(settings.musicEnabled || settings.soundEnabled);
        game.run("tap 420 267");
        assertTrue(settings.soundEnabled);

        game.run("drag 860 377 660 377", "drag 860 269 560 269");
        assertTrue(settings.musicEnabled && settings.soundEnabled);
        // The expected values put the stick's zero near x 455 on a 400-wide track: 660 gives 205 ×
        // 100 / 400 ≈ 51, and 560 gives 105 × 100 / 400 ≈ 26. Moving a stick also re-enables its
        // sound.
        assertEquals(205 * 100 / 400f, settings.musicVolume, 1);
        assertEquals(105 * 100 / 400f, settings.soundVolume, 1);
        // The sound stick is drawn at 540 after the drag ended at 560.
        assertTrue(game.run("show").contains("Image control_stick 540 247"));
        game.run("drag 560 269 300 269");
        // Dragging the stick to the far left, past the track, turns sound off.
        assertFalse(settings.soundEnabled);

        assertFalse(game.run("tap 918 520", "show").contains("Label Setting"));
    }

    @Test
    public void howToPlayScrollsVerticallyAndCloses() {
        TestGame game = TestGame.withMoney(60_000);
        // The 1600-tall rules image starts at y −880.
        assertTrue(game.run("tap 1222 670", "wait 0.5", "show").contains("Image howToPlay 140 -880 1000 1600"));
        // A drag 200 up moves it to −680; the 200 sideways is ignored.
        assertTrue(game.run("drag 500 300 300 500", "show").contains("Image howToPlay 140 -680 1000 1600"));
        // A drag far past the limit settles back to −880 within a second.
        assertTrue(game.run("drag 500 300 500 -700", "wait 1", "show").contains("Image howToPlay 140 -880 1000 1600"));
        assertFalse(game.run("tap 1130 580", "show").contains("howToPlay"));
    }

    @Test
    public void adOfferClosesOrPaysAndShowsTheReward() {
        TestGame game = TestGame.withMoney(5_000);
        // 5,000 is below every bet, so Play opens the ad offer, and its close tap dismisses it.
        assertFalse(game.run(PLAY, "wait 0.5", "tap 938 520", "show").contains("Quảng cáo"));

        String reward = game.run(PLAY, "wait 0.5", "tap 640 228", "wait 0.5", "show");
        // The rewarded ad adds 100,000: 5,000 + 100,000.
        assertEquals(105_000, GameData.money);
        assertTrue(reward.contains("Label +$100000"));
        assertFalse(reward.contains("Quảng cáo"));
        assertFalse(game.run("tap 1110 580", "show").contains("+$100000"));
    }

    @Test
    public void winDialogShowsLogoByWinTypeCountsUpAndPaysTheMultipliedWinOnlyThroughTheAd() {
        TestGame game = TestGame.withMoney(100_000);
        GameData.winAmount = 30_000;
        GameData.rewardLevel = 1;
        GameData.winMultiplier = 3;
        Engine.getDialogs().open("winner");
        // Level 1 shows the winner logo and the multiplier, and the counter reaches the full
        // 30,000 within 3 s without paying anything.
        String shown = game.run("wait 3", "show");
        assertTrue(shown.contains("Image logo_winner") && shown.contains("Label X3 Tiền Thắng"));
        assertTrue(shown.contains("Label $30000 "));
        assertEquals(100_000, GameData.money);

        String paid = game.run("tap 670 200", "wait 0.5", "tap 670 200", "wait 2", "show");
        // Only the ad pays the extra: 100,000 + 30,000 × (3 − 1) = 160,000, while the counter
        // climbs to 30,000 × 3 = 90,000.
        assertEquals(160_000, GameData.money);
        assertTrue(paid.contains("Label $90000 "));
        String closed = game.run("wait 1", "show");
        assertFalse(closed.contains("logo_winner"));
        // The dialog closes by itself, and the menu shows the new stack as 160K.
        assertTrue(closed.contains("Label $160K "));

        // Level 2 picks the big-win image instead of the winner logo.
        GameData.rewardLevel = 2;
        GameData.winAmount = 100;
        Engine.getDialogs().open("winner");
        String small = game.run("wait 2.5", "show");
        assertTrue(small.contains("Image big_win") && small.contains("Label $100 "));
        assertFalse(game.run("tap 1130 580", "wait 0.5", "show").contains("big_win"));
    }
}
