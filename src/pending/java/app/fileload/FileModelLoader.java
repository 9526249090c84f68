/*
 * Model loader that maps a File to itself: b accepts every file, and a returns a new
 * FileDataFetcher for it, ignoring width, height and options.
 */
package app.fileload;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.s_2;

import java.io.File;

import q.d_2;
import q.e_2;

public class FileModelLoader implements e_2<File, File> {

    @Override
    public boolean b(@NonNull File file, @NonNull d_2 options) {
        return true;
    }

    @Override
    public s_2<File> a(@NonNull File file, int width, int height, @NonNull d_2 options) {
        return new FileDataFetcher(file);
    }
}
