/*
 * Builds the game's shared parts once in create() and drives each frame from render(). The
 * constructor stores itself in a static field, and every static accessor reads that instance, so
 * the accessors need an Engine constructed, and most of them return null until create() has run. A
 * frame first runs what post() queued, then the scheduler's timed tasks, then the current screen,
 * then the stage's actions and drawing. Ads go straight to the Platform given at construction.
 */
package app.core;

import app.data.GameData;
import app.effect.ParticleEffect;
import app.menu.GameScene;
import app.menu.MainMenuScreen;
import app.menu.TestScreen;
import app.popup.AdRewardScene;
import app.popup.BetScene;
import app.popup.HowToPlayScene;
import app.popup.RankDialog;
import app.popup.RewardScene;
import app.popup.SettingDialog;
import app.popup.WinDialog;
import app.tasks.Scheduler;

import config.GameSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game: it builds the stage, atlas, font, sounds, screens and popups, shows the main menu, and
 * runs every frame. Its parts are reached through static accessors.
 */
public class Engine extends ApplicationAdapter {
    /**
     * The last Engine constructed; constructing a second one redirects every static accessor to
     * the new one.
     */
    private static Engine instance;
    private final Platform platform;
    private final Map<String, BitmapFont> fonts = new HashMap<>();
    private final Map<String, ParticleEffect> effects = new HashMap<>();
    /**
     * Runnables queued by post(), drained at the start of render().
     */
    private final List<Runnable> posted = new ArrayList<>();
    private GameStage stage;
    private TextureAtlas atlas;
    private GameSettings settings;
    private SoundManager sounds;
    private Screens screens;
    private Dialogs dialogs;
    private Scheduler scheduler;
    private Timing timing;

    public Engine(Platform platform) {
        this.platform = platform;
        instance = this;
    }

    @Override
    public void create() {
        // GameData.load falls back to the starting money when nothing readable is saved, so this
        // does not fail on a first run.
        GameData.load();
        // Every layout uses a 1280x720 stage, stretched to the window.
        stage = new GameStage(new StretchViewport(1280f, 720f));
        Gdx.input.setInputProcessor(stage);
        atlas = new TextureAtlas(Gdx.files.internal("atlas/game.atlas"));
        fonts.put("font_lieng", new BitmapFont(Gdx.files.internal("bitmapFont/font_lieng.fnt"),
                Gdx.files.internal("bitmapFont/font_lieng.png"), false));
        settings = new GameSettings();
        sounds = new SoundManager();
        screens = new Screens();
        dialogs = new Dialogs();
        scheduler = new Scheduler();
        timing = new Timing();

        // The stage must exist before the screens and popups are built: BaseScene sizes its
        // backdrop from Engine.getStage().
        screens.add("start_scene", new MainMenuScreen());
        screens.add("gameplay_scene", new GameScene());
        screens.add("Test", new TestScreen());
        dialogs.add("session", new BetScene());
        dialogs.add("moneyOver", new AdRewardScene());
        dialogs.add("addCoin", new RewardScene());
        dialogs.add("winner", new WinDialog());
        dialogs.add("topPlayer", new RankDialog());
        dialogs.add("setting", new SettingDialog());
        dialogs.add("Info", new HowToPlayScene());
        // Showing the first screen comes last because setScreen clears the stage and expects the
        // screen to be registered already.
        screens.setScreen("start_scene");
    }

    /**
     * Runs what was posted, the timed tasks, the current screen, then the stage's actions, and
     * draws the stage.
     */
    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        // Copying and clearing first means a runnable that posts again lands in the next frame
        // instead of changing the list while it is iterated.
        List<Runnable> due = new ArrayList<>(posted);
        posted.clear();
        due.forEach(Runnable::run);
        scheduler.update(delta);
        screens.current().render(delta);
        stage.act(delta);
        stage.draw();
    }

    public static GameStage getStage() {
        return instance.stage;
    }

    public static TextureAtlas getAtlas() {
        return instance.atlas;
    }

    public static BitmapFont getFont(String name) {
        return instance.fonts.get(name);
    }

    public static GameSettings settings() {
        return instance.settings;
    }

    public static SoundManager sounds() {
        return instance.sounds;
    }

    public static Screens getScreens() {
        return instance.screens;
    }

    public static Dialogs getDialogs() {
        return instance.dialogs;
    }

    public static Scheduler scheduler() {
        return instance.scheduler;
    }

    public static Timing timing() {
        return instance.timing;
    }

    /** The named particle effect, one per name. */
    public static ParticleEffect getEffect(String name) {
        // Built on first request from its name and cached, so every caller of one name shares a
        // single actor.
        return instance.effects.computeIfAbsent(name, ParticleEffect::new);
    }

    /** Runs the runnable at the start of the next frame. */
    public static void post(Runnable runnable) {
        instance.posted.add(runnable);
    }

    public static Platform getPlatform() {
        return instance.platform;
    }

    public static void showInterstitial() {
        instance.platform.showInterstitial();
    }

    public static void showRewardedAd(Runnable onReward) {
        instance.platform.showRewardedAd(onReward);
    }

    public static Logger logger() {
        return Logger.INSTANCE;
    }

    public static final class Logger {
        private static final Logger INSTANCE = new Logger();

        public void log(String message) {
            // Writes to standard error, apart from System.out, which the Launcher hands to the
            // host for its output.
            System.err.println(message);
        }
    }
}
