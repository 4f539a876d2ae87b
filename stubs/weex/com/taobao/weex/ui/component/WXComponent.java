// Stand-in for com.taobao.weex.ui.component.WXComponent (Weex engine): not served by Maven Central.
// Creates its host view and sets its @WXComponentProp properties by name, as the engine does.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WXComponent<T extends View> {

    private final WXSDKInstance instance;
    private final WXDomObject domObject;
    private final WXVContainer parent;
    private T host;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this.instance = instance;
        this.domObject = dom;
        this.parent = parent;
    }

    protected abstract T initComponentHostView(Context context);

    public final void createView() {
        if (host == null) {
            host = initComponentHostView(instance.getContext());
        }
    }

    public T getHostView() {
        return host;
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return instance.getContext();
    }

    public WXDomObject getDomObject() {
        return domObject;
    }

    public WXVContainer getParent() {
        return parent;
    }

    /** Called when the page that holds the component is destroyed. */
    public void destroy() {
    }

    /** Sets a property as a page's attribute would: through the method named by @WXComponentProp. */
    public void updateProperty(String name, Object value) {
        for (Method method : getClass().getMethods()) {
            WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
            if (prop != null && prop.name().equals(name) && method.getParameterTypes().length == 1) {
                try {
                    method.invoke(this, convert(value, method.getParameterTypes()[0]));
                    return;
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Unlike Weex, which leaves an attribute with no matching setter unset, this stub throws.
        throw new IllegalArgumentException("no property " + name + " in " + getClass().getName());
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = String.valueOf(value);
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return (int) Double.parseDouble(text);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == long.class || type == Long.class) {
            return (long) Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return value;
    }
}
