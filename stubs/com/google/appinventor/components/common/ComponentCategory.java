// Stand-in for App Inventor's palette categories: only the one the extension names.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
