/*
 * Closes a Closeable and does nothing for null; closes run one at a time under the class lock, and
 * an IOException from close reaches the caller.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    public static final  void closeSafely(Closeable c) throws IOException {
        if(c==null){
            return ;
        }
        synchronized (IoUtils.class){
            c.close();
        }
        return ;
    }
}
