package app;

import ads.AdNetwork;

import app.core.Engine;
import app.data.GameData;

import g1.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The game as the launcher starts it, with the given money saved, driven by host commands.
 */
public final class TestGame {
    private final Host host = new Host(new Engine(new AdNetwork()));

    public TestGame(long money) {
        GameData.saveMoney(money);
        host.start();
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
}
