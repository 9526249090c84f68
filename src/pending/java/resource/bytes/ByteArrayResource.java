/*
 * Gives Glide a byte array as a resource whose size is its length in bytes.
 */
package resource.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import util.ByteUtils;

/**
 * A simple {@link Resource} implementation that wraps a byte array.
 */
public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = ByteUtils.copyOf(data);
    }

    @NonNull
    @Override
    public byte[] get() {
        // Returns the stored array itself, so a caller who changes it also changes this resource.
        return data;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Nothing is pooled or released.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
