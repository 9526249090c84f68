/*
 * Wraps another Sink and forwards write, flush, timeout and close to it unchanged, so a subclass
 * can override one method to change that call and leave the rest delegating.
 */
package okio;

import java.io.IOException;

/**
 * A {@link Sink} which forwards calls to another.
 */
public abstract class ForwardingSink implements Sink {
  private final Sink delegate;

  public ForwardingSink(Sink delegate) {
    // Rejects a null delegate at construction rather than on the first forwarded call.
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }
    @Override public void write(Buffer source, long byteCount) throws IOException {
    delegate.write(source, byteCount);
  }

  @Override public void flush() throws IOException {
    delegate.flush();
  }

  @Override public Timeout timeout() {
    return delegate.timeout();
  }

  @Override public void close() throws IOException {
    delegate.close();
  }

  /**
   * Shows the subclass name around the delegate, for example "MySink(Buffer...)".
   */
  @Override public String toString() {
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
