/*
 * Lets a Glide decoding pipeline accept a File and hand it back as a resource without reading it.
 * handles accepts any source, and decode wraps the File in a FileResource. Both overrides cast the
 * source to File, so a source of another type throws ClassCastException.
 */
package app.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileLoader implements ResourceDecoder {
    public Resource buildResource(File file, int width, int height, Options options) {
        return new FileResource(file);
    }

    public boolean canHandle(File file, Options options) {
        // Accepts every file.
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        // The width and height are not used; the file is wrapped as it is.
        return buildResource((File) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        return canHandle((File) source, options);
    }
}
