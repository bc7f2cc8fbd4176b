/*
 * Holds the single ObneTroBridge instance, created eagerly with a null marker when this class
 * loads.
 */
package com.obnetro.cocos.bootstrap;

public class ObneTroBridgeHolder {

    private static final ObneTroBridge instance = new ObneTroBridge(null);

    public static ObneTroBridge getInstance() {
        return ObneTroBridgeHolder.instance;
    }
}
