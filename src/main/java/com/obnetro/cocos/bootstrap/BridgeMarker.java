package com.obnetro.cocos.bootstrap;

/**
 * Empty marker type taken by the public ObneTroBridge constructor; holds no data.
 */
public class BridgeMarker {

}
