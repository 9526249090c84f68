/*
 * Declares a buffered okio sink that is also an NIO WritableByteChannel; most write methods return
 * the sink itself, so calls can be chained.
 */
package okio;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
  /**
   * Exposes the sink's own Buffer.
   */
  Buffer buffer();

  BufferedSink write(ByteString byteString) ;

  BufferedSink write(byte[] source) ;

  BufferedSink write(byte[] source, int offset, int byteCount) ;

  BufferedSink writeUtf8(String string) ;

  BufferedSink U(String string, int beginIndex, int endIndex) ;

  BufferedSink m(int value) ;

  BufferedSink p(int value) ;

  BufferedSink x(int value) ;

  BufferedSink F0(long value) ;

  BufferedSink V(long value) ;

  @Override void flush() ;

  BufferedSink E() ;

}
