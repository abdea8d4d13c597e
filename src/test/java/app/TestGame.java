package app;

import ads.AdNetwork;

import app.core.Engine;
import app.data.GameData;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The game as the launcher starts it, driven by host commands.
 */
public final class TestGame {
    private final Host host = new Host(new Engine(new AdNetwork()));

    /** Starts the game with the money saved last. */
    public TestGame() {
        host.start();
    }

    /** Starts the game with this money saved. */
    public static TestGame withMoney(long money) {
        GameData.saveMoney(money);
        return new TestGame();
    }

    /** Runs the commands and returns what they printed. */
    public String run(String... commands) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        for (String command : commands) host.execute(command, out);
        return printed.toString(StandardCharsets.UTF_8);
    }

    public String show() {
        return run("show");
    }

    /** From the menu: PLAY, down to two players and up to the count asked for, VÀO. */
    public String sitDown(int players) {
        run("wait 0.1", "tap 873 409", "wait 0.5", "tap 710 394", "tap 710 394", "tap 710 394", "tap 710 394");
        for (int n = 2; n < players; n++) run("tap 870 394");
        return run("tap 520 300", "wait 0.5", "show");
    }
}
