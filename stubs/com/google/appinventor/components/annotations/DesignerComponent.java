// Stand-in for App Inventor's annotation of the same name: only the elements the extension sets.
package com.google.appinventor.components.annotations;

public @interface DesignerComponent {
    int version();
    String description();
    com.google.appinventor.components.common.ComponentCategory category();
    boolean nonVisible();
    String iconName();
}
