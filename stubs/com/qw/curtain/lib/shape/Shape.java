// Stand-in for the Curtain guide library (com.qw.curtain.lib, soulqw/Curtain; not on Maven Central).
package com.qw.curtain.lib.shape;

/** The form of the hole cut around a highlighted view. */
public interface Shape {
}
