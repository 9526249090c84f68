/*
 * Runs a list of interceptors in order. Each proceed call advances a shared index, records the
 * request and hands the chain to the next interceptor, returning null once the list is used up.
 */
package intercept;

import java.util.List;

public class InterceptChain {
    private int index = -1;
    private final List<Interceptor> interceptors;
    private InterceptRequest current;

    public InterceptChain(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public InterceptRequest getCurrent() {
        return current;
    }

    public InterceptResponse proceed(InterceptRequest request) {
        // The index never resets, so each request needs a new chain.
        index++;
        if (index >= interceptors.size()) return null;
        current = request;
        Interceptor interceptor = interceptors.get(index);
        return interceptor.intercept(this);
    }
}
