/*
 * One step that can answer a request or pass the chain on.
 */
package intercept;

public interface Interceptor {
    InterceptResponse intercept(InterceptChain chain);
}
