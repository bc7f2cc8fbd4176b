/*
 * Keeps a process-wide table from group name to command name to Java method. It is filled by
 * scanning classes for public static methods annotated with JsBridge. BridgeWebViewClient
 * registers CommonJsBridge under the default group. BridgeHandler looks methods up by the page's
 * "func" name and invokes them reflectively with four arguments. Both map levels are
 * ConcurrentHashMaps.
 */
package app.webview.base;

import android.text.TextUtils;

import com.dallenia.chatroomweb.core.H5CoreWebView;
import com.dallenia.chatroomweb.core.annotation.JsBridge;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class JsBridgeRegistry {


    public ConcurrentHashMap<String, ConcurrentHashMap<String, Method>> methodRegistry =
            new ConcurrentHashMap<String, ConcurrentHashMap<String, Method>>();

    public static volatile JsBridgeRegistry instance;

    /**
     * Double-checked lazy creation; the volatile field makes the finished instance visible to
     * other threads.
     */
    public static JsBridgeRegistry getInstance() {
       if(instance==null){
           synchronized (JsBridgeRegistry.class){
               if(instance==null){
                    instance=new JsBridgeRegistry();
               }
           }
       }
       return instance;
    }

    /**
     * Returns null for a null class and otherwise a map, possibly empty. An exception partway
     * through keeps the methods found before it.
     */
    public static ConcurrentHashMap<String, Method> scanJsBridgeMethods(Class<?> klass){
        String cmd = null;
        if(klass==null){
            return null;
        }
        ConcurrentHashMap<String, Method> methodRegistry = new ConcurrentHashMap<String, Method>();
        try {
            //scan Methods
            Method[] methods = klass.getDeclaredMethods();
            for (Method method : methods) {
                // The modifiers must equal exactly public|static, so a public static final or
                // synchronized method is skipped as well.
                if (method.getModifiers() != (Modifier.PUBLIC | Modifier.STATIC)) {
                    //must be public static
                    continue;
                }
                cmd = null;
                if (method.isAnnotationPresent(JsBridge.class)) {
                    cmd = ((JsBridge)(method.getAnnotation(JsBridge.class))).name();
                }
                // Unannotated methods and empty names are skipped. For a repeated name, the first
                // method met in getDeclaredMethods order is kept.
                if(TextUtils.isEmpty(cmd) || methodRegistry.containsKey(cmd)){
                    //cmd must be set otherwise omit it ,cmd can't be same;
                    continue;
                }

                Class<?>[] parameterTypes = method.getParameterTypes();
                if(parameterTypes == null || parameterTypes.length != 4) {
                    continue;
                }

                // The signature must be (H5CoreWebView or a subclass, String, String, JSONObject),
                // which matches the args array BridgeHandler builds.
                if(!(H5CoreWebView.class.isAssignableFrom(parameterTypes[0]) &&
                        parameterTypes[1] == String.class &&
                        parameterTypes[2] == String.class &&
                        parameterTypes[3] == JSONObject.class)) {
                    continue;
                }

                methodRegistry.put(cmd,method);
            }

        }catch (Throwable t){
            t.printStackTrace();
        }

        return methodRegistry;
    }

    /**
     * Does nothing for an unknown group or command, or when params does not hold exactly four
     * items. Exceptions from the method arrive wrapped by reflection and are printed, not
     * rethrown.
     */
    public void invokeJsMethod(String clsName, String funcName, Object... params) {
        if (TextUtils.isEmpty(clsName) || TextUtils.isEmpty(funcName)
                || params==null || params.length != 4) {
            return;
        }
        try {
            if(methodRegistry.containsKey(clsName)) {
                ConcurrentHashMap<String, Method> methods = methodRegistry.get(clsName);
                if (methods == null || methods.size() == 0) {
                    return;
                }
                Method method = methods.get(funcName);
                if (method == null) {
                    return;
                }
                // The receiver is null because only static methods are registered.
                method.invoke(null, params);
            }
        }catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void registerBridge(String clsName, Class<?> klass) {
        if(klass==null){
            return;
        }
        if(TextUtils.isEmpty(clsName)){
            clsName = "default";
        }

        // A later class under the same name is merged in, and its methods replace earlier ones
        // with the same command name.
        ConcurrentHashMap<String,Method> methods=scanJsBridgeMethods(klass);
        if(methodRegistry.get(clsName) == null) {
            methodRegistry.put(clsName,methods);
        } else {
            methodRegistry.get(clsName).putAll(methods);
        }
    }
}
