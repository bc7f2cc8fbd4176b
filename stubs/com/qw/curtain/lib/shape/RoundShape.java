// Stand-in for the Curtain guide library (com.qw.curtain.lib, soulqw/Curtain; not on Maven Central).
package com.qw.curtain.lib.shape;

/** A rounded-rectangle hole with the given corner radius. */
public class RoundShape implements Shape {
    public final float radius;

    public RoundShape(float radius) {
        this.radius = radius;
    }
}
