/*
 * Calls View and TextView setters through reflection. Each method is looked up by name on the
 * runtime class of the view and then invoked. Any Throwable, such as a missing method or a failed
 * invocation, is swallowed, so the call quietly does nothing instead of throwing.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Method;

public class ViewStyleHelper {

    public static void setBackground(View view, Drawable drawable) {
        invokeDrawableSetter("setBackground", view, drawable);
    }

    public static void invokeDrawableSetter(String methodName, View view, Drawable drawable) {
        Method method;
        try {
            Class clazz = view.getClass();
            // getMethod searches public methods, including inherited ones, so a setter declared on
            // View is found for every subclass.
            method = clazz.getMethod(methodName, new Class[]{Drawable.class});
            method.setAccessible(true);
            method.invoke(view, new Object[]{drawable});
        } catch (Throwable th) {
        }
    }

    public static void setTextAppearance(TextView textView, int resId) {
        Class cls = textView.getClass();
        try {
            // This targets the two-argument overload that takes a Context and an int style
            // resource, and passes the view's own context.
            Method method = cls.getMethod("setTextAppearance",
                    new Class[]{Context.class, Integer.TYPE});
            method.setAccessible(true);
            method.invoke(textView, new Object[]{textView.getContext(), Integer.valueOf(resId)});
        } catch (Throwable th) {
        }
    }
}
