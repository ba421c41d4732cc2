// Stand-in for App Inventor's YailList: a plain list of the blocks' values.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike App Inventor's YailList, no header element precedes the values.
 */
public class YailList extends ArrayList<Object> {
    public static YailList makeList(List<?> items) {
        YailList list = new YailList();
        list.addAll(items);
        return list;
    }

    public String getString(int index) {
        return get(index).toString();
    }

    public String[] toStringArray() {
        return stream().map(String::valueOf).toArray(String[]::new);
    }
}
