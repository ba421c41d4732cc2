// Stand-in for App Inventor's CheckBox.
package com.google.appinventor.components.runtime;

public class CheckBox extends AndroidViewComponent {
    public CheckBox(ComponentContainer container) {
        super(container, new android.widget.CheckBox(container.$context()));
    }

    public void Text(String text) {
        ((android.widget.CheckBox) getView()).setText(text);
    }

    public String Text() {
        return ((android.widget.CheckBox) getView()).getText().toString();
    }
}
