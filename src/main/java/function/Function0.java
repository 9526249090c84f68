/*
 * Function type taking no arguments whose invoke returns a result of type R.
 */
package function;

public interface Function0<R> extends kotlin.Function<R> {

  R invoke();
}
