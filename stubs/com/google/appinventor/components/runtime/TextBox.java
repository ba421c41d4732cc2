// Stand-in for App Inventor's TextBox.
package com.google.appinventor.components.runtime;

import android.widget.EditText;

public class TextBox extends AndroidViewComponent {
    public TextBox(ComponentContainer container) {
        super(container, new EditText(container.$context()));
    }

    public void Text(String text) {
        ((EditText) getView()).setText(text);
    }

    public String Text() {
        return ((EditText) getView()).getText().toString();
    }
}
