package app.popup;

import config.GameSettings;

import app.core.Engine;

import g2.i_2;

import j2.e_2;

import app.base.BaseScene;
import app.base.SceneListener;

import app.game.CardDealer;

import widget.LabelFactory;

/**
 * Settings popup with music and sound toggles and two volume sliders. It edits the shared
 * GameSettings from Engine in place, so every change is seen by the rest of the game at once.
 */
public class SettingDialog extends BaseScene<SettingDialog> implements SceneListener {
    private i2.d_2 background;
    private i2.d_2 titleImage;
    private i2.d_2 closeButton;
    private i2.d_2 musicOnButton;
    private i2.d_2 musicOffButton;
    private i2.d_2 soundOnButton;
    private i2.d_2 soundOffButton;
    private i2.d_2 musicBar;
    private i2.d_2 musicFill;
    private i2.d_2 soundBar;
    private i2.d_2 musicStick;
    private i2.d_2 soundStick;
    GameSettings settings;

    public SettingDialog() {
        super(true);
        settings = Engine.settings();
        setListener(this);
        // buildLayout must run first: bindListeners and refreshSliders dereference the widgets it
        // creates and would throw NullPointerException before it.
        buildLayout();
        bindListeners();
        refreshSliders();
    }

    /**
     * The flag is set before playback starts; "bg_music" must match the key in disableMusic so the
     * same track is stopped.
     */
    private void enableMusic() {
        settings.musicEnabled = true;
        content.w0(musicOffButton);
        content.I0(musicOnButton);
        Engine.sounds().playMusic("bg_music");
    }

    private void disableMusic() {
        settings.musicEnabled = false;
        content.w0(musicOnButton);
        content.I0(musicOffButton);
        Engine.sounds().stopMusic("bg_music");
    }

    /**
     * Unlike the music toggle, this only flips the flag and the buttons; nothing is played or
     * stopped here.
     */
    private void enableSound() {
        settings.soundEnabled = true;
        content.w0(soundOffButton);
        content.I0(soundOnButton);
    }

    private void disableSound() {
        settings.soundEnabled = false;
        content.w0(soundOnButton);
        content.I0(soundOffButton);
    }

    private void setBarWidth(float value, i2.d_2 bar) {
        bar.r0(value);
    }

    // Places each slider's fill and stick according to the stored volume percentage.
    private void refreshSliders() {
        // With background.M() 100, background.L() 800 and musicBar.L() 400, centerStartX is 100 +
        // 400 - 200 = 300.
        float centerStartX = background.M() + background.L() / 2.0F - musicBar.L() / 2.0F;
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

        // Volume is a percentage of musicBar.L(): 50 with musicBar.L() of 400 gives 200.
        float musicWidth = settings.musicVolume * musicBar.L() / 100.0F;
        setBarWidth(musicWidth, musicFill);
        setStickX(centerStartX + musicWidth, musicStick);

        // musicBar here is the lower bar, because buildLayout reassigns the field; both bars use
        // the "bar_1" image.
        float soundWidth = settings.soundVolume * musicBar.L() / 100.0F;
        setBarWidth(soundWidth, soundBar);
        setStickX(centerStartX + soundWidth, soundStick);
    }

    private void setStickX(float x, i2.d_2 stick) {
        stick.s0(x);
    }

    @Override
    public void onShow() {
        super.onShow();
        Engine.getStage().W(this);
    }

    @Override
    public void close() {
        super.dismiss();
        super.X();
    }

    public void bindListeners() {
        closeButton.o(new j2.c_2() {
            @Override
            public void l(g2.f_2 event, float x, float y) {
                super.l(event, x, y);
                Engine.sounds().play("btn_click");
                close();
            }
        });

        soundOnButton.o(new j2.c_2() {
            @Override
            public void l(g2.f_2 event, float x, float y) {
                super.l(event, x, y);
                enableSound();
            }
        });

        soundOffButton.o(new j2.c_2() {
            @Override
            public void l(g2.f_2 event, float x, float y) {
                super.l(event, x, y);
                disableSound();
            }
        });

        musicOnButton.o(new j2.c_2() {
            @Override
            public void l(g2.f_2 event, float x, float y) {
                super.l(event, x, y);
                enableMusic();
            }
        });

        musicOffButton.o(new j2.c_2() {
            @Override
            public void l(g2.f_2 event, float x, float y) {
                super.l(event, x, y);
                disableMusic();
            }
        });

        musicStick.o(new e_2() {
            @Override
            public void m(g2.f_2 event, float x, float y, int pointer) {
                super.m(event, x, y, pointer);
                float left = musicFill.M();
                // Bounds run from left to musicBar.L() + left - musicStick.L() + 21; with left
                // 300, bar 400 and stick 40 the upper bound is 681. This test reads the position
                // before the call inside it runs, so the two checks below test again afterwards
                // and pull a result past either bound back onto it.
                if (musicStick.M() >= left &&
                        musicStick.M() <= musicBar.L() + left - musicStick.L() + 21.0F) {
                    musicStick.T(x - musicStick.L() / 2.0F, 0.0F);
                    enableMusic();
                }
                if (musicStick.M() > musicBar.L() + left - musicStick.L() + 21.0F) {
                    musicStick.s0(musicBar.L() + left - musicStick.L() + 21.0F);
                }
                if (musicStick.M() < left) {
                    musicStick.s0(left);
                    disableMusic();
                }
                setBarWidth(musicStick.M() - left + 25.0F, musicFill);
                // Stored volume is fill over bar times 100: a fill L() of 200 on a bar L() of 400
                // stores 50.
                settings.musicVolume = musicFill.L() * 100.0F / musicBar.L();
            }
        });

        // Same bounds and volume rule as the music stick, applied to soundStick and soundBar, with
        // musicBar still supplying the bar length.
        soundStick.o(new e_2() {
            @Override
            public void m(g2.f_2 event, float x, float y, int pointer) {
                super.m(event, x, y, pointer);
                float left = soundBar.M();
                if (soundStick.M() >= left &&
                        soundStick.M() <= musicBar.L() + left - soundStick.L() + 21.0F) {
                    soundStick.T(x - soundStick.L() / 2.0F, 0.0F);
                    enableSound();
                }
                if (soundStick.M() > musicBar.L() + left - soundStick.L() + 21.0F) {
                    soundStick.s0(musicBar.L() + left - soundStick.L() + 21.0F);
                }
                if (soundStick.M() < left) {
                    soundStick.s0(left);
                    disableSound();
                }
                setBarWidth(soundStick.M() - left + 25.0F, soundBar);
                settings.soundVolume = soundBar.L() * 100.0F / musicBar.L();
            }
        });
    }

    public void buildLayout() {
        float screenWidth = Engine.getStage().n0();
        float centerX = screenWidth / 2.0F;

        background = CardDealer.newChipSpriteAt("pn", 0.0F, 135.0F);
        background.s0(centerX - background.L() / 2.0F);
        content.w0(background);

        float bgCenterX = background.M() + background.L() / 2.0F;

        titleImage = CardDealer.newChipSpriteAt("title", 0.0F, 478.0F);
        titleImage.s0(bgCenterX - titleImage.L() / 2.0F);
        content.w0(titleImage);

        i2.g_2 titleText = new LabelFactory.LabelBuilder("Setting", "font_lieng").align(1).touchable(i_2.disabled).scale(0.7F).build();
        titleText.g0(
                titleImage.M() + titleImage.L() / 2.0F - titleText.h() / 2.0F,
                titleImage.O() + 3.0F);
        content.w0(titleText);

        closeButton = CardDealer.newChipSpriteAt("btn_close", 877.0F, 490.0F);
        closeButton.s0(titleImage.M() + titleImage.L() - closeButton.L() * 1.5F);
        content.w0(closeButton);

        musicBar = CardDealer.newChipSpriteAt("bar_1", 423.0F, 365.0F);
        musicBar.s0(bgCenterX - musicBar.L() / 2.0F + 20.0F);
        content.w0(musicBar);

        // Uses the same start expression as the bar above, so the fill begins where the bar does.
        musicFill = CardDealer.newChipSpriteAt("bar_2", bgCenterX - musicBar.L() / 2.0F + 20.0F, 365.0F);
        musicFill.e0(1);
        content.w0(musicFill);

        musicOnButton = CardDealer.newChipSpriteAt("music", musicBar.M(), 349.0F);
        // Shifts by the icon's own L() plus a gap of 10: from 300 with L() 60 it lands at 230.
        musicOnButton.s0(musicOnButton.M() - musicOnButton.L() - 10.0F);

        // Takes the on button's shifted position, so the two images swap at one spot.
        musicOffButton = CardDealer.newChipSpriteAt("music_off", musicOnButton.M(), 349.0F);
        if (!settings.soundEnabled) {
            content.w0(musicOnButton);
        } else {
            content.w0(musicOffButton);
        }

        musicStick = CardDealer.newChipSpriteAt("control_stick", musicFill.M(), 355.0F);
        musicStick.Y(10.0F);
        content.w0(musicStick);

        // Reassigns musicBar to the lower row's bar; every later musicBar read, in refreshSliders
        // and both drag handlers, gets this one.
        musicBar = CardDealer.newChipSpriteAt("bar_1", 423.0F, 257.0F);
        musicBar.s0(bgCenterX - musicBar.L() / 2.0F + 20.0F);
        content.w0(musicBar);

        soundOnButton = CardDealer.newChipSpriteAt("sound", musicBar.M(), 237.0F);
        soundOnButton.s0(soundOnButton.M() - soundOnButton.L() - 10.0F);

        soundOffButton = CardDealer.newChipSpriteAt("sound_off", soundOnButton.M(), 237.0F);
        if (!settings.musicEnabled) {
            content.w0(soundOnButton);
        } else {
            content.w0(soundOffButton);
        }

        // musicBar is already the lower bar here, so soundBar starts where that bar does.
        soundBar = CardDealer.newChipSpriteAt("bar_2", bgCenterX - musicBar.L() / 2.0F + 20.0F, 257.0F);
        soundBar.e0(1);
        content.w0(soundBar);

        soundStick = CardDealer.newChipSpriteAt("control_stick", soundBar.M(), 247.0F);
        soundStick.Y(10.0F);
        content.w0(soundStick);
    }
}
