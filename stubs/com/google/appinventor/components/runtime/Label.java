// Stand-in for App Inventor's Label: shows its text as HTML once HTMLFormat is on.
package com.google.appinventor.components.runtime;

import android.text.Html;
import android.widget.TextView;

public class Label extends AndroidViewComponent {
    private boolean htmlFormat;
    private String text = "";

    public Label(ComponentContainer container) {
        super(container, new TextView(container.$context()));
    }

    public void HTMLFormat(boolean htmlFormat) {
        this.htmlFormat = htmlFormat;
    }

    public void Text(String text) {
        this.text = text;
        ((TextView) getView()).setText(htmlFormat ? Html.fromHtml(text) : text);
    }

    public String Text() {
        return text;
    }
}
