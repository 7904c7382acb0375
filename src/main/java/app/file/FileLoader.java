package app.file;

import c0.h_2;
import c0.j_2;

import e0.v_2;

import java.io.File;

/**
 * Creates a FileResource for each file source. The two int arguments and the options are not used.
 */
public class FileLoader implements j_2 {
    public v_2 buildResource(File file, int i10, int i11, h_2 options) {
        return new FileResource(file);
    }

    /**
     * Always true, so this loader accepts every file.
     */
    public boolean canHandle(File file, h_2 options) {
        return true;
    }

    @Override
    public v_2 a(Object source, int i10, int i11, h_2 options) {
        // Both overrides cast the source to File, so any other source type throws
        // ClassCastException.
        return buildResource((File) source, i10, i11, options);
    }

    @Override
    public boolean b(Object source, h_2 options) {
        return canHandle((File) source, options);
    }
}
