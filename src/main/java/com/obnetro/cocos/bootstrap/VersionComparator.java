/*
 * Orders file-name strings in reverse String.compareTo order; ObneTroManager.sortFileList applies
 * it before scanning names for a game's zip.
 */
package com.obnetro.cocos.bootstrap;

import java.util.Comparator;

public class VersionComparator implements Comparator {
    public VersionComparator(ObneTroManager manager) {
    }

    public int compareDescending(String path1, String path2) {
        return path2.compareTo(path1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDescending((String) o1, (String) o2);
    }
}
