// Stand-in for App Inventor's horizontal or vertical arrangement: a LinearLayout that holds components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.widget.LinearLayout;

public class HVArrangement extends AndroidViewComponent implements ComponentContainer {
    /**
     * Unlike App Inventor's HVArrangement, takes no scrollable flag.
     */
    public HVArrangement(ComponentContainer container, int orientation) {
        super(container, new LinearLayout(container.$context()));
        ((LinearLayout) getView()).setOrientation(orientation);
    }

    public Activity $context() {
        return container.$context();
    }

    public void $add(AndroidViewComponent component) {
        ((LinearLayout) getView()).addView(component.getView());
    }
}
