package app;

import ads.AdNetwork;

import app.core.Engine;

import host.Host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Starts the game on the engine's host, with the ad network, reading the host's commands from
 * standard input.
 */
public class Launcher {
    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        System.setOut(out);
        new Host(new Engine(new AdNetwork()))
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), out);
    }
}
