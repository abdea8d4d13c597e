/*
 * Settings popup with music and sound toggles and a drag slider for each, all reading and writing
 * the GameSettings object from Engine.settings(). The constructor lays out the images, binds click
 * and drag listeners, then calls refreshSliders, which sets each toggle icon and slider from the
 * stored flags and volumes. The enable and disable methods flip a flag and swap which icon of a
 * pair is in content, and the music pair also starts or stops "bg_music"; the drag listeners clamp
 * each stick, resize its fill and store a volume. Both sliders measure against musicBar, which by
 * the end of buildLayout refers to the lower bar.
 */
package app.popup;

import config.GameSettings;

import app.core.Engine;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import app.base.BaseScene;
import app.base.SceneListener;

import app.game.CardDealer;

import widget.LabelFactory;

public class SettingDialog extends BaseScene<SettingDialog> implements SceneListener {
    private Image background;
    private Image titleImage;
    private Image closeButton;
    private Image musicOnButton;
    private Image musicOffButton;
    private Image soundOnButton;
    private Image soundOffButton;
    private Image musicBar;
    private Image musicFill;
    private Image soundFill;
    private Image musicStick;
    private Image soundStick;
    /**
     * Holds the object from Engine.settings(); every toggle and drag writes into it directly.
     */
    GameSettings settings;

    public SettingDialog() {
        super(true);
        settings = Engine.settings();
        setListener(this);
        buildLayout();
        bindListeners();
        refreshSliders();
    }

    /**
     * Shows musicOffButton, the icon whose click turns music off, and takes out musicOnButton, so
     * afterwards only the off icon of the pair is in content; the other three toggle methods do
     * the same swap for their pair.
     */
    private void enableMusic() {
        settings.musicEnabled = true;
        content.addActor(musicOffButton);
        content.removeActor(musicOnButton);
        Engine.sounds().playMusic("bg_music");
    }

    private void disableMusic() {
        settings.musicEnabled = false;
        content.addActor(musicOnButton);
        content.removeActor(musicOffButton);
        Engine.sounds().stopMusic("bg_music");
    }

    private void enableSound() {
        settings.soundEnabled = true;
        content.addActor(soundOffButton);
        content.removeActor(soundOnButton);
    }

    private void disableSound() {
        settings.soundEnabled = false;
        content.addActor(soundOnButton);
        content.removeActor(soundOffButton);
    }

    private void setBarWidth(float value, Image bar) {
        bar.setWidth(value);
    }

    // Places each slider's fill and stick according to the stored volume percentage.
    private void refreshSliders() {
        // With background.getX() 100, background.getWidth() 800 and musicBar.getWidth() 400, centerStartX is 100 +
        // 400 - 200 = 300.
        float centerStartX = background.getX() + background.getWidth() / 2.0F - musicBar.getWidth() / 2.0F;
        // A zero volume counts as disabled and a disabled flag forces the volume to zero, so both
        // the fill and the stick below start at the left end.
        if (settings.musicVolume == 0.0F || !settings.musicEnabled) {
            disableMusic();
            settings.musicVolume = 0.0F;
        } else {
            enableMusic();
        }
        if (settings.soundVolume == 0.0F || !settings.soundEnabled) {
            disableSound();
            settings.soundVolume = 0.0F;
        } else {
            enableSound();
        }

        // Volume is a percentage of musicBar.getWidth(): 50 with musicBar.getWidth() of 400 gives 200.
        float musicWidth = settings.musicVolume * musicBar.getWidth() / 100.0F;
        setBarWidth(musicWidth, musicFill);
        // At volume 0 the stick lands at centerStartX, which is 20 left of the fill's own X, since
        // buildLayout shifts bars and fills 20 right of that point.
        setStickX(centerStartX + musicWidth, musicStick);

        // Both bars use the same "bar_1" region, so musicBar's width also serves as the sound
        // bar's length.
        float soundWidth = settings.soundVolume * musicBar.getWidth() / 100.0F;
        setBarWidth(soundWidth, soundFill);
        setStickX(centerStartX + soundWidth, soundStick);
    }

    private void setStickX(float x, Image stick) {
        stick.setX(x);
    }

    @Override
    public void onShow() {
        super.onShow();
        Engine.getStage().addActor(this);
    }

    @Override
    public void close() {
        super.dismiss();
        super.remove();
    }

    public void bindListeners() {
        // Plays the click sound before close dismisses and removes the dialog.
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Engine.sounds().play("btn_click");
                close();
            }
        });

        // The sound buttons only flip settings.soundEnabled and swap icons; unlike the music pair
        // they start or stop no audio here.
        soundOnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                enableSound();
            }
        });

        soundOffButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disableSound();
            }
        });

        musicOnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                enableMusic();
            }
        });

        musicOffButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disableMusic();
            }
        });

        musicStick.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                float left = musicFill.getX();
                // Bounds run from left to musicBar.getWidth() + left - musicStick.getWidth() + 21; with left
                // 300, bar 400 and stick 40 the upper bound is 681. This test reads the position
                // before the call inside it runs, so the two checks below test again afterwards
                // and pull a result past either bound back onto it.
                if (musicStick.getX() >= left &&
                        musicStick.getX() <= musicBar.getWidth() + left - musicStick.getWidth() + 21.0F) {
                    // x is relative to the stick, so moving by x minus half its width centers the
                    // stick under the pointer; every step inside the bounds also calls enableMusic
                    // again.
                    musicStick.moveBy(x - musicStick.getWidth() / 2.0F, 0.0F);
                    enableMusic();
                }
                if (musicStick.getX() > musicBar.getWidth() + left - musicStick.getWidth() + 21.0F) {
                    musicStick.setX(musicBar.getWidth() + left - musicStick.getWidth() + 21.0F);
                }
                if (musicStick.getX() < left) {
                    musicStick.setX(left);
                    // Reaching the left end turns music off, yet the fill below still gets width
                    // 25, so with a bar of 400 a volume of 6.25 is stored while the flag is false;
                    // the next refreshSliders zeroes it.
                    disableMusic();
                }
                // Fill width runs from the fill's X to the stick's X plus 25: a stick at left +
                // 100 gives 125, a volume of 31.25 on a 400 bar.
                setBarWidth(musicStick.getX() - left + 25.0F, musicFill);
                // Stored volume is fill over bar times 100: a fill getWidth() of 200 on a bar getWidth() of 400
                // stores 50.
                settings.musicVolume = musicFill.getWidth() * 100.0F / musicBar.getWidth();
            }
        });

        // Same bounds and volume rule as the music stick, applied to soundStick and soundFill, with
        // musicBar still supplying the bar length.
        soundStick.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                float left = soundFill.getX();
                if (soundStick.getX() >= left &&
                        soundStick.getX() <= musicBar.getWidth() + left - soundStick.getWidth() + 21.0F) {
                    soundStick.moveBy(x - soundStick.getWidth() / 2.0F, 0.0F);
                    enableSound();
                }
                if (soundStick.getX() > musicBar.getWidth() + left - soundStick.getWidth() + 21.0F) {
                    soundStick.setX(musicBar.getWidth() + left - soundStick.getWidth() + 21.0F);
                }
                if (soundStick.getX() < left) {
                    soundStick.setX(left);
                    disableSound();
                }
                setBarWidth(soundStick.getX() - left + 25.0F, soundFill);
                settings.soundVolume = soundFill.getWidth() * 100.0F / musicBar.getWidth();
            }
        });
    }

    /**
     * The background is centered horizontally at y 135 and the title image centered on it; each
     * bar and fill sits 20 right of the background's center-aligned position, the upper pair at y
     * 365 and the lower pair at y 257.
     */
    public void buildLayout() {
        float screenWidth = Engine.getStage().getWidth();
        float centerX = screenWidth / 2.0F;

        background = CardDealer.newSpriteAt("pn", 0.0F, 135.0F);
        background.setX(centerX - background.getWidth() / 2.0F);
        content.addActor(background);

        float bgCenterX = background.getX() + background.getWidth() / 2.0F;

        titleImage = CardDealer.newSpriteAt("title", 0.0F, 478.0F);
        titleImage.setX(bgCenterX - titleImage.getWidth() / 2.0F);
        content.addActor(titleImage);

        Label titleText = new LabelFactory.LabelBuilder("Setting", "font_lieng").align(1).touchable(Touchable.disabled).scale(0.7F).build();
        titleText.setPosition(
                titleImage.getX() + titleImage.getWidth() / 2.0F - titleText.getPrefWidth() / 2.0F,
                titleImage.getY() + 3.0F);
        content.addActor(titleText);

        closeButton = CardDealer.newSpriteAt("btn_close", 877.0F, 490.0F);
        // Puts the close button's right edge half its width in from the title image's right edge,
        // replacing the 877 passed above.
        closeButton.setX(titleImage.getX() + titleImage.getWidth() - closeButton.getWidth() * 1.5F);
        content.addActor(closeButton);

        musicBar = CardDealer.newSpriteAt("bar_1", 423.0F, 365.0F);
        musicBar.setX(bgCenterX - musicBar.getWidth() / 2.0F + 20.0F);
        content.addActor(musicBar);

        musicFill = CardDealer.newSpriteAt("bar_2", bgCenterX - musicBar.getWidth() / 2.0F + 20.0F, 365.0F);
        // Align value 1 puts the origin at the center.
        musicFill.setOrigin(1);
        content.addActor(musicFill);

        musicOnButton = CardDealer.newSpriteAt("music", musicBar.getX(), 349.0F);
        // Shifts by the icon's own getWidth() plus a gap of 10: from 300 with getWidth() 60 it lands at 230.
        musicOnButton.setX(musicOnButton.getX() - musicOnButton.getWidth() - 10.0F);

        musicOffButton = CardDealer.newSpriteAt("music_off", musicOnButton.getX(), 349.0F);
        // refreshSliders, run later in the constructor, swaps each icon pair again from its own
        // flag, so that call, not this one, decides which icon is shown.
        if (!settings.soundEnabled) {
            content.addActor(musicOnButton);
        } else {
            content.addActor(musicOffButton);
        }

        // Sticks start at their fill's X; refreshSliders moves them once layout is done.
        musicStick = CardDealer.newSpriteAt("control_stick", musicFill.getX(), 355.0F);
        musicStick.setOriginY(10.0F);
        content.addActor(musicStick);

        // Reassigns musicBar to the lower bar; the upper one stays in content but no field holds
        // it any more.
        musicBar = CardDealer.newSpriteAt("bar_1", 423.0F, 257.0F);
        musicBar.setX(bgCenterX - musicBar.getWidth() / 2.0F + 20.0F);
        content.addActor(musicBar);

        soundOnButton = CardDealer.newSpriteAt("sound", musicBar.getX(), 237.0F);
        soundOnButton.setX(soundOnButton.getX() - soundOnButton.getWidth() - 10.0F);

        soundOffButton = CardDealer.newSpriteAt("sound_off", soundOnButton.getX(), 237.0F);
        if (!settings.musicEnabled) {
            content.addActor(soundOnButton);
        } else {
            content.addActor(soundOffButton);
        }

        // musicBar is already the lower bar here, so soundFill starts where that bar does.
        soundFill = CardDealer.newSpriteAt("bar_2", bgCenterX - musicBar.getWidth() / 2.0F + 20.0F, 257.0F);
        soundFill.setOrigin(1);
        content.addActor(soundFill);

        soundStick = CardDealer.newSpriteAt("control_stick", soundFill.getX(), 247.0F);
        soundStick.setOriginY(10.0F);
        content.addActor(soundStick);
    }
}
