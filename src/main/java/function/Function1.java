/*
 * Function type whose invoke takes one argument of type P1 and returns R.
 */
package function;

public interface Function1<P1, R> extends kotlin.Function<R> {

  R invoke(P1 p1);
}
