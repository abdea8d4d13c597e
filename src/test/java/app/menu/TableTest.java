/*
 * Plays the card table through TestGame. Each test sits down with a set stack and seat count, then
 * sends touches at stage points and waits in Host's command form. It then reads the actor tree
 * that "show" prints, one "Kind detail x y width height" line per actor. Helpers pull seat money,
 * action labels and result labels out of that dump with regular expressions. Several tests also
 * check the static GameData.money that play changes.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.TestGame;
import app.data.GameData;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.PlayerSeat;

import host.Host;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class TableTest {
    /**
     * ALL_IN taps the same point as CALL; which of the two buttons sits there depends on the
     * stack.
     */
    private static final String DEAL = "tap 640 380", FOLD = "tap 790 80", CALL = "tap 910 80", RAISE = "tap 1120 80",
            ALL_IN = "tap 910 80", BACK = "tap 1162 680";
    /**
     * One seat in the dump is an info frame line, then any line, then a Label whose first word is
     * the seat's money. A seat only counts when its money label is the second line after its
     * frame.
     */
    private static final Pattern SEAT = Pattern.compile("Image frm_info .*\\n.*\\n\\s*Label (\\S+) ");
    /**
     * Matches an action label (call, fold, all-in or a +$ raise) and captures its stage x and y,
     * so group 2 is x.
     */
    private static final Pattern ACTION = Pattern.compile("Label (THEO|ÚP|TẤT TAY|\\+\\$\\d+) (\\d+) (\\d+)");
    /**
     * Matches a showdown result label: a one-digit point score or one of three named hands. One is
     * expected per seat.
     */
    private static final Pattern RESULT = Pattern.compile("Label (\\d ĐIỂM|ẢNH|LIÊNG|XÁM) ");

    /** Each seat's money as its label shows it, in seat order. */
    private static List<Long> seatMoney(String shown) {
        List<Long> money = new ArrayList<>();
        for (Matcher m = SEAT.matcher(shown); m.find(); ) {
            String text = m.group(1);
            // Labels shorten thousands and millions: "990K" gives 990 × 1,000 = 990,000, "1M"
            // gives 1,000,000, and a bare number is taken as is.
            long unit = text.endsWith("M") ? 1_000_000 : text.endsWith("K") ? 1_000 : 1;
            money.add(Long.parseLong(text.replaceAll("[KM]", "")) * unit);
        }
        return money;
    }

    /** How many bots show an action; the human's shows at 450, 160. */
    private static int botActions(String shown) {
        int n = 0;
        // Only x is compared, so any action label at x 450, whatever its y, is taken as the
        // human's.
        for (Matcher m = ACTION.matcher(shown); m.find(); ) if (!m.group(2).equals("450")) n++;
        return n;
    }

    private static int count(Pattern pattern, String shown) {
        int n = 0;
        for (Matcher m = pattern.matcher(shown); m.find(); ) n++;
        return n;
    }

    /** Waits until the hand is over and the deal button is back, at most a minute. */
    private static String untilDealButton(TestGame game) {
        String shown = game.show();
        // 600 polls of 0.1 s make the minute. If the button never comes back, the last dump is
        // returned anyway and the caller's assertions decide.
        for (int n = 0; n < 600 && !shown.contains("Label Chia bài"); n++) shown = game.run("wait 0.1", "show");
        return shown;
    }

    @Test
    public void tableOpensWithTheChosenSeatsHumanFirst() {
        TestGame game = TestGame.withMoney(1_000_000);
        for (int players : new int[]{2, 6}) {
            String table = game.sitDown(players);
            assertEquals(players, seatMoney(table).size());
            // Seats print in seat order, so index 0 is the human, who holds the full stack before
            // any deal.
            assertEquals(1_000_000L, (long) seatMoney(table).get(0));
            assertTrue(table.contains("Image frm_info 230 40") && table.contains("Label Bạn "));
            for (String part : new String[]{"Label MỨC CƯỢC: $10K", "Image btn_dealing_card", "Image btn_back ",
                    "Image btn_setting 1200 648"})
                assertTrue(part, table.contains(part));
            // Leaving returns to the menu, so the next pass can sit down again with another seat
            // count.
            game.run(BACK, "wait 0.2");
        }
    }

    @Test
    public void dealTakesTheBetFromEverySeatAndDealsThreeDistinctCards() {
        TestGame game = TestGame.withMoney(1_000_000);
        game.sitDown(3);
        // After the six-second deal, the three taps at y 200 reveal the card faces that the check
        // below counts.
        String dealt = game.run(DEAL, "wait 6", "tap 360 200", "tap 470 200", "tap 580 200", "wait 1", "show");
        List<Long> after = seatMoney(dealt);
        // The 10K table bet leaves the human's stack: 1,000,000 − 10,000 = 990,000.
        assertEquals(990_000L, (long) after.get(0));
        // The label at 584, 420 must sum every seat's bet: 3 × 10K = 30K.
        assertTrue(dealt.contains("Label 30K 584 420"));
        // Face-down cards are 80 by 110 at y 520: two other seats × three cards = 6.
        assertEquals(6, count(Pattern.compile("Image card \\d+ 520 80 110"), dealt));

        Matcher faces = Pattern.compile("Image ((BICH|TEP|CO|RO)_\\w+) ").matcher(dealt);
        HashSet<String> cards = new HashSet<>();
        while (faces.find()) cards.add(faces.group(1));
        // A set of region names keeps no duplicates, so the count is 3 only if the three faces
        // differ.
        assertEquals(3, cards.size());
        assertTrue(dealt.contains("Label Theo") && dealt.contains("Label Tố"));
    }

    @Test
    public void humanFoldsCallsAndRaisesBySlider() {
        TestGame fold = TestGame.withMoney(1_000_000);
        fold.sitDown(3);
        assertTrue(fold.run(DEAL, "wait 6", FOLD, "show").contains("Label ÚP 450 160"));

        TestGame call = TestGame.withMoney(1_000_000);
        call.sitDown(3);
        assertTrue(call.run(DEAL, "wait 6", CALL, "show").contains("Label THEO 450 160"));

        TestGame raise = TestGame.withMoney(1_000_000);
        raise.sitDown(3);
        String turn = raise.run(DEAL, "wait 6", "show");
        // (?s) lets .* cross line breaks, so the whole dump is replaced by the amount on the
        // slider label at 900, 133. Without that label the dump comes back unchanged, and
        // parseLong throws, failing the test.
        String offered = turn.replaceAll("(?s).*Label \\$(\\d+) 900 133.*", "$1");
        String dragged = raise.run("drag 846 136 1020 136", "show");
        long amount = Long.parseLong(dragged.replaceAll("(?s).*Label \\$(\\d+) 900 133.*", "$1"));
        assertTrue(amount > Long.parseLong(offered));
        String raised = raise.run(RAISE, "show");
        assertTrue(raised.contains("Label +$" + amount + " 450 160"));
        // Both the 10K bet taken at the deal and the raise leave the stack: 1,000,000 − 10,000 −
        // amount.
        assertEquals(990_000 - amount, GameData.money);
    }

    @Test
    public void humanGoesAllInWhenCallingTakesTheWholeStack() {
        // A stack of exactly the 10K bet means calling takes everything left, so all-in replaces
        // the call and raise buttons.
        TestGame game = TestGame.withMoney(10_000);
        game.sitDown(3);
        String turn = game.run(DEAL, "wait 6", "show");
        assertTrue(turn.contains("Label Tất tay"));
        assertFalse(turn.contains("Label Theo") || turn.contains("Label Tố"));
        assertTrue(game.run(ALL_IN, "show").contains("Label TẤT TAY 450 160"));
    }

    @Test
    public void botsActAfterAShortPause() {
        TestGame game = TestGame.withMoney(1_000_000);
        game.sitDown(3);
        // At 0.4 s after the human folds, no bot may have shown an action yet.
        assertEquals(0, botActions(game.run(DEAL, "wait 6", FOLD, "wait 0.4", "show")));
        int acted = 0;
        // Polls up to 20 more times at 0.1 s, stopping at the first dump with a bot action.
        for (int n = 0; n < 20 && acted == 0; n++) acted = botActions(game.run("wait 0.1", "show"));
        assertNotEquals(0, acted);
    }

    @Test
    public void showdownScoresEverySeatPaysTheWinnerAndOpensTheRightPopup() {
        TestGame game = TestGame.withMoney(10_000);
        game.sitDown(4);
        game.run(DEAL, "wait 6", ALL_IN);
        String shown = untilDealButton(game);
        assertEquals(4, count(RESULT, shown));
        // Seats 1 to 3 are the bots; each must still hold at least 10,000 after the pot is paid.
        for (long money : seatMoney(shown).subList(1, 4)) assertTrue(money >= 10_000);
        shown = game.run("wait 1", "show");
        // A human left with money won the pot and gets the big-win dialog. One left at 0 lost the
        // whole 10K stack and gets the ad offer.
        if (GameData.money > 0) assertTrue(shown.contains("Image big_win"));
        else assertTrue(shown.contains("Label Quảng cáo"));
    }

    @Test
    public void aReplacedBotShowsOnlyItsNewAvatar() {
        // The TestGame is not used again; the seat below is built directly on a bare Group.
        new TestGame();
        Group root = new Group();
        PlayerSeat seat = new PlayerSeat("A", 5, 600L, 100f, 100f, 400f, 300f, root, false, 50_000L);
        seat.initView();
        // After the replacement, the first avatar must be gone rather than left beside the new
        // one.
        seat.replaceWith("B", 7, 60_000L);
        List<String> avatars = new ArrayList<>();
        // Host.describe names an Image by its atlas region, so avatars read as "Image user_" plus
        // a number.
        for (Actor actor : root.getChildren()) if (Host.describe(actor).startsWith("Image user_")) avatars.add(Host.describe(actor));
        assertEquals(List.of("Image user_7"), avatars);
    }

    @Test
    public void aLossUnderTheBetOffersTheAdAndTheRewardRefreshesTheSeat() {
        // 15,000 covers one 10K bet. Folding loses it and leaves 5,000, under the bet, so the ad
        // is offered when the hand ends.
        TestGame game = TestGame.withMoney(15_000);
        game.sitDown(2);
        game.run(DEAL, "wait 6", FOLD);
        assertTrue(untilDealButton(game).contains("Label Quảng cáo"));
        // Closing the offer and dealing again with too little money brings the offer back instead
        // of a deal.
        assertTrue(game.run("tap 938 520", DEAL, "wait 1", "show").contains("Label Quảng cáo"));
        game.run("tap 640 228", "wait 0.5");
        // Watching the ad adds 100,000: 5,000 + 100,000 = 105,000.
        assertEquals(105_000, GameData.money);
        // Closing the reward popup must refresh the human's seat label to 105K.
        assertEquals(105_000L, (long) seatMoney(game.run("tap 1110 580", "wait 0.5", "show")).get(0));
    }

    @Test
    public void backLeavesAtOnceOrAtTheHandsEnd() {
        TestGame game = TestGame.withMoney(1_000_000);
        game.sitDown(2);
        String menu = game.run(BACK, "wait 0.2", "show");
        assertTrue(menu.contains("Image btn_play") && !menu.contains("Image table"));

        game.sitDown(2);
        String leaving = game.run(DEAL, "wait 6", BACK, "show");
        // During a hand, back only marks the exit and shows a notice; a second back cancels the
        // mark.
        assertTrue(leaving.contains("Image btn_back_clicked") && leaving.contains("Label Bạn sẽ thoát"));
        assertFalse(game.run(BACK, "show").contains("Bạn sẽ thoát"));
        // Back again re-marks the exit. After the fold and 5 seconds the hand ends and the table
        // gives way to the menu.
        game.run(BACK, FOLD, "wait 5");
        menu = game.show();
        assertTrue(menu.contains("Image btn_play") && !menu.contains("Image table"));

        TestGame broke = TestGame.withMoney(15_000);
        broke.sitDown(2);
        broke.run(DEAL, "wait 6", FOLD);
        untilDealButton(broke);
        // Once broke, dealing only reopens the offer. With no hand running, back then leaves at
        // once.
        menu = broke.run("tap 938 520", DEAL, "wait 0.5", "tap 938 520", BACK, "wait 0.2", "show");
        assertTrue(menu.contains("Image btn_play") && !menu.contains("Image table"));
    }

    @Test
    public void tableSettingsButtonOpensSettings() {
        TestGame game = TestGame.withMoney(1_000_000);
        game.sitDown(2);
        // The gear at 1232, 680 must open the settings popup.
        assertTrue(game.run("tap 1232 680", "wait 0.5", "show").contains("Label Setting"));
    }
}
