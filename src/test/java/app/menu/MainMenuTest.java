package app.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestGame;

import org.junit.Test;

public class MainMenuTest {
    @Test
    public void startShowsMenuAndSnowAfterASecond() {
        TestGame game = new TestGame(250_000);
        String menu = game.show();
        for (String part : new String[]{"Image frm_top1", "Image user_1", "Label BẠN", "Label $250K", "Image logo",
                "Image btn_play", "Label PLAY", "Image btn_bxh", "Image btn_wheel", "Image btn_othergame"})
            assertTrue(part, menu.contains(part));
        assertFalse(menu.contains("Particle snow.p"));
        assertTrue(game.run("wait 1.1", "show").contains("Particle snow.p"));
    }
}
