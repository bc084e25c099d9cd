/*
 * Listener contract that receives column-aware table selection events.
 */
package com.zaldaza.fensaza.application.peditor.view;

import java.util.EventListener;

public interface TableSelectionListener extends EventListener {
    void valueChanged(TableSelectionEvent e);
}
