package app.file;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

/**
 * Holds the given file by passing it to the SimpleResource constructor.
 */
public class FileResource extends SimpleResource {
    public FileResource(File file) {
        super(file);
    }
}
