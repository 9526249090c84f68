/*
 * Proxies are created first and handed the real JavaScript interface object later.
 */
package app.init;

/********************************
 * 代理接口
 ********************************/

public interface JsInterfaceProxy<T> {
    void setRealJsIntreface(T realJsInterface);

}
