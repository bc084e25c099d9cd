/*
 * Modal dialog asking how a mismatch should be handled, and returning the choice as a
 * MismatchPolicy. askMismatch builds the dialog, shows it and reads the answer. Each footer button
 * gets an action from makeAction. Each action sets the answer, or opens help, according to the
 * action command it receives.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.prefs.MismatchPolicy;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class MismatchDialog extends FJDialog implements StringDefs {

	static DictKey Title = new DictKey("dlog.mismatch.title");
	static DictKey Explanation = new DictKey("dlog.mismatch.label1");
	static DictKey HELPTIP = new DictKey("dlog.mismatch.help.tooltip");
	static DictKey OFF = new DictKey("dlog.mismatch.off");
	static DictKey NEWTIP = new DictKey("dlog.mismatch.new.tooltip");
	static DictKey EXISTING = new DictKey("dlog.mismatch.existing");
	static DictKey CANCEL = new DictKey("dlog.mismatch.cancel");
	static DictKey EXISTINGTIP = new DictKey("dlog.mismatch.existing.tooltip");
	static DictKey CANCELTIP = new DictKey("dlog.mismatch.cancel.tooltip");
	private static final long serialVersionUID = 1L;

	/**
	 * The answer is read right after setVisible returns, so it reflects whatever action ran while
	 * the dialog was showing.
	 */
	public static MismatchPolicy askMismatch(JFrame frame) {
		MismatchDialog dlog = new MismatchDialog(frame);
		dlog.setVisible(true);
		return dlog.getAnswer();
	}

	/**
	 * Stays OFF unless an action command matches one of the policy keys, for example when the
	 * window is closed without a button.
	 */
	private MismatchPolicy fAnswer = MismatchPolicy.OFF;

	private MismatchDialog(JFrame frame) {
		super(frame, Title, true);

		FJButton helpButton = GuiFactory.makeButton(makeAction(HelpItem));
		FJButton off = GuiFactory.makeButton(makeAction(OFF));
		FJButton ok = GuiFactory.makeButton(makeAction(EXISTING));
		FJButton cancel = GuiFactory.makeButton(makeAction(CANCEL));

		// On Mac the help button takes the native help style with no text, so its action command
		// is set to the help key explicitly, because the command can no longer come from the text.
		if (HomeEnv.isMac()) {
			helpButton.putClientProperty("JButton.buttonType", "help");
			helpButton.setText("");
			helpButton.setActionCommand(HelpItem.getKeyString());
		}
		JComponent[] helpb = new JComponent[1];
		helpb[0] = helpButton;
		// Footer order is cancel, off, then the existing-policy button, which is also passed as
		// the footer's default button.
		JComponent[] okc = new JComponent[3];
		okc[0] = cancel;
		okc[1] = off;
		okc[2] = ok;
		DialogFooter footer = new DialogFooter(helpb, okc, true, ok, true);
		Box b = Box.createVerticalBox();
		FJLabel lab = new FJLabel(Explanation);
		lab.setAlignmentX(0.5f);
		b.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));
		b.add(lab);
		b.add(Box.createVerticalGlue());
		b.add(footer);
		setContentPane(b);
		setSize(new Dimension(400, 230));
		this.pack();
		WindowManager.centerOnFrame(this, frame);
		setResizable(false);
	}

	public FJAction makeAction(DictKey key) {
		// Every button shares this action class, so the command string alone decides the outcome:
		// existing maps to COERCE and cancel to CANCEL.
		return new FJAction(key.getKeyString(), null) {

			@Override
			public void doAction(ActionEvent e) {
				String command = e.getActionCommand();
				if (Off.getKeyString().equals(command)) {
					fAnswer = MismatchPolicy.OFF;
				}
				if (EXISTING.getKeyString().equals(command)) {
					fAnswer = MismatchPolicy.COERCE;
				}
				if (CANCEL.getKeyString().equals(command)) {
					fAnswer = MismatchPolicy.CANCEL;
				}
				if (HelpItem.getKeyString().equals(command)) {
					Help.help("le.iterationmismatch.html");
				}
			}
		};
	}

	public MismatchPolicy getAnswer() {
		return fAnswer;
	}
}
