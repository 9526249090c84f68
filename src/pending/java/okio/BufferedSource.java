package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Declares a buffered okio source that is also an NIO ReadableByteChannel, combining fixed-size
 * reads, searches, peeking and an InputStream view.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
  @Deprecated
  Buffer buffer();
  boolean exhausted() ;
  /**
   * require declares EOFException, while request reports the same condition as a boolean, so a
   * caller can pick between failing and checking.
   */
  void require(long byteCount) throws EOFException;
  boolean request(long byteCount) ;
  byte readByte() throws EOFException;
  short readShortLe() throws EOFException;
  short readShort() throws EOFException;
  int m0() throws EOFException;
  int readInt() throws EOFException;
  long F() throws EOFException;
  long I0() throws EOFException;
  void skip(long byteCount);
  ByteString readByteString(long byteCount) throws EOFException;
  int select(Options options);
  byte[] readByteArray() ;
  byte[] readByteArray(long byteCount) throws EOFException;
  void readFully(byte[] sink) throws EOFException;
  String l0() ;
  String G(long count) ;
  String readString(Charset charset) ;
  long indexOf(byte b) ;
  long D(ByteString bytes) ;
  long u(ByteString bytes) ;
  boolean rangeEquals(long offset, ByteString bytes) ;
  /**
   * Returns another BufferedSource over the same data.
   */
  BufferedSource peek();
  InputStream inputStream();
}
