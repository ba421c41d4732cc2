// Stand-in for App Inventor's annotation of the same name: marks a block.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
    String description();
}
