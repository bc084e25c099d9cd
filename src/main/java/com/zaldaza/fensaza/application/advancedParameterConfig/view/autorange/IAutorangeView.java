/*
 * Contract for the editor component a Viewer annotation names, plus a helper that builds a
 * read-only, word-wrapped description in a borderless scroll pane.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.IAutorange;
import com.zaldaza.lib.gui.FontUtil;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public interface IAutorangeView <DESCRIPTOR extends IAutorange> {

    /**
     * Implementations need a no-argument constructor, since the editors create them reflectively.
     */
    JComponent getComponent(final DESCRIPTOR descriptor);

    public static JComponent createDescription(String text) {
        JTextArea label = new JTextArea(text);
        label.setWrapStyleWord(true);
        label.setLineWrap(true);
        label.setOpaque(false);
        label.setFont(FontUtil.dlog12);
        label.setEditable(false);
        JScrollPane scroll = new JScrollPane(label);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        return scroll;
    }
}
