/*
 * Builds and runs the main menu screen. On show it makes its own group the stage root, adds a
 * background, creates sprites and labels at fixed positions, wires the setting and tutorial
 * buttons with click listeners, and starts a snow particle effect after one second. The four main
 * buttons are handled differently: render unprojects each new touch into stage coordinates, and
 * handleClick tests it against rectangles built from the button positions. GameData.inputBlocked
 * gates that path. Wheel and other-game clicks set it, and the callbacks of the shared wheel task
 * clear it.
 */
package app.menu;

import app.core.Engine;
import app.data.GameData;
import app.effect.ParticleEffect;
import app.game.CardDealer;
import app.tasks.TimedTask;
import widget.LabelFactory.LabelBuilder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MainMenuScreen extends ScreenAdapter {
    /**
     * Static, so the static handlers can reach them; createUi replaces every one of them on each
     * show.
     */
    private static Image logo, playButton, bxhButton, wheelButton, otherGameButton;
    private static Image headerFrame, userAvatar, userFrame, moneyFrame;
    private static Image giftButton, settingButton, tutorialButton;
    private static Label moneyLabel, nameLabel, playLabel;
    /**
     * Set once from the stage size when the class loads, and refreshed in resize.
     */
    public static float screenHalfWidth = Engine.getStage().getWidth() / 2;
    public static float screenHalfHeight = Engine.getStage().getHeight() / 2;
    /**
     * Made in show and shared by openWheel and openOtherGame, each of which reassigns its
     * callback, so the last opener decides what runs.
     */
    TimedTask wheelTask;
    /**
     * Null until createHitAreas runs from createUi during show, so handleClick needs show to have
     * run first.
     */
    Rectangle playArea, bxhArea, wheelArea, otherGameArea;
    ParticleEffect snowEffect = null;
    private final Group root = new Group();

    public MainMenuScreen() {
        root.setSize(Engine.getStage().getWidth(), Engine.getStage().getHeight());
        // Paired with the exit of the same "start_scene" name in show.
        Engine.getScreens().enter("start_scene", Engine.getStage().getWidth(), Engine.getStage().getHeight());
    }

    private void openWheel() {
        if (Engine.settings().soundEnabled) Engine.sounds().setEnabled(true);
        wheelTask.start();
        wheelTask.callback = () -> {
            onWheelClosed();
        };
        Engine.scheduler().schedule(wheelTask);
        // Touch is enabled again once the task is scheduled, so the button can be tapped later.
        wheelButton.setTouchable(Touchable.enabled);
    }

    private static void onOtherGameClosed() {
        if (Engine.settings().soundEnabled) Engine.sounds().setEnabled(false);
        // Clearing the flag lets render pass touches to handleClick again.
        GameData.inputBlocked = false;
    }

    private void openOtherGame() {
        if (Engine.settings().soundEnabled) Engine.sounds().setEnabled(true);
        wheelTask.start();
        wheelTask.callback = () -> {
            onOtherGameClosed();
        };
        Engine.scheduler().schedule(wheelTask);
        otherGameButton.setTouchable(Touchable.enabled);
    }

    private void showSnow() {
        // The effect is fetched once and kept, and reset before every start.
        if (snowEffect == null) snowEffect = Engine.getEffect("snow.p");
        snowEffect.reset();
        snowEffect.start(root, 700f, Engine.getStage().getHeight() / 2, 1.15f, 0.1f);
    }

    /**
     * Scene2d draws children in the order they were added, so later additions appear on top.
     */
    private void addMainButtons() {
        root.addActor(playButton);
        root.addActor(bxhButton);
        root.addActor(wheelButton);
        root.addActor(otherGameButton);
    }

    private void addHeaderButtons() {
        root.addActor(headerFrame);
        root.addActor(moneyFrame);
        root.addActor(userFrame);
        root.addActor(userAvatar);
        root.addActor(settingButton);
        root.addActor(tutorialButton);
    }

    /**
     * Added after the buttons, so playLabel draws over playButton.
     */
    private void addLogoLabels() {
        root.addActor(logo);
        root.addActor(nameLabel);
        root.addActor(moneyLabel);
        root.addActor(playLabel);
    }

    private void createWheelTask() {
        wheelTask = new TimedTask("show_wheel");
    }

    private void addMenuListeners() {
        this.settingButton.addListener(new ClickListener() {
            private static void openSettings() {
                // Blocks render from passing touches to handleClick while the settings dialog
                // opens.
                GameData.inputBlocked = true;
                if (Engine.settings().soundEnabled) Engine.sounds().setEnabled(true);
                Engine.getDialogs().open("setting");
                Engine.sounds().play("btn_click");
                settingButton.setTouchable(Touchable.enabled);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                settingButton.addAction(Engine.timing().delay(() -> openSettings()));
            }
        });
        this.tutorialButton.addListener(new ClickListener() {
            private static void openInfo() {
                Engine.getDialogs().open("Info");
                Engine.sounds().play("btn_click");
                MainMenuScreen.tutorialButton.setTouchable(Touchable.enabled);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                tutorialButton.addAction(Engine.timing().delay(() -> openInfo()));
            }
        });
    }

    private void createUi() {
        float viewportWidth = Engine.getStage().getWidth();
        // y = 720 - 128 = 592, taken from a fixed 720 height rather than the stage height.
        headerFrame = CardDealer.newSpriteAt("frm_top1", 0, 720 - 128);
        // x = viewportWidth / 2 - getWidth() / 2; with a width of 1280 and getWidth() of 1000 this gives 140.
        headerFrame.setX((viewportWidth / 2) - (headerFrame.getWidth() / 2));
        // Header pieces are offset from that top, e.g. userFrame at 592 + 7 = 599.
        userFrame = CardDealer.newSpriteAt("frm_user", 12, 720 - 128 + 7);
        userAvatar = CardDealer.newSpriteAt("user_1", 22, 720 - 128 + 17);
        moneyFrame = CardDealer.newSpriteAt("frm_money_user", 76, 720 - 128 + 15);
        // Right-side items count back from the viewport width; at 1280 the gift sits at x 956,
        // settings at 1080 and tutorial at 1190.
        giftButton = CardDealer.newSpriteAt("gift", viewportWidth - 324.0F, 720.0F - 94.0F);
        settingButton = CardDealer.newSpriteAt("btn_setting", viewportWidth - 200.0F, 720.0F - 82.0F);
        tutorialButton = CardDealer.newSpriteAt("btn_tut", viewportWidth - 90.0F, 720.0F - 82.0F);
        logo = CardDealer.newSpriteAt("logo", 29, 114);
        playButton = CardDealer.newSpriteAt("btn_play", viewportWidth - 477.0F, 339);
        bxhButton = CardDealer.newSpriteAt("btn_bxh", viewportWidth - 624.0F, 190);
        wheelButton = CardDealer.newSpriteAt("btn_wheel", viewportWidth - 477.0F, 41);
        otherGameButton = CardDealer.newSpriteAt("btn_othergame", viewportWidth - 327.0F, 190);

        playLabel = new LabelBuilder("PLAY", "font_lieng").build();
        playLabel.setFontScale(0.5F);
        // Centers the label over the button: x = button x + width / 2 - prefWidth / 2, read after
        // the half font scale is applied, and y sits 30 above the button's bottom.
        playLabel.setPosition(playButton.getX() + playButton.getWidth() / 2.0F - playLabel.getPrefWidth() / 2.0F, playButton.getY() + 30.0F);
        nameLabel = new LabelBuilder("BẠN", "font_lieng").build();
        nameLabel.setPosition(129.0F, 640.0F);
        nameLabel.setFontScale(0.5F);
        moneyLabel = new LabelBuilder(String.format("$%s", CardDealer.formatChips(GameData.money)), "font_lieng").build();
        moneyLabel.setPosition(129.0F, 584.0F);
        moneyLabel.setFontScale(0.5F);
        // Must run after the positions above, since the rectangles copy the button coordinates.
        createHitAreas();
    }

    private static void onPlayClick() {
        // Needs at least 10000: 9999 opens "moneyOver" and 10000 opens "session".
        if (GameData.money < 10000) Engine.getDialogs().open("moneyOver"); else Engine.getDialogs().open("session");
        playButton.setTouchable(Touchable.enabled);
    }

    private static void onTopPlayerClick() {
        Engine.getDialogs().open("topPlayer");
        if (Engine.settings().soundEnabled) Engine.sounds().setEnabled(true);
        bxhButton.setTouchable(Touchable.enabled);
    }

    private static void onWheelClosed() {
        if (Engine.settings().soundEnabled) Engine.sounds().setEnabled(false);
        GameData.inputBlocked = false;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // A 1280x720 stage gives 640 and 360, and root is resized to cover the stage.
        screenHalfWidth = Engine.getStage().getWidth() / 2.0F;
        screenHalfHeight = Engine.getStage().getHeight() / 2.0F;
        root.setSize(Engine.getStage().getWidth(), Engine.getStage().getHeight());
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Map the screen touch into world coordinates and test it against the button areas
        if (Gdx.input.justTouched() && !GameData.inputBlocked) {
            Vector3 pos = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0.0F);
            // Screen y runs downward from the top; unproject turns the touch into stage
            // coordinates with y upward, which is what the hit areas use.
            Engine.getStage().getCamera().unproject(pos);
            handleClick(new Vector2(pos.x, pos.y));
        }
    }

    public void updateMoneyLabel() {
        // Any exception is swallowed, e.g. when this runs before show has created the label.
        try {
            this.moneyLabel.setText(String.format("$%s", CardDealer.formatChips(GameData.money)));
        } catch (Exception ignored) {
        }

    }

    public void handleClick(Vector2 touch) {
        // The checks are not chained with else, so a touch inside overlapping areas fires each
        // matching handler.
        if (playArea.contains(touch.x, touch.y)) {
            Engine.sounds().play("btn_click");
            this.playButton.addAction(Engine.timing().delay(MainMenuScreen::onPlayClick));
        }

        if (bxhArea.contains(touch.x, touch.y)) {
            Engine.sounds().play("btn_click");
            bxhButton.addAction(Engine.timing().delay(MainMenuScreen::onTopPlayerClick));
        }
        if (wheelArea.contains(touch.x, touch.y)) {
            // The flag is set before the delay, so touches during the delay and while the wheel is
            // open are ignored until onWheelClosed clears it.
            GameData.inputBlocked = true;
            Engine.sounds().play("btn_click");
            wheelButton.addAction(Engine.timing().delay(MainMenuScreen.this::openWheel));
        }
        if (otherGameArea.contains(touch.x, touch.y)) {
            System.out.println("click bodyBtnOtherGame");
            GameData.inputBlocked = true;
            Engine.sounds().play("btn_click");
            otherGameButton.addAction(Engine.timing().delay(MainMenuScreen.this::openOtherGame));
        }

    }

    @Override
    public void show() {
        super.show();
        // Clears any block left from an earlier visit, which would otherwise stop render from
        // handling touches.
        GameData.inputBlocked = false;
        Engine.getScreens().exit("start_scene");
        Engine.getStage().setStage(root);
        CardDealer.addMaxBackground(root);
        // Sound starts off here; the wheel, top-player and setting paths turn it on when the
        // settings allow sound.
        Engine.sounds().setEnabled(false);
        createWheelTask();
        // Order matters: createUi makes the widgets and hit areas that the listeners and additions
        // below refer to.
        createUi();
        addMenuListeners();
        // These additions put the widgets on root; touches still reach handleClick through the
        // hit areas createUi built from the button positions.
        addHeaderButtons();
        addMainButtons();
        addLogoLabels();
        // Snow appears one second after the menu shows.
        root.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(MainMenuScreen.this::showSnow)));
    }

    public void createHitAreas() {
        // Each rectangle is anchored at the button's bottom-left corner, with its size left to
        // GameData.newHitArea.
        playArea = GameData.newHitArea(playButton.getX(), playButton.getY());
        bxhArea = GameData.newHitArea(bxhButton.getX(), bxhButton.getY());
        wheelArea = GameData.newHitArea(wheelButton.getX(), wheelButton.getY());
        otherGameArea = GameData.newHitArea(otherGameButton.getX(), otherGameButton.getY());
    }
}
