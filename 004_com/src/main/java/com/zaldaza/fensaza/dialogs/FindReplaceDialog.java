/*
 * Abstract find-and-replace dialog parameterized by a search context type T. The constructor
 * builds the widgets, lays them out and packs the window. Subclasses supply the actions and
 * context list and render results through getResultDisplayComponent. adjust turns the find text
 * and option boxes into a quoted regex for updateFilter and enables Replace All only when there is
 * text and a chosen context. updateResult swaps in a fresh result component on the event thread.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.edit_find;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.Frame;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Framework for dialog implementation. Is subclassed by other windows; has actions as abstract methods which are
 * implemented by subclasses.
 */
public abstract class FindReplaceDialog<T> extends FJDialog
{
	private static final long serialVersionUID = 1L;

	private static final ResizableIcon FIND_ICON = new edit_find();

	protected FJTextField fFindText;
	protected FJTextField fReplaceText;
	private FJLabel fFindLab;
	private FJLabel fReplaceLab;
	private FJLabel fContextLabel;
	protected FJButton fFindBtn;
	protected FJButton fReplaceBtn;
	protected FJButton fReplaceAllBtn;
	protected FJButton fCloseBtn;
	protected FJButton fHelpBtn;
	protected FJComboPopup<T> fContextChooser;

	private FJPanel fResultScrollContent;

	private FJCheckBox fCaseCheck;
	private FJCheckBox fWordCheck;
	private FJCheckBox fPartialCheck;
	protected Component fCurrentResultComponent;

	/**
	 * The context passed to getResultDisplayComponent when updateResult rebuilds the results; null
	 * until assigned.
	 */
	protected T fChoice;

	public static DictKey CONTEXT = new DictKey("fj.find.context");
	public static DictKey REPLACE = new DictKey("fj.find.replacewith");
	public static DictKey FIND_WHAT = new DictKey("fj.find.what");

	/**
	 * Gets populated into the "set search context" dropdown box.
	 */
	abstract public List<T> getSearchContext();

	/**
	 * Gets displayed in the search results area
	 */
	abstract public Component getResultDisplayComponent(T context);

	abstract public void updateFilter(Component c, String text);

	/**
	 * Gets displayed in the "set search context" dropdown box (getSearchContext data is inserted here).
	 */
	abstract public String getContextChooserDisplayString(T choice);

	abstract public FJAction getFindNextAction();

	abstract public FJAction getReplaceAction();

	abstract public FJAction getReplaceAllAction();

	abstract public FJAction getHelpAction();

	/**
	 * initDialog must run before layoutDialog, which adds the components initDialog creates. The
	 * abstract action getters are called from here, during superclass construction, so subclass
	 * implementations run before the subclass's own field initializers.
	 */
	public FindReplaceDialog(Frame parent, DictKey titleKey, boolean modal)
	{
		super(parent, titleKey, modal);
		initDialog();
		layoutDialog();
		pack();
		GuiFactory.setSizesEqualHeight(new Component[]{fFindLab, fReplaceLab, fFindText, fReplaceText, fFindBtn, fReplaceBtn, fCloseBtn, fContextLabel});
		GuiFactory.setSizesEqualMaxPreferred(new Component[]{fFindBtn, fReplaceBtn, fReplaceAllBtn, fCloseBtn});
	}

	/*
	 * Perform construction-time aspects of actions, lists, etc. Called at dialog creation time, before the layout step.
	 */
	public void initDialog()
	{
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));

		fContextLabel = new FJLabel(CONTEXT, false);
		fFindLab = new FJLabel(FIND_WHAT, false);
		fReplaceLab = new FJLabel(REPLACE, false);
		fFindText = new FJTextField(10);
		fReplaceText = new FJTextField(10);
		fFindBtn = new FJButton(getFindNextAction());

		fHelpBtn = new FJButton(getHelpAction());
		if(HomeEnv.isMac())
		{
			FJButton.setMacHelpButtonProperties(fHelpBtn);
		}

		fReplaceBtn = new FJButton(getReplaceAction());
		fReplaceAllBtn = new FJButton(getReplaceAllAction());
		// Both replace buttons start disabled; adjust turns Replace All on, and enabling Replace
		// is left to subclasses or callers through enableReplace.
		fReplaceBtn.setEnabled(false);
		fReplaceAllBtn.setEnabled(false);
		fCloseBtn = new FJButton(new FindReplaceDialogClosure(this, WSCommand.CLOSE));

		// remove tooltip so it doesn't get set by translation 
		fCloseBtn.setToolTipText(null);

		fFindBtn.setAlignmentX(4.0F);
		fReplaceBtn.setAlignmentX(4.0F);
		fReplaceAllBtn.setAlignmentX(4.0F);
		fCloseBtn.setAlignmentX(4.0F);

		fCaseCheck = new FJCheckBox(new FindReplaceDialogClosure2(this, WSCommand.FIND_CASE_SENSITIVE));
		fWordCheck = new FJCheckBox(new FindReplaceDialogClosure3(this, WSCommand.FIND_WHOLE_WORD));

		// Unlike the case and word boxes, partial replace has a plain action; callers read its
		// state through isPartialReplace.
		fPartialCheck = new FJCheckBox(new FJAction(WSCommand.REPLACE_PARTIAL));

		FJAction cmd = new FJAction(WSCommand.FIND);
		cmd.setResizableIcon(FIND_ICON);
		fContextChooser = new FJComboPopup<T>(cmd, BoxConstants.COMBO150);
		fContextChooser.setUseIcons(false);
		// The chooser's selection is handled by a separate closure object; adjust reads the
		// selection back through getValue.
		fContextChooser.setCallback(new FindReplaceDialogClosure4(this, fContextChooser));

		fResultScrollContent = new FJPanel();
		fResultScrollContent.setLayout(new BoxLayout(fResultScrollContent, BoxLayout.LINE_AXIS));
		fResultScrollContent.add(Box.createHorizontalGlue());
		// Placeholder shown until updateResult replaces the panel's contents.
		fResultScrollContent.add(new FJLabel("{Search Results}"));
		fResultScrollContent.add(Box.createHorizontalGlue());
		fFindText.getDocument().addDocumentListener(new FindReplaceDialogClosure5(this));
	}

	/**
	 * Replace All is enabled only with non-empty find text and a selected context; empty find text
	 * passes "" to updateFilter.
	 */
	public void adjust()
	{
		updateFilter(fCurrentResultComponent, getFilterRegex());
		enableReplaceAll(!fFindText.getText().isEmpty() && fContextChooser.getValue() != null);
	}

	public void enableReplace(boolean enable)
	{
		fReplaceBtn.setEnabled(enable);
	}

	public void enableReplaceAll(boolean enable)
	{
		fReplaceAllBtn.setEnabled(enable);
	}

	public boolean isPartialReplace()
	{
		return fPartialCheck.isSelected();
	}

	/**
	 * Builds a literal-match regex. The text is quoted so characters like '.' lose their regex
	 * meaning, then optionally wrapped in word boundaries and prefixed with the case-insensitive
	 * flag. For "a.b" with whole word on and case off, this yields "(?i)\b\Qa.b\E\b"; empty text
	 * gives "".
	 */
	public String getFilterRegex()
	{
		String f = fFindText.getText();
		if(f == null || f.isEmpty())
			return "";

		String regex = Pattern.quote(f);
		if(fWordCheck.isSelected())
			regex = "\\b" + regex + "\\b";

		if(!fCaseCheck.isSelected())
			regex = "(?i)" + regex;
		return regex;
	}

	public void layoutDialog()
	{
		FJPanel searchPanel = new FJPanel(new DictKey("Search Criteria"));
		searchPanel.add(new HBox(fContextLabel, fContextChooser));
		searchPanel.add(makeHalfSpace());

		VBox findRepLayout = new VBox(fFindLab, makeHalfSpace(), fReplaceLab, makeHalfSpace());
		VBox textLayout = new VBox(fFindText, makeHalfSpace(), fReplaceText);
		VBox buttonLayout = new VBox(fFindBtn, makeHalfSpace(), fReplaceBtn, makeHalfSpace(), fReplaceAllBtn, makeHalfSpace(), fCloseBtn);
		searchPanel.add(new HBox(findRepLayout, textLayout, buttonLayout));

		searchPanel.add(makeHalfSpace());
		FJPanel optionsPanel = new FJPanel(new DictKey("Options"));
		optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.PAGE_AXIS));
		optionsPanel.add(fCaseCheck);
		optionsPanel.add(fWordCheck);
		optionsPanel.add(fPartialCheck);
		// spread the options out vertically so the help button ends up at the bottom, like a "conventional" help button
		optionsPanel.add(Box.createVerticalGlue());
		optionsPanel.add(new HBox(Box.createHorizontalGlue(), fHelpBtn));

		// empty margin around the search/options row and the result area
		Box ops = Box.createVerticalBox();
		ops.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		ops.add(new HBox(false, false, searchPanel, optionsPanel));
		ops.add(fResultScrollContent);

		getContentPane().add(ops);
	}

	/**
	 * Rebuilds the result display on the AWT dispatch thread
	 */
	final void updateResult()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// adjust runs on the new component before it is wrapped and added, so the current
				// filter applies from its first display; validate and pack then resize the dialog
				// to the new content.
				fResultScrollContent.removeAll();
				fCurrentResultComponent = getResultDisplayComponent(fChoice);
				adjust();
				fResultScrollContent.add(new JScrollPane(fCurrentResultComponent));
				validate();
				pack();
			}
		});
	}

	/**
	 * A rigid spacer of BoxConstants.HALF_SPACE; each call returns a new component because one
	 * Swing component cannot sit in two places.
	 */
	private Component makeHalfSpace()
	{
		return Box.createRigidArea(BoxConstants.HALF_SPACE);
	}

}
