/*
 * Modal dialog that edits a BindingNode's target name. OK hides the dialog, stores the trimmed
 * text as the new target, adds the node to the workspace's current group as an analysis node, and
 * invalidates the workspace. Cancel only hides the dialog, so the node stays unchanged.
 */
package com.zaldaza.fensaza.core.nodes.templating;

import com.obberex.swing.DialogFooter;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class BindingNodeSettingsDialog extends FJDialog {

	private BindingNode node;
	private FJTextField targetField;
	/**
	 * Both labels are looked up from their dictionary keys once for each dialog instance.
	 */
	private String TITLE = new DictKey("fj.bindingnode.settings").lookup();
	private String TARGET = new DictKey("fj.bindingnode.target").lookup();

	public BindingNodeSettingsDialog(Component parent, BindingNode bn) {
		super(WindowManager.findWindow(parent));
		// Because the dialog is modal, a caller's setVisible(true) blocks until OK or Cancel hides
		// it.
		setModal(true);
		node = bn;
		setTitle(TITLE);
		setContentPane(createContentPane());
		pack();
		setLocationRelativeTo(parent);
	}

	protected Container createContentPane() {
		FJPanel cont = new FJPanel(new BorderLayout());
		FJLabel targetName = new FJLabel(TARGET);
		targetField = new FJTextField(node.getTargetName());
		FJButton ok = new FJButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		FJButton cancel = new FJButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		DialogFooter footer = new DialogFooter(null, new JComponent[] { ok, cancel }, false, ok, false);

		cont.add(SwingUtil.hbox(targetName, targetField), BorderLayout.NORTH);
		cont.add(footer, BorderLayout.SOUTH);
		cont.setBorder(Borders.blankMedium);
		cont.setPreferredSize(new Dimension(280, 100));

		return cont;
	}

	protected void ok() {
		setVisible(false);
		// apply changes.
		node.setTargetName(targetField.getText().trim());
		// Runs after the target is set, so the group receives the node under its new name.
		node.getWorkspace().getGroupMgr().getCurrentGroupNode().addAnalysisNode(node);
		node.getWorkspace().inval();
	}

	protected void cancel() {
		setVisible(false);
	}
}
