/*
 * $define builds a vertical arrangement, has DynamicComponent fill it with five components under
 * ids 1 to 5, and adds three tabs. Events from all of them come back through dispatchEvent, which
 * prints the name and arguments and reports each event handled.
 */
package com.calsanix.DynamicComponent.example;

import android.widget.LinearLayout;

import com.calsanix.DynamicComponent.DynamicComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.Arrays;

/** An example App Inventor screen: one arrangement filled by the extension, and three tabs. */
public class Screen1 extends Form {
    public HVArrangement arrangement;
    public DynamicComponent dynamicComponent;

    @Override
    protected void $define() {
        arrangement = new HVArrangement(this, LinearLayout.VERTICAL);
        dynamicComponent = new DynamicComponent(this);
        // The three lists are read in parallel, entry n giving type, text and id, so picture.png
        // becomes the text of the Image with id 5.
        dynamicComponent.CreateComponent(arrangement,
                list("Button", "Label", "CheckBox", "TextBox", "Image"),
                list("Press me", "<b>Bold</b> and <i>italic</i> label", "Tick me", "Type here", "picture.png"),
                list("1", "2", "3", "4", "5"));
        dynamicComponent.CreateTabs(list("Home", "Settings", "About"), 0xFF3F51B5);
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        System.out.println(eventName + " " + Arrays.toString(args));
        return true;
    }

    /**
     * Used here and by the tests to pass Java values as the extension's list arguments.
     */
    public static YailList list(Object... items) {
        return YailList.makeList(Arrays.asList(items));
    }
}
