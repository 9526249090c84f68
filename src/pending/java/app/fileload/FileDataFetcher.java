/*
 * Passes the given File to the i_2 base constructor and adds nothing else.
 */
package app.fileload;

import java.io.File;

import w.i_2;

public class FileDataFetcher extends i_2<File> {

    public FileDataFetcher(File data) {
        super(data);
    }
}
