package config;

/**
 * The player's settings, one shared instance (Engine.settings()): volumes are percentages.
 */
public class GameSettings {
    public boolean soundEnabled = true;
    public boolean musicEnabled = true;
    public float soundVolume = 100;
    public float musicVolume = 100;
    public boolean adsEnabled = true;
}
