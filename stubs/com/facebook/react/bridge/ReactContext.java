// Stand-in for React Native's ReactContext, which is not served here (host program): holds the modules and the host
// activity; calls to JS modules are recorded in JsRecord, and callNativeMethod does what the JS bridge would.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    // Instead of sending the call to JavaScript, this records the method name, the
                    // first argument as text and the second argument, or null, in JsRecord; any
                    // later arguments are dropped.
                    JsRecord.add(method.getName(), String.valueOf(args == null ? null : args[0]),
                            args != null && args.length > 1 ? args[1] : null);
                    return null;
                }));
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * This only keeps a weak reference to the activity, whereas React Native's ReactContext also
     * asserts the UI thread and notifies its lifecycle event listeners.
     */
    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public void addNativeModule(NativeModule module) {
        nativeModules.add(module);
    }

    public List<NativeModule> getNativeModules() {
        return new ArrayList<>(nativeModules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : nativeModules) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    public NativeModule getNativeModule(String name) {
        for (NativeModule module : nativeModules) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        return null;
    }

    // Calls the @ReactMethod as JS would: args fill the non-Promise parameters (strings are converted),
    // a Promise parameter gets JsRecord.promise("Module.method"); a returned value is recorded too.
    public Object callNativeMethod(String moduleName, String methodName, Object... args) throws Exception {
        NativeModule module = getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        String label = moduleName + "." + methodName;
        Set<String> exported = new HashSet<>();
        for (Method method : module.getClass().getDeclaredMethods()) {
            // as React Native registers a module: JavaScript calls by name alone, so a name is exported once
            if (method.getAnnotation(ReactMethod.class) != null && !exported.add(method.getName())) {
                throw new IllegalArgumentException("Java Module " + moduleName + " method name already registered: " + method.getName());
            }
        }
        for (Method method : module.getClass().getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            int given = 0;
            for (Class<?> type : types) {
                given += type == Promise.class ? 0 : 1;
            }
            if (!method.getName().equals(methodName) || method.getAnnotation(ReactMethod.class) == null || given != args.length) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0, j = 0; i < types.length; i++) {
                values[i] = types[i] == Promise.class ? JsRecord.promise(label) : convert(types[i], args[j++]);
            }
            method.setAccessible(true);
            try {
                Object result = method.invoke(module, values);
                if (method.getReturnType() != void.class) {
                    JsRecord.add("return", label, result);
                }
                return result;
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + label + " taking " + args.length + " arguments");
    }

    private static Object convert(Class<?> type, Object value) {
        if (value == null || type.isInstance(value) || type == Object.class) {
            return value;
        }
        // React Native casts a JavaScript number to int or long in the same way but does not parse
        // text; here "2.9" for an int gives 2, "yes" for a boolean gives false, and "abc" for a
        // number throws NumberFormatException.
        String text = String.valueOf(value);
        if (type == int.class || type == Integer.class) {
            return (int) Double.parseDouble(text);
        } else if (type == long.class || type == Long.class) {
            return (long) Double.parseDouble(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == float.class || type == Float.class) {
            return (float) Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return type == String.class ? text : value;
    }
}
