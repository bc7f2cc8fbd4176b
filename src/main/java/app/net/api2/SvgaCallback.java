/*
 * Receives a decoded SVGA animation or a failure, each labelled with the tag string the load
 * request carried.
 */
package app.net.api2;

import com.opensource.svgaplayer.SVGAVideoEntity;

public interface SvgaCallback {

    void onSvgaReady(String tag, SVGAVideoEntity video);

    void onSvgaError(String tag);
}
