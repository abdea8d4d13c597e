// Stand-in for the engine's global devices: input, polled for a tap (justTouched: touched this
// frame, getX and getY: where, in screen pixels with y down) and handing touches to the game's
// stage, files (internal: a file on the class path) and audio, a device that plays nothing here.
package g1;

public final class Gdx {
    public static final Input input = new Input();
    public static final Files files = new Files();
    public static final Audio audio = new Audio();

    private Gdx() {
    }

    public static final class Input {
        private boolean touched;
        private int x, y;
        private g2.Stage processor;

        public void setInputProcessor(g2.Stage stage) { processor = stage; }

        public g2.Stage getInputProcessor() { return processor; }

        /** Set by the host for the frame that follows a touch. */
        public void touch(boolean touched, int x, int y) {
            this.touched = touched;
            this.x = x;
            this.y = y;
        }

        public boolean justTouched() { return touched; }
        public int getX() { return x; }
        public int getY() { return y; }
    }

    public static final class Files {
        public FileHandle internal(String path) { return new FileHandle(path); }
    }

    public static final class Audio {
        public void play(String sound, float volume) {
        }

        public void loop(String music, float volume) {
        }

        public void stop(String music) {
        }

        public void setPaused(boolean paused) {
        }
    }
}
