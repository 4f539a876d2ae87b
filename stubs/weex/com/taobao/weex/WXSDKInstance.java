// Stand-in for com.taobao.weex.WXSDKInstance (Weex engine): not served by Maven Central. There is
// no JS engine here, so a page cannot be rendered: renderByUrl answers the render listener with an
// exception. The app's registered modules and components can still be created and called through
// an instance (callModuleMethod, createComponent), as the engine does for a page.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {

    private final Context context;
    private final Map<String, WXModule> modules = new HashMap<>();
    private final List<WXComponent> components = new ArrayList<>();
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void renderByUrl(String pageName, final String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && renderListener != null) {
                    renderListener.onException(WXSDKInstance.this, "wx_no_js_engine", "no JS engine to render " + url);
                }
            }
        });
    }

    /** No page runs here, so no JS listens for global events. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    /**
     * Calls the @JSMethod (or @WXModuleAnno) method of a registered module by name, as a page's
     * JS would; the module is created once per instance. Returns what the method returns.
     */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) {
        try {
            WXModule module = modules.get(moduleName);
            if (module == null) {
                Class<? extends WXModule> moduleClass = WXSDKEngine.MODULES.get(moduleName);
                if (moduleClass == null) {
                    throw new IllegalArgumentException("no module registered as " + moduleName);
                }
                module = moduleClass.getDeclaredConstructor().newInstance();
                module.mWXSDKInstance = this;
                modules.put(moduleName, module);
            }
            for (Method method : module.getClass().getMethods()) {
                boolean exported = method.isAnnotationPresent(JSMethod.class) || method.isAnnotationPresent(WXModuleAnno.class);
                if (exported && method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    return method.invoke(module, args);
                }
            }
            throw new IllegalArgumentException("no method " + methodName + " with " + args.length + " arguments in " + moduleName);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates a registered component by its type, with its host view, as a page's layout would. */
    public WXComponent createComponent(String type, WXVContainer parent) {
        Class<? extends WXComponent> componentClass = WXSDKEngine.COMPONENTS.get(type);
        if (componentClass == null) {
            throw new IllegalArgumentException("no component registered as " + type);
        }
        try {
            Constructor<? extends WXComponent> constructor =
                    componentClass.getConstructor(WXSDKInstance.class, WXDomObject.class, WXVContainer.class);
            WXComponent component = constructor.newInstance(this, new WXDomObject(type), parent);
            component.createView();
            components.add(component);
            return component;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        for (WXModule module : modules.values()) {
            module.onActivityDestroy();
        }
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (WXModule module : modules.values()) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void destroy() {
        destroyed = true;
        for (WXComponent component : components) {
            component.destroy();
        }
        components.clear();
        modules.clear();
        renderListener = null;
    }
}
