// Stand-in for the engine's file handle: a file on the class path.
package g1;

import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
    private final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    public String path() { return path; }

    public InputStream read() throws IOException {
        InputStream in = FileHandle.class.getResourceAsStream("/" + path);
        if (in == null) throw new IOException("No file " + path);
        return in;
    }
}
