package app.game;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.ButtonActor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.core.Engine;

import cards.BetAction;
import cards.CardSuit;
import cards.CardFace;
import cards.HandType;

import history.HandRecord;

/**
 * All state is static, so every caller shares the same chip pools, chip counts, picked avatars and
 * used names.
 */
public class CardDealer {
    public static int avatarCount = 24;
    public static List<ButtonActor> chips10k = new ArrayList<>(), chips20k = new ArrayList<>(), chips50k = new ArrayList<>(), chips100k = new ArrayList<>(), chips200k = new ArrayList<>(), chips500k = new ArrayList<>();
    /**
     * Index 0..5 counts chips handed out for 500k, 200k, 100k, 50k, 20k, 10k; splitChips and
     * returnAllChips rely on this order. The list is fixed-size: set works, add does not.
     */
    public static List<Integer> chipsInUse = Arrays.asList(0, 0, 0, 0, 0, 0);
    public static List<Integer> pickedAvatars = new ArrayList<>();
    public static List<String> playerNames = Arrays.asList("T. Thanh", "Đ. Đạt", "H. Hùng", "K. Thuý",
            "P. Vũ", "L. Khánh", "S. Trinh", "A. Hảo", "C. Bá", "Y. Cao", "M. Uyên",
            "N. Linh", "B. Hưng", "V. Quỳnh");
    public static List<String> givenNames = Arrays.asList("Anh", "An", "Châu", "Dương", "Giang",
            "Hà", "Hải", "Khánh", "Lan", "Liêm", "Linh", "Nhân", "Minh", "Ninh", "Thanh", "Tường", "Quý");
    public static ArrayList<String> usedNames = new ArrayList();
    private static ButtonActor maxBackground, blurBackground;

    /**
     * Integer division truncates: 1999 gives "1K", 2500000 gives "2M".
     */
    public static String formatChips(long value) {
        if (value < 1000) return String.valueOf(value);
        else if (value < 1000000) return String.format("%sK", value / 1000);
        else return String.format("%sM", value / 1000000);
    }

    /**
     * Đếm điểm từ bộ bài người chơi
     *
     * @return '<Lạp> <Điểm> <Tổng nhất các hạt>'
     */
    private static String scoreDiem(List<String> values, List<String> suits) {
        // Only values below 10 add points; the total is kept mod 10, e.g. 7,8,10 gives 15, so 5.
        int num = 0;
        for (Integer v : toSortedValues(values))
            if (v < 10)
                num += v;
        return joinParts(HandType.DIEM.name(), String.valueOf(num % 10), sumSuits(suits));
    }

    /**
     * Kết quả xếp bài liếng xì
     *
     * @return '<Lạp> <Giá trị Top> <Tổng nhất các hạt>' nếu bộ bài đủ điều kiện, ngược lại trả về null
     */
    private static String scoreLieng(List<String> values, List<String> suits) {
        List<Integer> sortedValues = toSortedValues(values);
        // Three consecutive values after sorting, scored by the highest, e.g. 4,5,6 gives
        // "LIENG_6_<suit sum>"; A,Q,K (1,12,13) is the top one and scores 99.
        if (sortedValues.get(2) - sortedValues.get(1) == 1 && (sortedValues.get(1) - sortedValues.get(0) == 1 || sortedValues.get(0) == 1 && sortedValues.get(1) == 12)) {
            if (sortedValues.get(0) == 1 && sortedValues.get(1) == 12)
                return joinParts(HandType.LIENG.name(), "99", sumSuits(suits));
            return joinParts(HandType.LIENG.name(), String.valueOf(sortedValues.get(2)), sumSuits(suits));
        }
        return null;
    }

    /**
     * Đánh giá kết quả bộ bài
     *
     * @return '<Lạp> <Giá trị> <Tổng các hạt>'
     */
    private static String evaluateHand(List<String> cardNames) {
        List<String> values = new ArrayList<>();
        List<String> suits = new ArrayList<>();
        for (String card : cardNames) {
            // Each name must hold exactly one '_', "<suit>_<value>", as built by allCardNames.
            String[] parts = card.split("_");
            if (parts.length != 2)
                throw new RuntimeException(String.format("Parse card type error, %s", card));
            suits.add(parts[0]);
            values.add(parts[1]);
        }
        String scored;
        // Checked from strongest to weakest so a hand takes its highest category; scoreDiem never
        // returns null, so it is the fallback.
        scored = evaluateXam(values);
        if (scored == null)
            scored = scoreLieng(values, suits);
        if (scored == null)
            scored = scoreAnh(values, suits);
        if (scored == null)
            return scoreDiem(values, suits);
        return scored;
    }

    /**
     * Đánh giá kết quả ảnh: cả ba lá có trị số từ 11 đến 13
     *
     * @return '<Lạp> <Tổng trị số> <Tổng nhất các hạt>' nếu bộ bài đủ điều kiện, ngược lại trả về null
     */
    private static String scoreAnh(List<String> values, List<String> suits) {
        int num = 0;
        // Every card must be 11..13; one other value rejects the hand. 11,12,13 scores 36.
        for (Integer v : toSortedValues(values)) {
            if (v >= 11 && v <= 13)
                num += v;
            else return null;
        }
        return joinParts(HandType.ANH.name(), String.valueOf(num), sumSuits(suits));
    }

    /**
     * Đánh giá kết quả xám
     * Ba lá cùng giá trị
     *
     * @return '<Lạp> <Giá trị> UNDEFINED' nếu bộ bài đủ điều kiện, ngược lại trả về null
     */
    public static String evaluateXam(List<String> values) {
        // A non-empty list must hold at least three entries. Three identical value strings make a
        // triple; a triple of 1 scores 99, above any other triple's value.
        if (values == null || values.size() <= 0) return null;

        List<Integer> sortedValues = toSortedValues(values);
        if (values.get(0).equals(values.get(1)) && values.get(0).equals(values.get(2)))
            return joinParts(HandType.XAM.name(), String.valueOf(sortedValues.get(0) == 1 ? 99 : sortedValues.get(2)), "UNDEFINED");
        return null;
    }

    public static void clearPickedAvatars() {
        // A fresh list is assigned, so references to the old list keep their contents.
        pickedAvatars = new ArrayList<>();
    }

    public static void returnAllChips() {
        // Indices must match the denomination order used by splitChips.
        hideChips(chips500k, 0);
        hideChips(chips200k, 1);
        hideChips(chips100k, 2);
        hideChips(chips50k, 3);
        hideChips(chips20k, 4);
        hideChips(chips10k, 5);
    }

    private static void hideChips(List<ButtonActor> chips, int denomination) {
        var num = chipsInUse.get(denomination);
        for (int i = 0; i < num; i++)
            chips.get(i).setAlpha(0);
        // Resetting the count makes the next takeChipSlice start from the front of the pool again.
        chipsInUse.set(denomination, 0);
    }

    /**
     * Cách chơi bài
     *
     * @param style Kiểu chơi bài: 1 => phiên bản C, 2 => phiên bản B, 3 => phiên bản A; null => chọn ngẫu nhiên
     */
    public static String generateAction(long callAmount, long money, int betCount, List<String> cards, Integer style) {
        // Returns "<action>_<amount>_<style>", e.g. "FOLLOW_20000_2". A null style is drawn from
        // 1..3.
        String result = evaluateHand(cards);
        Random random = new Random();
        if (style == null) style = random.nextInt(3) + 1;
        String action = null;
        switch (style) {
            case 1 -> action = pickStyleC(callAmount, money, betCount, random);
            case 2 -> action = pickStyleB(callAmount, money, betCount, result, random);
            case 3 -> action = pickStyleA(callAmount, money, betCount, result, random);
        }
        return action + String.format("_%s", style);
    }

    public static void addMaxBackground(Group stage) {
        // Created once and reused; it is added to the given stage on every call, centred
        // horizontally at y 0.
        if (maxBackground == null) {
            maxBackground = new ButtonActor(Engine.getAtlas().findRegion("bg1_maxWidth"));
            maxBackground.setOrigin(4);
            maxBackground.setPosition(Engine.getStage().getWidth() / 2.0F - maxBackground.getWidth() / 2.0F, 0);
        }

        stage.addActor(maxBackground);
    }

    public static void addBlurBackground() {
        // Created once and reused, centred horizontally at y 0 and added as a layer each call.
        if (blurBackground == null) {
            blurBackground = new ButtonActor(Engine.getAtlas().findRegion("bg1_blur"));
            blurBackground.setOrigin(4);
            blurBackground.setPosition(Engine.getStage().getWidth() / 2.0F - blurBackground.getWidth() / 2.0F, 0);
        }

        Engine.getStage().addLayer(blurBackground);
    }

    /**
     * Lấy tất cả tên lá bài
     */
    public static ArrayList<String> allCardNames() {
        // Per suit: values 2..10, then one card per CardFace name, all in the "<suit>_<value>"
        // form evaluateHand parses.
        ArrayList<String> result = new ArrayList<>();
        for (CardSuit suit : CardSuit.values())
            for (int n = 2; n <= 10; n++)
                result.add(String.format("%s_%d", suit.name(), n));

        for (CardSuit suit : CardSuit.values())
            for (CardFace face : CardFace.values())
                result.add(String.format("%s_%s", suit.name(), face.name()));
        return result;
    }

    /**
     * @return Một số ngẫu nhiên trong khoảng cụ thể
     */
    public static long randomAmount(Long start, Boolean lowerRange) {
        // A non-positive start becomes 100000. lowerRange gives [2·start, 4·start), otherwise
        // [5·start, 8·start); start 100000 and lower gives 200000..399999.
        if (start <= 0) start = 100000L;
        return lowerRange ? (long) (start * 2 + Math.random() * (start * 2)) : (long) (start * 5 + Math.random() * (start * 3));
    }

    public static void addChips(Group stage) {
        fillChipSprites(chips10k, "chip_10k", stage);
        fillChipSprites(chips20k, "chip_20k", stage);
        fillChipSprites(chips50k, "chip_50k", stage);
        fillChipSprites(chips100k, "chip_100K", stage);
        fillChipSprites(chips200k, "chip_200k", stage);
        fillChipSprites(chips500k, "chip_500k", stage);
    }

    /**
     * Uses scoreOf thresholds. A raise is call + (money − call)/d with d in 3..9: call 10000, money
     * 100000 gives 20000..40000.
     */
    private static String pickStyleA(long callAmount, long money, int betCount, String handResult, Random random) {
        int score = scoreOf(handResult);
        if (betCount == 0) {
            if (callAmount == 0) return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
            if (score <= 30) return String.format("%s_%s", BetAction.DOWN.name(), 0);
            else if (money > callAmount) {
                if (score > 60)
                    return String.format("%s_%s", BetAction.CHALLENGE.name(), callAmount + (money - callAmount) / (random.nextInt(7) + 3));
                else if (score > 40)
                    return String.format("%s_%s", BetAction.CHALLENGE.name(), callAmount + (money - callAmount) / (random.nextInt(10) + 5));
                else return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
            }
            return String.format("%s_%s", BetAction.DOWN.name(), 0);
        } else if (betCount == 1) {
            if (money > callAmount) {
                if (score > 60)
                    return String.format("%s_%s", BetAction.CHALLENGE.name(), callAmount + (money - callAmount) / (random.nextInt(5) + 3));
                else if (score > 50)
                    return String.format("%s_%s", BetAction.CHALLENGE.name(), callAmount + (money - callAmount) / (random.nextInt(10) + 3));
                else if (score > 40)
                    return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
            } else if (score > 60)
                return String.format("%s_%s", BetAction.ALLIN.name(), callAmount);
            return String.format("%s_%s", BetAction.DOWN.name(), callAmount);
        } else {
            if (score > 80)
                return String.format("%s_%s", BetAction.ALLIN.name(), money);
            // With money below call, only a score above 80 goes all in.
            if (money < callAmount) return String.format("%s_%s", BetAction.DOWN.name(), 0);
            if (score > 50) return String.format("%s_%s", BetAction.FOLLOW.name(), money);
            else return String.format("%s_%s", BetAction.DOWN.name(), callAmount);
        }
    }

    private static String pickStyleB(long callAmount, long money, int betCount, String handResult, Random random) {
        // Raise divisors are 3..7 here, so raises stay within 1/7..1/3 of the gap.
        int score = scoreOf(handResult);
        if (betCount == 0) {
            if (score >= 50) {
                if (money < callAmount) return String.format("%s_%s", BetAction.DOWN.name(), 0);
                else return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
            } else {
                if (callAmount == 0)
                    return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
                else return String.format("%s_%s", BetAction.DOWN.name(), 0);
            }
        } else if (betCount == 1) {
            if (score >= 50) {
                if (money < callAmount)
                    return String.format("%s_%s", BetAction.ALLIN.name(), money);
                else return String.format("%s_%s", BetAction.CHALLENGE.name(), callAmount + (money - callAmount) / (random.nextInt(5) + 3));
            } else {
                if (money < callAmount)
                    return String.format("%s_%s", BetAction.ALLIN.name(), money);
                else return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
            }
        } else {
            if (money < callAmount) return String.format("%s_%s", BetAction.DOWN.name(), 0);
            else return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);

        }
    }

    /**
     * Ignores the hand; betCount 3 never raises, and all-in only happens with positive money.
     */
    private static String pickStyleC(long callAmount, long money, int betCount, Random random) {
        if (money > callAmount) {
            if (betCount != 3)
                return String.format("%s_%s", BetAction.CHALLENGE.name(), callAmount + (money - callAmount) / (random.nextInt(5) + 3));
            return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
        } else if (money == callAmount)
            return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
        else {
            if (money > 0)
                return String.format("%s_%s", BetAction.ALLIN.name(), money);
            return String.format("%s_%s", BetAction.FOLLOW.name(), callAmount);
        }
    }

    /**
     * Chuyển đổi tên lá bài thành các trị số có thể phân loại
     *
     * @return Danh sách các trị số đã sắp xếp tăng dần
     */
    private static List<Integer> toSortedValues(List<String> values) {
        // Digit strings are parsed directly; any other token must be a CardFace name or valueOf
        // throws. Ascending order lets callers read get(0) as lowest.
        List<Integer> cardValues = new ArrayList<>();
        for (String val : values)
            cardValues.add(isNumeric(val) ? Integer.valueOf(val) : CardFace.valueOf(val).getValue());
        Collections.sort(cardValues);
        return cardValues;
    }

    /**
     * Phân tách tiền thành các hạt chips
     */
    public static List<ButtonActor> splitChips(long amount) {
        // Greedy from the largest chip down. Any amount from 1M up shows as 570000, i.e.
        // 500k+50k+20k. Remainders under 10000 get no chip: 35000 gives 20k+10k.
        var chips = new ArrayList<ButtonActor>();
        // số tiền từ 1M trở lên được hiển thị như 570K
        if (amount >= 1000000) amount = 570000;

        var count = Math.toIntExact(amount / 500000);
        if (count > 0)
            chips.addAll(takeChipSlice(chips500k, count, 0));
        amount %= 500000;

        count = Math.toIntExact(amount / 200000);
        if (count > 0)
            chips.addAll(takeChipSlice(chips200k, count, 1));
        amount %= 200000;

        count = Math.toIntExact(amount / 100000);
        if (count > 0)
            chips.addAll(takeChipSlice(chips100k, count, 2));
        amount %= 100000;

        count = Math.toIntExact(amount / 50000);
        if (count > 0)
            chips.addAll(takeChipSlice(chips50k, count, 3));
        amount %= 50000;

        count = Math.toIntExact(amount / 20000);
        if (count > 0)
            chips.addAll(takeChipSlice(chips20k, count, 4));
        amount %= 20000;

        count = Math.toIntExact(amount / 10000);
        if (count > 0)
            chips.addAll(takeChipSlice(chips10k, count, 5));
        return chips;
    }

    /**
     * Returns a subList view backed by the pool, not a copy. Counts accumulate across calls until
     * returnAllChips, and a slice past the 100 pooled sprites throws.
     */
    private static List<ButtonActor> takeChipSlice(List<ButtonActor> chips, int num, int denomination) {
        Integer used = chipsInUse.get(denomination);
        chipsInUse.set(denomination, used + num);
        return chips.subList(used, used + num);
    }

    private static void fillChipSprites(List<ButtonActor> chips, String resId, Group view) {
        // 100 sprites per denomination, scaled to 0 so they stay invisible until used.
        for (int n = 0; n < 100; n++) {
            var spr = newSprite(resId);
            spr.setScale(0);
            view.addActor(spr);
            chips.add(spr);
        }
    }

    /**
     * handsBySeat must hold an entry for every ord from 0 to seatCount − 1.
     */
    public static HandRecord buildRecord(HashMap<Integer, List<String>> handsBySeat, int seatCount) {
        HandRecord record = new HandRecord();
        for (int ord = 0; ord < seatCount; ord++)
            addToRecord(record, ord, handsBySeat.get(ord));
        return record;
    }

    public static ButtonActor newSprite(String resId) {
        var spr = new ButtonActor(Engine.getAtlas().findRegion(resId));
        spr.setOrigin(1);
        return spr;
    }

    public static ButtonActor newSpriteAt(String resId, float x, float y) {
        var spr = new ButtonActor(Engine.getAtlas().findRegion(resId));
        spr.setOrigin(1);
        spr.setPosition(x, y);
        return spr;
    }

    /**
     * Picks the highest unpicked avatar in 1..avatarCount−1, or 2 if all are taken. The current
     * avatar is released only after the search, so it is never returned again.
     */
    public static int nextFreeAvatar(Integer currentAvatar) {
        int result = 2;
        for (int avatar = 1; avatar < avatarCount; avatar++) {
            if (!pickedAvatars.contains(avatar))
                result = avatar;
        }
        if (currentAvatar != null)
            pickedAvatars.remove(currentAvatar);
        pickedAvatars.add(result);
        return result;
    }

    public static String randomUniqueName(String currentName) {
        String newName;
        do {
            newName = playerNames.get((int) (Math.random() * playerNames.size()));
        } while (usedNames.contains(newName));
        // The new name is reserved before the old one is released, so currentName is never drawn
        // again.
        usedNames.add(newName);
        usedNames.remove(currentName);
        return newName;
    }

    /**
     * Maps a result to a 0..99 confidence: XAM 99, LIENG 90, ANH 80; DIEM 9→70, 7–8→60, 5–6→50,
     * 3–4→30, 1–2→10, 0→0.
     */
    private static int scoreOf(String result) {
        String[] parts = result.split("_");
        int typeRank = HandType.valueOf(parts[0]).getRank();
        // values()[typeRank] requires each HandType's rank to equal its ordinal.
        switch (HandType.values()[typeRank]) {
            case XAM -> {
                return 99;
            }
            case LIENG -> {
                return 90;
            }
            case ANH -> {
                return 80;
            }
            case DIEM -> {
                int point = Integer.parseInt(parts[1]);
                if (point == 9) return 70;
                else if (point >= 7) return 60;
                else if (point >= 5) return 50;
                else if (point >= 3) return 30;
                else if (point >= 1) return 10;
                return 0;
            }
        }
        return 0;
    }

    private static void addToRecord(HandRecord record, int ord, List<String> cardNames) {
        boolean folded = false;
        // A four-card hand loses its last card in the caller's list; its result is still recorded,
        // but that seat never becomes winner.
        if (cardNames.size() == 4) {
            cardNames.remove(cardNames.size() - 1);
            folded = true;
        }
        // -1 means no winner yet. Results are added once per ord in order, so getResult(winner)
        // reads that seat's entry.
        if (record.getWinner() == -1) {
            if (!folded)
                record.setWinner(ord);
            record.addResult(evaluateHand(cardNames));
        } else {
            String result = evaluateHand(cardNames);
            String winnerResult = record.getResult(record.getWinner());
            record.addResult(result);
            if (!folded && isBetterHand(result, winnerResult))
                record.setWinner(ord);
        }
    }

    public static String randomFullName() {
        return givenNames.get((int) (Math.random() * givenNames.size())) + " " + givenNames.get((int) (Math.random() * givenNames.size()));
    }

    /**
     * So sánh mã bài với mã bài trước nó.
     *
     * @param result,   kết quả của ván bài mới
     * @param other, kết ván bài trước đó.
     * @return Là bộ bài nằm trên.
     */
    public static boolean isBetterHand(String result, String other) {
        String[] rsToken = result.split("_");
        String[] prevToken = other.split("_");
        int rank = HandType.valueOf(rsToken[0]).getRank(), otherRank = HandType.valueOf(prevToken[0]).getRank();
        // Category rank decides first; ties go to value, then suit sum, e.g. "DIEM_7_10" beats
        // "DIEM_7_8". Fully equal hands return false.
        if (rank > otherRank) return true;
        else if (rank < otherRank) return false;

        switch (HandType.values()[rank]) {
            case XAM -> {
                try {
                    return HandType.XAM.getRank() > Integer.parseInt(prevToken[0]);
                } catch (Exception e) {
                    Engine.logger().log("Error: " + result);
                }
            }
            case LIENG, ANH, DIEM -> {
                // so sánh theo giá trị bên dưới
            }
            default -> {
                return false;
            }
        }

        if (Integer.parseInt(rsToken[1]) > Integer.parseInt(prevToken[1]))
            return true;
        else if (Integer.parseInt(rsToken[1]) == Integer.parseInt(prevToken[1])) {
            return Integer.parseInt(rsToken[2]) > Integer.parseInt(prevToken[2]);
        }

        return false;
    }

    /**
     * Hàm trả về true nếu 'n' là một số và false nếu nó chứa các ký tự khác
     *
     * @param n string là input string
     * @return * true nếu n là string có số
     * hoặc false nếu n là string không có số
     */
    public static boolean isNumeric(String n) {
        return n.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * @return Tổng nhất giá trị board
     */
    private static String sumSuits(List<String> suits) {
        int num = 0;
        for (String letter : suits)
            num += CardSuit.valueOf(letter).getWeight();
        return String.valueOf(num);
    }

    /**
     * Nối các phần bằng dấu '_'
     */
    private static String joinParts(String... strings) {
        String result = "";
        // Parts are separated by '_', e.g. ("DIEM","7","10") gives "DIEM_7_10".
        for (String value : strings) {
            if ("".equals(result))
                result = result + value;
            else result = result + String.format("_%s", value);
        }
        return result;
    }
}
