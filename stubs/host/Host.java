// Stand-in for the engine's host (the backend a phone would be). It keeps the engine's headless
// backend for files, audio and the application, and adds a 1280x720 screen, an input device that
// takes the commands' touches, and a GL that compiles every shader and draws nothing. It calls the
// game's create, then reads commands, one a line, and answers them at 60 frames a second on the
// 1280x720 stage (y up):
//   tap X Y              touch and release at a stage point
//   drag X1 Y1 X2 Y2     touch at the first point, move to the second in 10 steps, release
//   wait SECONDS         run frames for that long
//   show                 print every actor that would be drawn, indented by depth:
//                        kind, region name or label text, stage x, y, width, height
//   quit                 stop (as does the end of the input)
package host;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class Host extends HeadlessApplication {
    public static final float FRAME = 1 / 60f;
    private static final int WIDTH = 1280, HEIGHT = 720, DRAG_STEPS = 10;
    private final Touches touches = new Touches();

    public Host(ApplicationListener game) {
        super(game);
        Gdx.graphics = new Screen();
        Gdx.input = touches;
        Gdx.gl = Gdx.gl20 = glThatDrawsNothing();
    }

    /** The commands run the frames, so the backend's own loop does nothing. */
    @Override
    protected void mainLoop() {
    }

    public void start() {
        listener.create();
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
        return (Stage) touches.processor;
    }

    /** The screen pixel (y down) that the stage's camera turns into the stage point. */
    private static int screenX(float x) {
        return Math.round(x);
    }

    private static int screenY(float y) {
        return Math.round(HEIGHT - 1 - y);
    }

    private void tap(float x, float y) {
        touches.processor.touchDown(screenX(x), screenY(y), 0, Input.Buttons.LEFT);
        touches.processor.touchUp(screenX(x), screenY(y), 0, Input.Buttons.LEFT);
        touchFrame(x, y);
    }

    private void drag(float x1, float y1, float x2, float y2) {
        touches.processor.touchDown(screenX(x1), screenY(y1), 0, Input.Buttons.LEFT);
        touchFrame(x1, y1);
        for (int step = 0; step <= DRAG_STEPS; step++) {
            float x = x1 + (x2 - x1) * step / DRAG_STEPS, y = y1 + (y2 - y1) * step / DRAG_STEPS;
            touches.processor.touchDragged(screenX(x), screenY(y), 0);
            frame();
        }
        touches.processor.touchUp(screenX(x2), screenY(y2), 0, Input.Buttons.LEFT);
    }

    /** The frame after a touch, in which the game can poll it. */
    private void touchFrame(float x, float y) {
        touches.touched = true;
        touches.x = screenX(x);
        touches.y = screenY(y);
        frame();
        touches.touched = false;
    }

    private void frame() {
        listener.render();
    }

    private static void print(Actor actor, int depth, PrintStream out) {
        if (!isDrawn(actor)) return;
        if (depth > 0) {
            Vector2 corner = actor.localToStageCoordinates(new Vector2());
            out.printf("%s%s %d %d %d %d%n", "  ".repeat(depth - 1), describe(actor), Math.round(corner.x),
                    Math.round(corner.y), Math.round(actor.getWidth() * Math.abs(actor.getScaleX())),
                    Math.round(actor.getHeight() * Math.abs(actor.getScaleY())));
        }
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) print(child, depth + 1, out);
    }

    /** Whether the actor would be drawn: visible, alpha and scale above 0, a label with text. */
    private static boolean isDrawn(Actor actor) {
        return actor.isVisible() && actor.getColor().a > 0 && actor.getScaleX() != 0 && actor.getScaleY() != 0
                && !(actor instanceof Label && ((Label) actor).getText().length() == 0);
    }

    /** The engine's kind of the actor, then its region name, label text or own name. */
    public static String describe(Actor actor) {
        Class<?> kind = actor.getClass();
        while (!kind.getName().startsWith("com.badlogic.gdx.")) kind = kind.getSuperclass();
        String detail = actor.getName();
        if (actor instanceof Label) detail = ((Label) actor).getText().toString();
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable drawable
                && drawable.getRegion() instanceof AtlasRegion region) detail = region.name;
        return detail == null ? kind.getSimpleName() : kind.getSimpleName() + " " + detail;
    }

    /** A 1280x720 screen whose frames last a sixtieth of a second. */
    private static final class Screen extends MockGraphics {
        @Override
        public int getWidth() { return WIDTH; }

        @Override
        public int getHeight() { return HEIGHT; }

        @Override
        public int getBackBufferWidth() { return WIDTH; }

        @Override
        public int getBackBufferHeight() { return HEIGHT; }

        @Override
        public float getDeltaTime() { return FRAME; }
    }

    /** Hands the commands' touches to the game's input processor, and for one frame to polling. */
    private static final class Touches extends MockInput {
        private InputProcessor processor;
        private boolean touched;
        private int x, y;

        @Override
        public void setInputProcessor(InputProcessor processor) { this.processor = processor; }

        @Override
        public InputProcessor getInputProcessor() { return processor; }

        @Override
        public boolean justTouched() { return touched; }

        @Override
        public boolean isTouched() { return touched; }

        @Override
        public int getX() { return x; }

        @Override
        public int getY() { return y; }
    }

    /** A GL that takes every call and draws nothing; shaders and programs compile and link. */
    private static GL20 glThatDrawsNothing() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (gl, call, args) -> {
            switch (call.getName()) {
                case "glCreateShader", "glCreateProgram" -> {
                    return 1;
                }
                case "glGetShaderiv", "glGetProgramiv" -> {
                    if ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)
                        ((IntBuffer) args[2]).put(0, 1);
                }
                default -> {
                }
            }
            Class<?> type = call.getReturnType();
            return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f
                    : type == String.class ? "" : null;
        });
    }
}
