/*
 * Holds the single ObneTroManager, created eagerly with a null comparator argument when this class
 * loads.
 */
package com.obnetro.cocos.bootstrap;

public class ObneTroManagerHolder {
    private static final ObneTroManager instance = new ObneTroManager(null);

    public static ObneTroManager getInstance() {
        return ObneTroManagerHolder.instance;
    }
}
