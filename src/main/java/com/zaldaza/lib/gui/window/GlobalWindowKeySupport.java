/*
 * Registers key dispatchers with the current KeyboardFocusManager, allowing at most one per key
 * code and modifier pair. install scans the shared list of dispatchers already installed. On a
 * clash it logs an error naming the existing dispatcher's class and leaves the new one
 * unregistered. Otherwise it records the new one and adds it to the focus manager.
 */
package com.zaldaza.lib.gui.window;

import com.zaldaza.lib.logging.Log;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GlobalWindowKeySupport {
    private static List<GlobalWindowKeyEventDispatcher> installedDispatchers = Collections.synchronizedList(new ArrayList<GlobalWindowKeyEventDispatcher>());

    public static void install(GlobalWindowKeyEventDispatcher eventDispatcher) {
        for (GlobalWindowKeyEventDispatcher existingDispatcher : installedDispatchers) {
            if (existingDispatcher.getKeyCode() == eventDispatcher.getKeyCode() &&
                    existingDispatcher.getModifiers() == eventDispatcher.getModifiers()) {
                Log.error(KeyEvent.getModifiersExText(existingDispatcher.getModifiers()) + " " +
                        KeyEvent.getKeyText(existingDispatcher.getKeyCode()) +
                        " support already installed for: " + existingDispatcher.getClass().getSimpleName());
                return;
            }
        }

        // no dispatcher installed for this keybinding
        installedDispatchers.add(eventDispatcher);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(eventDispatcher);
    }
}
