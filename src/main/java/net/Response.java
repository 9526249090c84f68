/*
 * Describes a fetched response: a success flag, an optional content type and encoding, and a body
 * stream, all released through close().
 */
package net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface Response extends Closeable {
    boolean isSuccessful();

    @Nullable
    String getContentType();

    @Nullable
    String getEncoding();

    @NonNull
    InputStream openStream() throws IOException;
}
