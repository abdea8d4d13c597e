package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * Sounds and music by name through the engine's audio device, at the volumes in the settings; sounds
 * stay silent while the settings turn them off.
 */
public class SoundManager {
    private final Map<String, Sound> sounds = new HashMap<>();
    private String musicName;
    private Music music;

    public void play(String name) {
        if (!Engine.settings().soundEnabled) return;
        Sound sound = sounds.computeIfAbsent(name, n -> Gdx.audio.newSound(file(n)));
        sound.play(Engine.settings().soundVolume / 100f);
    }

    public void playMusic(String name) {
        stopMusic(musicName);
        musicName = name;
        music = Gdx.audio.newMusic(file(name));
        music.setLooping(true);
        music.setVolume(Engine.settings().musicVolume / 100f);
        music.play();
    }

    public void stopMusic(String name) {
        if (music == null || !musicName.equals(name)) return;
        music.dispose();
        music = null;
        musicName = null;
    }

    /** Pauses or resumes the music playing. */
    public void setEnabled(boolean enabled) {
        if (music == null) return;
        if (enabled) music.play();
        else music.pause();
    }

    private static FileHandle file(String name) {
        return Gdx.files.internal("sound/" + name + ".mp3");
    }
}
