// Stand-in for ARouter (com.alibaba.android.arouter): the real router finds its routes in the APK's
// dex files; here the @Route annotations (class retention) are read from the app's class files on
// the class path, and navigation starts the route's activity with an Intent. Called members only.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class ARouter {
    private static final ARouter instance = new ARouter();
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static Application app;
    private static Map<String, String> routes;

    public static void init(Application application) {
        app = application;
    }

    public static void openLog() {
    }

    public static void openDebug() {
    }

    /**
     * Never checks for init, unlike ARouter, which throws an InitException; without init, the
     * first findRoute fails inside its caught scan and finds no routes.
     */
    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path, null);
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri.getPath(), uri);
    }

    public void inject(Object thiz) {
    }

    public static Application getApplication() {
        return app;
    }

    /** The class name of the activity carrying @Route(path = path), or null. */
    public static synchronized String findRoute(String path) {
        // Built only once: a failed scan is logged, not retried, so every later lookup sees just
        // the paths found before it failed.
        if (routes == null) {
            routes = new HashMap<>();
            try {
                String self = app.getClass().getName().replace('.', '/') + ".class";
                URL url = app.getClassLoader().getResource(self);
                Path root = Paths.get(url.toURI().getPath().substring(0, url.toURI().getPath().length() - self.length()));
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                        try {
                            byte[] b = Files.readAllBytes(p);
                            if (new String(b, StandardCharsets.ISO_8859_1).contains(ROUTE.substring(1, ROUTE.length() - 1))) {
                                String r = routePath(b);
                                if (r != null) {
                                    String rel = root.relativize(p).toString();
                                    routes.put(r, rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
                                }
                            }
                        } catch (IOException e) {
                            Log.w("ARouter", "route scan: " + p, e);
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("ARouter", "route scan failed", e);
            }
        }
        return routes.get(path);
    }

    /** Reads @Route's path from a class file's class-level annotations. */
    static String routePath(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        in.skipBytes(8);
        int n = in.readUnsignedShort();
        String[] utf = new String[n];
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            if (tag == 1) utf[i] = in.readUTF();
            else if (tag == 5 || tag == 6) { in.skipBytes(8); i++; }
            else if (tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20) in.skipBytes(2);
            else if (tag == 15) in.skipBytes(3);
            else in.skipBytes(4);
        }
        in.skipBytes(6);
        in.skipBytes(2 * in.readUnsignedShort());
        for (int k = 0; k < 2; k++) {
            for (int m = in.readUnsignedShort(); m > 0; m--) {
                in.skipBytes(6);
                for (int a = in.readUnsignedShort(); a > 0; a--) {
                    in.skipBytes(2);
                    in.skipBytes(in.readInt());
                }
            }
        }
        for (int a = in.readUnsignedShort(); a > 0; a--) {
            String name = utf[in.readUnsignedShort()];
            int len = in.readInt();
            if (!name.startsWith("Runtime") || !name.endsWith("Annotations") || name.contains("Parameter")) {
                in.skipBytes(len);
                continue;
            }
            for (int c = in.readUnsignedShort(); c > 0; c--) {
                boolean route = ROUTE.equals(utf[in.readUnsignedShort()]);
                for (int p = in.readUnsignedShort(); p > 0; p--) {
                    String key = utf[in.readUnsignedShort()];
                    int tag = in.readUnsignedByte();
                    if (route && key.equals("path") && tag == 's') return utf[in.readUnsignedShort()];
                    skipValue(in, tag);
                }
            }
        }
        return null;
    }

    private static void skipValue(DataInputStream in, int tag) throws IOException {
        if (tag == 'e') in.skipBytes(4);
        else if (tag == '@') {
            in.skipBytes(2);
            for (int p = in.readUnsignedShort(); p > 0; p--) { in.skipBytes(2); skipValue(in, in.readUnsignedByte()); }
        } else if (tag == '[') {
            for (int v = in.readUnsignedShort(); v > 0; v--) skipValue(in, in.readUnsignedByte());
        } else in.skipBytes(2);
    }
}
