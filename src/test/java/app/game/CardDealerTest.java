/*
 * Tests CardDealer's static helpers directly: scoring hands and picking the winner, comparing
 * results, splitting amounts into pooled chip actors, bot betting choices, unique names and
 * avatars, and short chip labels. Hand and action results are underscore-joined fields.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestGame;
import app.ui.ButtonActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import history.HandRecord;

import org.junit.Test;

public class CardDealerTest {
    /**
     * Gives seat i the i-th card array, copied into a mutable list, and builds a record for that
     * many seats.
     */
    private static HandRecord record(String[]... hands) {
        HashMap<Integer, List<String>> bySeat = new HashMap<>();
        for (int seat = 0; seat < hands.length; seat++) bySeat.put(seat, new ArrayList<>(Arrays.asList(hands[seat])));
        return CardDealer.buildRecord(bySeat, hands.length);
    }

    /**
     * Cards are written SUIT_VALUE with CardSuit names; each array is one hand of the matching
     * HandType.
     */
    private static final String[] XAM = {"CO_5", "RO_5", "TEP_5"}, LIENG = {"CO_4", "RO_5", "TEP_6"},
            ANH = {"CO_J", "RO_J", "TEP_Q"}, DIEM = {"CO_7", "RO_8", "TEP_10"};

    @Test
    public void handsScoreByCategoryThenValueThenSuits() {
        // Categories rise with the seat index, so the three of a kind at seat 3 wins, and results
        // come back in seat order.
        HandRecord all = record(DIEM, ANH, LIENG, XAM);
        assertEquals(3, all.getWinner());
        assertEquals("DIEM_5_9", all.getResult(0));
        assertEquals("ANH_34_9", all.getResult(1));
        assertEquals("LIENG_6_9", all.getResult(2));
        assertEquals("XAM_5_UNDEFINED", all.getResult(3));
        assertEquals(0, record(LIENG, ANH, DIEM).getWinner());
        assertEquals("DIEM_0_7", record(new String[]{"BICH_9", "TEP_K", "RO_A"}).getResult(0));
        assertEquals("LIENG_99_9", record(new String[]{"CO_A", "RO_Q", "TEP_K"}).getResult(0));

        // Comparison goes by category first (ANH_36 loses to LIENG_3), then by the second field (8
        // beats 7 even with 3 against 10), then by the third; an equal result is not better.
        assertTrue(CardDealer.isBetterHand("XAM_99_UNDEFINED", "XAM_13_UNDEFINED"));
        assertTrue(CardDealer.isBetterHand("DIEM_8_3", "DIEM_7_10"));
        assertTrue(CardDealer.isBetterHand("DIEM_7_10", "DIEM_7_8"));
        assertFalse(CardDealer.isBetterHand("DIEM_7_8", "DIEM_7_8"));
        assertFalse(CardDealer.isBetterHand("ANH_36_10", "LIENG_3_6"));
    }

    @Test
    public void aFoldedSeatNeverWins() {
        // A trailing DOWN entry marks the seat as folded: its hand is still scored, but the win
        // goes to the ANH at seat 2.
        String[] folded = {"CO_5", "RO_5", "TEP_5", "DOWN"};
        HandRecord record = record(folded, DIEM, ANH);
        assertEquals(2, record.getWinner());
        assertEquals("XAM_5_UNDEFINED", record.getResult(0));
    }

    @Test
    public void chipsSplitGreedilyWithAMillionAndUpShownAs570000() {
        // Constructing the game sets the engine instance that Engine's static accessors read.
        new TestGame();
        CardDealer.addChips(new Group());
        // Splitting is greedy and drops what no chip covers: 35,000 gives 20k and 10k with 5,000
        // left over, 499,999 gives 490,000 in chips, and 9,999 gives nothing.
        assertEquals(List.of("chip_20k", "chip_10k"), names(CardDealer.splitChips(35_000)));
        assertEquals(List.of("chip_500k", "chip_50k", "chip_20k"), names(CardDealer.splitChips(2_000_000)));
        assertEquals(List.of("chip_200k", "chip_200k", "chip_50k", "chip_20k", "chip_20k"),
                names(CardDealer.splitChips(499_999)));
        assertTrue(CardDealer.splitChips(9_999).isEmpty());

        // Using up every 10k chip and returning them all must hand the first one out again, so
        // chips are reused rather than built anew.
        CardDealer.returnAllChips();
        for (int n = 0; n < CardDealer.chips10k.size(); n++) CardDealer.splitChips(10_000);
        CardDealer.returnAllChips();
        assertEquals(CardDealer.chips10k.get(0), CardDealer.splitChips(10_000).get(0));
    }

    private static List<String> names(List<ButtonActor> chips) {
        List<String> names = new ArrayList<>();
        for (ButtonActor chip : chips) names.add(((AtlasRegion) ((TextureRegionDrawable) chip.getDrawable()).getRegion()).name);
        return names;
    }

    @Test
    public void eachBotStyleChoosesByItsRules() {
        // Results read ACTION_amount_style; when the second argument is below the first, the seat
        // goes all in with the second, as 5,000 against 10,000 shows.
        List<String> weak = Arrays.asList("CO_2", "RO_2", "TEP_K"), strong = Arrays.asList(XAM);
        // style 1 ignores the hand
        String raise = CardDealer.generateAction(10_000, 100_000, 0, weak, 1);
        long amount = Long.parseLong(raise.split("_")[1]);
        assertTrue(raise.startsWith("CHALLENGE_") && raise.endsWith("_1") && amount >= 22_857 && amount <= 40_000);
        assertEquals("FOLLOW_10000_1", CardDealer.generateAction(10_000, 100_000, 3, weak, 1));
        assertEquals("FOLLOW_10000_1", CardDealer.generateAction(10_000, 10_000, 0, weak, 1));
        assertEquals("ALLIN_5000_1", CardDealer.generateAction(10_000, 5_000, 0, weak, 1));
        // style 2: calls with a good hand, folds a weak one unless nothing is owed
        assertEquals("FOLLOW_10000_2", CardDealer.generateAction(10_000, 100_000, 0, strong, 2));
        assertEquals("DOWN_0_2", CardDealer.generateAction(10_000, 100_000, 0, weak, 2));
        assertEquals("FOLLOW_0_2", CardDealer.generateAction(0, 100_000, 0, weak, 2));
        assertEquals("ALLIN_5000_2", CardDealer.generateAction(10_000, 5_000, 1, weak, 2));
        // style 3 weighs the hand's score
        assertEquals("DOWN_0_3", CardDealer.generateAction(10_000, 100_000, 0, weak, 3));
        assertTrue(CardDealer.generateAction(10_000, 100_000, 0, strong, 3).startsWith("CHALLENGE_"));
        assertEquals("ALLIN_100000_3", CardDealer.generateAction(10_000, 100_000, 2, strong, 3));
        // Without a style, one of 1 to 3 is chosen, so only the shape of the result is checked.
        assertTrue(CardDealer.generateAction(10_000, 100_000, 0, weak, null).matches("[A-Z]+_\\d+_[123]"));
    }

    /**
     * The timeout fails the test instead of letting a search run on forever.
     */
    @Test(timeout = 10_000)
    public void namesAndAvatarsAreNeverHandedOutTwice() {
        CardDealer.usedNames = new ArrayList<>();
        CardDealer.clearPickedAvatars();
        HashSet<String> names = new HashSet<>();
        for (int n = 0; n < 13; n++) assertTrue(names.add(CardDealer.randomUniqueName(null)));
        String kept = names.iterator().next();
        assertFalse(CardDealer.randomUniqueName(kept).equals(kept));

        // Avatars go out from 23 downward; passing 23 back while asking frees it, so the next
        // plain request gets 23 again.
        assertEquals(23, CardDealer.nextFreeAvatar(null));
        assertEquals(22, CardDealer.nextFreeAvatar(null));
        assertEquals(21, CardDealer.nextFreeAvatar(23));
        assertEquals(23, CardDealer.nextFreeAvatar(null));
    }

    @Test
    public void chipAmountsAreShortenedByTruncating() {
        // Shortening truncates instead of rounding: 1,999 shows as 1K and 2,500,000 as 2M.
        assertEquals("999", CardDealer.formatChips(999));
        assertEquals("1K", CardDealer.formatChips(1_999));
        assertEquals("2M", CardDealer.formatChips(2_500_000));
    }
}
