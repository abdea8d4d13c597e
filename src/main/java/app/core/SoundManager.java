package app.core;

import g1.Gdx;

/**
 * Sounds and music by name through the engine's audio device, at the volumes in the settings; sounds
 * stay silent while the settings turn them off.
 */
public class SoundManager {
    public void play(String name) {
        if (Engine.settings().soundEnabled) Gdx.audio.play(name, Engine.settings().soundVolume / 100f);
    }

    public void playMusic(String name) {
        Gdx.audio.loop(name, Engine.settings().musicVolume / 100f);
    }

    public void stopMusic(String name) {
        Gdx.audio.stop(name);
    }

    /** Pauses or resumes the music playing. */
    public void setEnabled(boolean enabled) {
        Gdx.audio.setPaused(!enabled);
    }
}
