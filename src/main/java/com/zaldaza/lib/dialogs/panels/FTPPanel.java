/*
 * Declares a panel type that adds nothing to a plain Swing panel.
 */
package com.zaldaza.lib.dialogs.panels;

import javax.swing.JPanel;

public class FTPPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
}
