package app.data;

import com.badlogic.gdx.math.Rectangle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The game's shared state: the player's money (saved between runs in the file named by the
 * "app.save" property, by default ~/.card-table/money), the chosen table, the last win, and the
 * table's layout on the 1280x720 stage.
 */
public class GameData {
    private static final long START_MONEY = 1_000_000L;
    /** Size of a main-menu button, which its hit area covers. */
    private static final float BUTTON_SIZE = 140f;

    public static long money = START_MONEY;
    public static boolean inputBlocked;
    public static long bet = 10_000L;
    public static int playerCount = 6;
    public static long reward;
    public static int rewardMultiplier = 1;
    public static int rewardLevel;
    public static long winAmount;
    public static int winMultiplier = 1;
    /** The win's count-up runs for twice this many seconds. */
    public static float countDuration = 1f;

    private static Path saveFile() {
        return Paths.get(System.getProperty("app.save", System.getProperty("user.home") + "/.card-table/money"));
    }

    /** Reads the saved money; START_MONEY when nothing readable is saved. */
    public static void load() {
        try {
            money = Long.parseLong(Files.readString(saveFile(), StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            money = START_MONEY;
        }
    }

    public static void saveMoney(long value) {
        money = value;
        try {
            Path file = saveFile();
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            Files.writeString(file, String.valueOf(value), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save money", e);
        }
    }

    /** Seat ids by player count, clockwise from the human's seat 1. */
    public static HashMap<Integer, List<Integer>> getSeatLayouts() {
        HashMap<Integer, List<Integer>> layouts = new HashMap<>();
        layouts.put(2, Arrays.asList(1, 4));
        layouts.put(3, Arrays.asList(1, 3, 5));
        layouts.put(4, Arrays.asList(1, 2, 4, 6));
        layouts.put(5, Arrays.asList(1, 2, 3, 5, 6));
        layouts.put(6, Arrays.asList(1, 2, 3, 4, 5, 6));
        return layouts;
    }

    /** Where each seat's frames sit: bottom, left, top left, top, top right, right. */
    public static HashMap<Integer, List<Float>> getSeatPositions() {
        return seats(230f, 40f, 30f, 300f, 300f, 500f, 580f, 500f, 860f, 500f, 1130f, 300f);
    }

    /** Where each seat's cards sit. */
    public static HashMap<Integer, List<Float>> getCardOffsets() {
        return seats(400f, 110f, 160f, 330f, 430f, 520f, 710f, 520f, 990f, 520f, 990f, 330f);
    }

    private static HashMap<Integer, List<Float>> seats(Float... xy) {
        HashMap<Integer, List<Float>> seats = new HashMap<>();
        for (int seat = 1; seat <= xy.length / 2; seat++)
            seats.put(seat, Arrays.asList(xy[2 * seat - 2], xy[2 * seat - 1]));
        return seats;
    }

    /** The area a main-menu button at x, y answers taps in. */
    public static Rectangle newHitArea(float x, float y) {
        return new Rectangle(x, y, BUTTON_SIZE, BUTTON_SIZE);
    }
}
