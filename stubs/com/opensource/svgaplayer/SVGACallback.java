// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGACallback): what an SVGAImageView tells
// about its playback; see SVGAPlayer.kt. Every method may be left out by an implementer.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
