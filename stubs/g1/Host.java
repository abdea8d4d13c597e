// Stand-in for the engine's host (the backend a phone would be): it calls the game's create, then
// reads commands, one a line, and answers them headless at 60 frames a second on a 1280x720 stage
// (y up):
//   tap X Y              touch and release at a stage point
//   drag X1 Y1 X2 Y2     touch at the first point, move to the second in 10 steps, release
//   wait SECONDS         run frames for that long
//   show                 print every actor that would be drawn, indented by depth:
//                        kind, region name or label text, stage x, y, width, height
//   quit                 stop (as does the end of the input)
package g1;

import g2.Actor;
import g2.Group;
import g2.Stage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

public class Host {
    public static final float FRAME = 1 / 60f;
    private static final int DRAG_STEPS = 10;
    private final ApplicationListener game;

    public Host(ApplicationListener game) {
        this.game = game;
    }

    public void start() {
        game.create();
        frame();
    }

    public void run(BufferedReader in, PrintStream out) throws IOException {
        start();
        for (String line = in.readLine(); line != null; line = in.readLine())
            if (!execute(line, out)) return;
    }

    /** Answers one command; false for quit. */
    public boolean execute(String line, PrintStream out) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "tap" -> tap(number(words, 1), number(words, 2));
                case "drag" -> drag(number(words, 1), number(words, 2), number(words, 3), number(words, 4));
                case "wait" -> {
                    for (int n = Math.round(number(words, 1) * 60); n > 0; n--) frame();
                }
                case "show" -> print(stage().getRoot(), 0, out);
                case "quit" -> {
                    return false;
                }
                case "" -> {
                }
                default -> out.println("unknown command: " + words[0]);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.println("bad command: " + line);
        }
        return true;
    }

    private static float number(String[] words, int index) {
        return Float.parseFloat(words[index]);
    }

    private Stage stage() {
        return Gdx.input.getInputProcessor();
    }

    private void tap(float x, float y) {
        stage().tap(x, y);
        touchFrame(x, y);
    }

    private void drag(float x1, float y1, float x2, float y2) {
        Stage.Drag drag = stage().drag(x1, y1);
        touchFrame(x1, y1);
        for (int step = 0; step <= DRAG_STEPS; step++) {
            drag.moveTo(x1 + (x2 - x1) * step / DRAG_STEPS, y1 + (y2 - y1) * step / DRAG_STEPS);
            frame();
        }
    }

    /** The frame after a touch, in which the game can poll it. */
    private void touchFrame(float x, float y) {
        Gdx.input.touch(true, Math.round(x), Math.round(stage().getHeight() - y));
        frame();
        Gdx.input.touch(false, 0, 0);
    }

    private void frame() {
        game.render(FRAME);
    }

    private static void print(Actor actor, int depth, PrintStream out) {
        if (!actor.isDrawn()) return;
        if (depth > 0)
            out.printf("%s%s %d %d %d %d%n", "  ".repeat(depth - 1), actor.describe(), Math.round(actor.stageX()),
                    Math.round(actor.stageY()), Math.round(actor.getWidth() * Math.abs(actor.getScaleX())),
                    Math.round(actor.getHeight() * Math.abs(actor.getScaleY())));
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) print(child, depth + 1, out);
    }
}
