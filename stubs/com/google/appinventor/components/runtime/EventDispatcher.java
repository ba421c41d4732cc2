// Stand-in for App Inventor's EventDispatcher: hands an event to the screen the component belongs to.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Every event reaches the form here, unlike App Inventor's check for a registered handler.
        return component.$form().dispatchEvent(component, eventName, args);
    }
}
