/*
 * Modal dialog that asks for a population name under a given parent node and enables OK only for a
 * non-blank name that is unused there, or that equals the allowed name. showDialog blocks until OK
 * or Cancel disposes the dialog, then returns the typed text, or null if the dialog was cancelled
 * or closed. The static getNewUniqueName helpers both drive that check and make a free name by
 * appending a numbered suffix.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class GateNodeDialog extends FJDialog {

	private FJTextField targetField;
	private boolean accepted = false;
	private FJButton okBtn;
	private PopNode parentNode;
	private String allowedName;

	public GateNodeDialog(Component parent, PopNode parentNode, String initialName, String allowedName) {
		super(WindowManager.findWindow(parent));

		this.parentNode = parentNode;
		this.allowedName = allowedName;

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Modal, so the setVisible call in showDialog blocks until the dialog is disposed.
		setModal(true);

		setTitle("Select Name ...");

		// Must run before pack and before any checkButtonState call, since it creates targetField
		// and okBtn.
		setContentPane(createContentPane(initialName));
		pack();

		setLocationRelativeTo(parent);
	}

	protected Container createContentPane(String initialName) {
		FJPanel panel = new FJPanel(new BorderLayout());

		FJLabel targetLabel = new FJLabel("Population name:");
		targetField = new FJTextField(initialName);

		okBtn = new FJButton("OK");
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});

		FJButton cancelBtn = new FJButton("Cancel");
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});

		DialogFooter footer = new DialogFooter(null, new JComponent[] { okBtn, cancelBtn }, false, okBtn, false);

		panel.add(SwingUtil.hbox(targetLabel, targetField), BorderLayout.NORTH);
		panel.add(footer, BorderLayout.SOUTH);

		panel.setBorder(Borders.blankMedium);

		panel.setPreferredSize(new Dimension(280, 100));

		targetField.getDocument().addDocumentListener(new DocumentListener() {
			public void removeUpdate(DocumentEvent e) {
				checkButtonState();
			}

			public void insertUpdate(DocumentEvent e) {
				checkButtonState();
			}

			public void changedUpdate(DocumentEvent e) {
				checkButtonState();
			}
		});

		// Sets the button state for the initial name before any edit fires the document listener.
		checkButtonState();

		return panel;
	}

	public void checkButtonState() {
		String text = targetField.getText();

		// The name counts as free only when getNewUniqueName hands it back unchanged; if a node
		// named "CD4" exists, it returns "CD4 (1)", the comparison fails and OK stays disabled.
		okBtn.setEnabled(!StringUtil.isEmptyOrWhite(text) && getNewUniqueName(parentNode, text, allowedName).equals(text));
	}

	public String showDialog() {
		this.setVisible(true);

		// Only ok() sets accepted, so Cancel or the window close button both lead to null.
		if (accepted)
			return targetField.getText();
		else
			return null;
	}

	protected void ok() {
		accepted = true;
		this.dispose();
	}

	protected void cancel() {
		this.dispose();
	}

	/**
	 * Returns a unique new name for the given parent node.
	 */
	public static String getNewUniqueName(ParentNode parent, String initialName) {
		return getNewUniqueName(parent, initialName, null);
	}

	/**
	 * Returns a unique new name for the given parent node, except if the given name equals the allowed name, which is
	 * then returned unchanged.
	 */
	public static String getNewUniqueName(ParentNode parent, String initialName, String allowed) {
		// Held in an AtomicReference so the findAll lambda can read the current candidate while
		// the loop keeps replacing it.
		AtomicReference<String> newParentName = new AtomicReference<>(initialName);

		if (allowed != null && allowed.equals(newParentName.get())) {
			return initialName;
		}

		int index = 1;
		// Each suffix is added to initialName, not to the last candidate, so "A" is tried as "A
		// (1)", then "A (2)", until findAll matches no node of that name.
		while (newParentName.get() == null || parent.findAll((AppNode a) -> a.getName().equals(newParentName.get())).size() > 0) {
			newParentName.set(initialName + " (" + index++ + ")");
		}

		return newParentName.get();
	}
}
