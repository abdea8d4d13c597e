/*
 * Drives the main menu through a TestGame started with a set amount of money, tapping the menu
 * buttons at stage coordinates and reading the printed scene.
 */
package app.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestGame;
import app.core.Engine;
import app.data.GameData;

import org.junit.Test;

public class MainMenuTest {
    /**
     * Stage points the tests tap for each menu button.
     */
    private static final String PLAY = "tap 873 409", RANKING = "tap 726 260", WHEEL = "tap 873 111",
            OTHER_GAME = "tap 1023 260", SETTINGS = "tap 1112 670", TUTORIAL = "tap 1222 670";

    @Test
    public void startShowsMenuAndSnowAfterASecond() {
        TestGame game = TestGame.withMoney(250_000);
        String menu = game.show();
        for (String part : new String[]{"Image frm_top1", "Image user_1", "Label BẠN", "Label $250K", "Image logo",
                "Image btn_play", "Label PLAY", "Image btn_bxh", "Image btn_wheel", "Image btn_othergame"})
            assertTrue(part, menu.contains(part));
        // The snow effect is present only after about a second has passed.
        assertFalse(menu.contains("Actor snow.p"));
        assertTrue(game.run("wait 1.1", "show").contains("Actor snow.p"));
    }

    @Test
    public void playOpensTableChoiceFrom10000AndAdOfferBelow() {
        String enough = TestGame.withMoney(10_000).run(PLAY, "wait 0.5", "show");
        assertTrue(enough.contains("Label CHỌN BÀN"));
        assertFalse(enough.contains("Label Quảng cáo"));

        // 9,999 is one short of the 10,000 needed, so PLAY offers the ad instead of the table
        // choice.
        String short_ = TestGame.withMoney(9_999).run(PLAY, "wait 0.5", "show");
        assertTrue(short_.contains("Label Quảng cáo"));
        assertFalse(short_.contains("Label CHỌN BÀN"));
    }

    @Test
    public void rankingShowsFiveRowsAndThePlayerAndClosesOnATapOutside() {
        TestGame game = TestGame.withMoney(1_234_567);
        String ranking = game.run(RANKING, "wait 0.5", "show");
        for (String part : new String[]{"Label TOP ĐIỂM", "Image crown_t1", "Image crown_t2", "Image crown_t3",
                "Label 4.", "Label 5.", "Label 99.", "Label Bạn", "Label 1.234.567 "})
            assertTrue(part, ranking.contains(part));
        // A tap outside the ranking's content reaches the popup's backdrop and closes it.
        assertFalse(game.run("tap 100 60", "wait 0.2", "show").contains("TOP ĐIỂM"));
    }

    @Test
    public void wheelAndOtherGameBlockInputUntilTheirTaskEnds() {
        TestGame game = TestGame.withMoney(250_000);
        for (String button : new String[]{WHEEL, OTHER_GAME}) {
            // After one second the button's timed task is still running, so input stays blocked
            // and PLAY opens nothing; by the next second TimedTask's 2-second duration has passed
            // and input is free again.
            game.run(button, "wait 1");
            assertTrue(GameData.inputBlocked);
            assertFalse(game.run(PLAY, "wait 0.5", "show").contains("CHỌN BÀN"));
            game.run("wait 1");
            assertFalse(GameData.inputBlocked);
        }
    }

    @Test
    public void settingsAndTutorialButtonsOpenTheirPopups() {
        TestGame game = TestGame.withMoney(250_000);
        assertTrue(game.run(SETTINGS, "wait 0.5", "show").contains("Label Setting"));
        game.run("tap 918 520", "wait 0.2");
        assertTrue(game.run(TUTORIAL, "wait 0.5", "show").contains("Image howToPlay"));
    }

    @Test
    public void testScreenShowsItsLabelThroughTheScreenSwitch() {
        TestGame game = TestGame.withMoney(250_000);
        // Switching screens clears the stage, so the menu's play button must be gone.
        Engine.getScreens().setScreen("Test");
        String shown = game.show();
        assertTrue(shown.contains("Label test"));
        assertFalse(shown.contains("Image btn_play"));
    }
}
