// Stand-in for App Inventor's annotation of the same name: marks an event.
package com.google.appinventor.components.annotations;

public @interface SimpleEvent {
    String description();
}
