/*
 * Routes every log call through one tag scheme: each tag gets the prefix "H5TURBO_", and when
 * TurboConfig's preloadEnabled flag is set the message goes through VLog2, which adds "_V_" in
 * front, instead of straight to android.util.Log. The flag is read on every call, so a change
 * applies from the next message on. infoChunked cuts long text into pieces whose UTF-8 encoding is
 * at most 4000 bytes and logs each one at info level.
 */
package app.log;

import android.util.Log;

import app.init.TurboConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.ArrayList;
import java.util.List;

public class H5Log {
    public static void debug(String tag, String info) {
        if (TurboConfig.getInstance().preloadEnabled) {
            VLog2.debug("H5TURBO" + "_" + tag, info);
        } else {
            Log.d("H5TURBO" + "_" + tag, info);
        }
    }
    public static void error(String tag, String info) {
        if (TurboConfig.getInstance().preloadEnabled) {
            VLog2.error("H5TURBO" + "_" + tag, info);
        } else {
            Log.e("H5TURBO" + "_" + tag, info);
        }
    }
    public static void error(String tag, String info, Throwable e) {
        if (TurboConfig.getInstance().preloadEnabled) {
            VLog2.error("H5TURBO" + "_" + tag, info, e);
        } else {
            Log.e("H5TURBO" + "_" + tag, info, e);
        }
    }
    /**
     * With no message, an empty string is passed, so only the throwable's stack trace carries
     * content.
     */
    public static void error(String tag, Throwable e) {
        if (TurboConfig.getInstance().preloadEnabled) {
            VLog2.error("H5TURBO" + "_" + tag, "", e);
        } else {
            Log.e("H5TURBO" + "_" + tag, "", e);
        }
    }
    public static void info(String tag, String info) {
        if (TurboConfig.getInstance().preloadEnabled) {
            VLog2.info("H5TURBO" + "_" + tag, info);
        } else {
            Log.i("H5TURBO" + "_" + tag, info);
        }

    }
    public static void warn(String tag, String info) {
        if (TurboConfig.getInstance().preloadEnabled) {
            VLog2.warn("H5TURBO" + "_" + tag, info);
        } else {
            Log.w("H5TURBO" + "_" + tag, info);
        }
    }
    public static void warn(String tag, String info, Throwable e) {
        if (TurboConfig.getInstance().preloadEnabled) {
            VLog2.warn("H5TURBO" + "_" + tag, info, e);
        } else {
            Log.w("H5TURBO" + "_" + tag, info, e);
        }
    }

    /**
     * For example, a 10000-character ASCII string becomes three info entries of 4000, 4000 and
     * 2000 characters.
     */
    public static void infoChunked(String tag, String info) {
        String[] result = splitByEncodedLength(info, "UTF-8", 4000);
        for (String item : result) {
            H5Log.info(tag, item);
        }
    }

    /**
     * Encodes into one fixed-size byte buffer again and again. Each pass stops when the buffer
     * overflows, and the number of chars consumed so far marks where the next piece ends. The
     * encoder takes only characters whose full encoding fits, so a multibyte character is never
     * cut across pieces.
     */
    public static String[] splitByEncodedLength(String text, String charsetName, final int encodedLength) {
        CharsetEncoder encoder = Charset.forName(charsetName).newEncoder();

        // encodedLength must be at least the byte length of any single encoded character, or a
        // pass cannot consume any input.
        ByteBuffer byteBuffer = ByteBuffer.allocate(encodedLength);
        CharBuffer charBuffer = CharBuffer.wrap(text);

        List<String> list = new ArrayList<String>();
        int prevPosition = 0;
        while (true) {
            CoderResult res = encoder.encode(charBuffer, byteBuffer, true);
            // charBuffer.length() counts the chars not yet consumed, so subtracting it from the
            // text length gives the absolute index reached.
            int position = text.length() - charBuffer.length();
            // A piece is recorded before the overflow check. An empty input therefore yields one
            // empty string, and the final partial piece is kept. The buffer is rewound after each
            // pass, so the next pass can fill its full capacity again.
            list.add(text.substring(prevPosition, position));

            // clear ByteBuffer
            ((Buffer) byteBuffer).rewind();

            // 未溢出说明剩余字符已全部编码完成
            if (!res.isOverflow()) {
                break;
            }
            // The end of this piece becomes the start of the next piece.
            prevPosition = position;
        }
        return list.toArray(new String[0]);
    }
}
