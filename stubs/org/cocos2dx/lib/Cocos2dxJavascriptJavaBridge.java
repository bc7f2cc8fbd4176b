// Stand-in for the Cocos2d-x engine's JavaScript bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge): the
// real one evaluates the script in the engine's JS runtime, where the game's own scripts (not written here)
// run. The stand-in keeps each evaluated script, in order, for whoever plays the game's part. Called members only.
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Cocos2dxJavascriptJavaBridge {
    /** The scripts the app handed to the engine, oldest first. */
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    private Cocos2dxJavascriptJavaBridge() {
    }

    public static int evalString(String value) {
        evaluated.add(value);
        return 1;
    }
}
