// Stand-in for the Curtain guide library (com.qw.curtain.lib, soulqw/Curtain; not on Maven Central): the guide being shown.
package com.qw.curtain.lib;

public interface IGuide {
    void dismissGuide();
}
