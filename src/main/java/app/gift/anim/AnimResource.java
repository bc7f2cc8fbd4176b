/*
 * Pairs a fetched animation file with a version number; the file may be null.
 */
package app.gift.anim;

import java.io.File;

public class AnimResource {

    public File file;
    public int version;

    public AnimResource(File file, int version) {
        this.file = file;
        this.version = version;
    }

    public File getFile() {
        return file;
    }
}
