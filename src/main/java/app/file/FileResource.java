package app.file;

import java.io.File;

import k0.o_2;

/**
 * Holds the given file by passing it to the o_2 constructor.
 */
public class FileResource extends o_2 {
    public FileResource(File file) {
        super(file);
    }
}
