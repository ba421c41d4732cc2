// Stand-in for App Inventor's Button.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

/**
 * Unlike App Inventor's Button, no Text setter.
 */
public class Button extends AndroidViewComponent {
    public Button(ComponentContainer container) {
        super(container, new android.widget.Button(container.$context()));
    }

    public String Text() {
        return ((TextView) getView()).getText().toString();
    }
}
