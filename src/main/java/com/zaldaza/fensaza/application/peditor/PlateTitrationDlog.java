/*
 * A dialog that collects a keyword name, a starting value, a repeat count, a multiplier and an
 * increment, and fills a series of values across the editor's plate. The constructor builds the
 * fields and footer buttons, lays them out, and shows the dialog. Both fill buttons share one
 * action handler. It packs the field values into a "Series" element with a direction flag and
 * passes it to the plate's fillSeries. A key listener on the keyword field enables or disables
 * both fill buttons as the user types.
 */
package com.zaldaza.fensaza.application.peditor;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJTitledBorder;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class PlateTitrationDlog extends FJDialog
{
	static DictKey Title = new DictKey("dlog.mismatch.title");
	/**
	 * This is plain HTML text shown in a label, not a dictionary key like the constants around it.
	 */
	static String Explanation = "<html>Enter the starting concentration, the number of repetitions, and the dilution (as a multiplier) between steps. </html> ";
	static DictKey HELPTIP = new DictKey("dlog.mismatch.help.tooltip");
	static DictKey OFF = new DictKey("dlog.mismatch.off");
	static DictKey NEWTIP = new DictKey("dlog.mismatch.new.tooltip");
	static DictKey SAVE = new DictKey("Save");
	static DictKey FILLDOWN = new DictKey("plat.plate.fill.down");
	static DictKey FILLRIGHT = new DictKey("plat.plate.fill.right");
	static DictKey CANCEL = new DictKey("dlog.mismatch.cancel");

	static DictKey EXISTINGTIP = new DictKey("dlog.mismatch.existing.tooltip");
	static DictKey CANCELTIP = new DictKey("dlog.mismatch.cancel.tooltip");

	private static final long serialVersionUID = 1L;

	/**
	 * These are kept as fields because the key listener and setKeywordName enable and disable them
	 * after construction.
	 */
	private FJButton filldown, fillright;

	/**
	 * Supplies the parent frame, the workspace formatter used by FixedSizeTextField, and the plate
	 * that receives the series.
	 */
	PlateEditor fPlateEditor;

	private static final int SPACER = 5;
	private static final DictKey EQUATION = new DictKey("dlog.platetitration.grouptitle");
	private static final DictKey STARTINGVALUE = new DictKey("dlog.platetitration.startvalue");
	private static final DictKey REPEATS = new DictKey("dlog.platetitration.repeats");

	private static final DictKey DILUTIONMULTIPIER = new DictKey("dlog.platetitration.multiplier");
	private static final DictKey SEQUENCE_ADDER = new DictKey("dlog.platetitration.sequenceadder");

	private FJLabel nameLabel;
	private FJLabel startingValueLabel;
	private FJLabel repeaterLabel;
	private FJLabel adderLabel;
	private FJLabel multiplierLabel;
	private FixedSizeTextField startingValueField;
	private FixedSizeTextField adderField;
	private FixedSizeTextField multiplierField;
	private RangedIntegerTextField repeaterField;
	private JTextField nameFld;

	public PlateTitrationDlog(PlateEditor fPlateEditor)
	{
		super(fPlateEditor.getRibbonFrame(), new DictKey("Fold Dilution Keyword Generator"), true);

		// This must be assigned before initComponents, because each FixedSizeTextField constructor
		// reads fPlateEditor to get the workspace formatter.
		this.fPlateEditor = fPlateEditor;

		// The fields must exist before makeEquationTextBox places them. The key listener reads
		// filldown and fillright only when a key is released, so assigning those buttons
		// afterwards is fine.
		initComponents();

		FJButton help = GuiFactory.makeButton(makeAction(StringDefs.HelpItem));
		filldown = GuiFactory.makeButton(makeAction(FILLDOWN));
		fillright = GuiFactory.makeButton(makeAction(FILLRIGHT));
		FJButton cancel = GuiFactory.makeButton(makeAction(CANCEL));

		// Clearing the text would leave Swing's default action command blank. Setting the command
		// explicitly lets doAction's equality test against the help key still match.
		if (HomeEnv.isMac())
		{ // use the native mac help button
			help.putClientProperty("JButton.buttonType", "help");
			help.setText("");
			help.setActionCommand(StringDefs.HelpItem.getKeyString());
		}

		JComponent[] left = { help };
		JComponent[] right = { cancel, filldown, fillright };
		DialogFooter footer = new DialogFooter(left, right, true, filldown, true);

		Box box = Box.createVerticalBox();
		FJLabel explain = new FJLabel(Explanation);
		explain.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		box.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));
		box.add(explain);
		box.add(makeEquationTextBox());
		box.add(Box.createVerticalGlue());
		box.add(footer);

		setContentPane(box);
		setSize(new Dimension(300, 230));
		// pack sizes the window from its contents' preferred sizes, so centering afterwards uses
		// the final size.
		pack();

		WindowManager.centerOnFrame(this, fPlateEditor.getRibbonFrame());
		this.setResizable(false);
		setVisible(true);

	}

	/**
	 * Every button gets an action whose command is the key string, and they all share this
	 * handler. A command that matches none of the three tests, such as the cancel key's, does
	 * nothing here.
	 */
	public FJAction makeAction(DictKey key)
	{
		return new FJAction(key.getKeyString(), null)
		{
			public void doAction(ActionEvent e)
			{
				String ac = e.getActionCommand();
				if (FILLDOWN.match(ac))
				{
					fillSeries(true);
				}
				if (FILLRIGHT.match(ac))
				{
					fillSeries(false);
				}
				if (StringDefs.HelpItem.getKeyString().equals(ac))
					Help.help("experiment-based-platforms/plate-editor/plate-editor-titration/");
			}
		};
	}

	private void initComponents()
	{
		// This is the default keyword text, including a micro sign.
		nameFld = new JTextField("Concentration (\u00B5g/ml)");
		GuiFactory.setSizes(nameFld, new Dimension(300, 28));
		nameFld.addKeyListener(new KeyAdapter()
		{
			// the field text is only updated after the key is pressed
			public void keyReleased(KeyEvent keyEvent)
			{
				// Trimming means a name of only spaces, such as "  ", gives length 0 and disables
				// both fill buttons.
				boolean b = getKeywordName().trim().length() > 0;
				filldown.setEnabled(b);
				fillright.setEnabled(b);
			}
		});

		nameLabel = new FJLabel("Keyword:");

		startingValueLabel = new FJLabel(STARTINGVALUE);
		startingValueField = new FixedSizeTextField("1", 4);

		repeaterLabel = new FJLabel(REPEATS);
		// Built with the arguments 1 and 8, then set to 1 on the next line.
		repeaterField = new RangedIntegerTextField(1, 8);
		repeaterField.setValue(1.0);
		GuiFactory.setSizes(repeaterField, new Dimension(40, 24));

		multiplierLabel = new FJLabel(DILUTIONMULTIPIER);
		// The multiplier defaults to 1 and the adder to 0, both in 4-column fields.
		multiplierField = new FixedSizeTextField("1", 4);

		adderLabel = new FJLabel(SEQUENCE_ADDER);
		adderField = new FixedSizeTextField("0", 4);

	}

	/**
	 * Reads the four numeric fields and stores them, with the untrimmed keyword text, as
	 * attributes of a new "Series" element.
	 */
	private SElement getElement()
	{
		double start = startingValueField.getDouble();
		int repeats = repeaterField.getInt();
		double multiplier = multiplierField.getDouble();
		double increment = adderField.getDouble();

		SElement s = new SElement("Series");
		s.setString("attribute", nameFld.getText());
		s.setDouble("start", start);
		s.setInt("repeats", repeats);
		s.setDouble("multiplier", multiplier);
		s.setDouble("increment", increment);
		return s;
	}

	/**
	 * down is true for the fill-down button and false for fill-right. The plate's fillSeries reads
	 * it from the element.
	 */
	private void fillSeries(boolean down)
	{
		SElement s = getElement();
		s.setBool("down", down);
		fPlateEditor.getPlate().fillSeries(s);
	}

	/**
	 * Builds four left-packed rows: keyword, start, repeats, and then multiplier and adder side by
	 * side.
	 */
	private Box makeEquationTextBox()
	{
		final Box eqBox = new ClearBox(BoxLayout.Y_AXIS);
		final EmptyBorder eb = new EmptyBorder(SPACER, SPACER, SPACER, SPACER);
		final FJTitledBorder tb = new FJTitledBorder(EQUATION);

		// The empty border pads outside the titled frame.
		eqBox.setBorder(new CompoundBorder(eb, tb));

		ClearBox row = new ClearBox(BoxLayout.X_AXIS);
		row.addWithSpace(SPACER, nameLabel);
		row.addWithSpace(SPACER, nameFld);
		// Trailing glue takes the spare width so the label and field stay at the left.
		row.add(Box.createHorizontalGlue());
		eqBox.add(row);

		row = new ClearBox(BoxLayout.X_AXIS);
		row.addWithSpace(SPACER, startingValueLabel);
		row.addWithSpace(SPACER, startingValueField);
		row.add(Box.createHorizontalGlue());
		eqBox.add(row);

		row = new ClearBox(BoxLayout.X_AXIS);
		row.addWithSpace(SPACER, repeaterLabel);
		row.addWithSpace(SPACER, repeaterField);
		row.add(Box.createHorizontalGlue());
		eqBox.add(row);

		row = new ClearBox(BoxLayout.X_AXIS);
		row.addWithSpace(SPACER, multiplierLabel);
		row.addWithSpace(SPACER, multiplierField);
		row.addWithSpace(SPACER, adderLabel);
		row.addWithSpace(SPACER, adderField);
		row.add(Box.createHorizontalGlue());
		eqBox.add(row);

		eqBox.add(Box.createVerticalStrut(SPACER));

		return eqBox;
	}

	String getKeywordName()
	{
		return nameFld.getText();
	}

	/**
	 * Enables both buttons whenever the name is non-empty, without the trim that the key listener
	 * applies.
	 */
	void setKeywordName(String name)
	{
		nameFld.setText(name);

		boolean b = name.length() > 0;

		filldown.setEnabled(b);
		fillright.setEnabled(b);
	}

	/**
	 * A utility for adding a vertical space between 2 components in a Box
	 */
	private class VertBox extends ClearBox
	{
		private static final long serialVersionUID = 1L;

		protected VertBox(JComponent one, JComponent two)
		{
			super(BoxLayout.Y_AXIS);

			one.setAlignmentX(JComponent.CENTER_ALIGNMENT);
			two.setAlignmentX(JComponent.CENTER_ALIGNMENT);
			add(one);
			// A fixed strut followed by glue keeps at least SPACER pixels between the two
			// components and shares any extra height above and below the second one.
			add(Box.createVerticalStrut(SPACER));
			add(Box.createVerticalGlue());
			add(two);
			add(Box.createVerticalGlue());
		}
	}

	/**
	 * A class for horizontal and vertical Boxes that should be see through.
	 */
	protected class ClearBox extends Box
	{
		private static final long serialVersionUID = 1L;

		/**
		 * @param orient
		 *            BoxLayout.X_AXIS or BoxLayout.Y_AXIS
		 */
		protected ClearBox(int orient)
		{
			super(orient);
			// Not opaque, so the box paints no background of its own and the parent's shows
			// through.
			setOpaque(false);
		}

		/**
		 * Add with space
		 * 
		 * @param space
		 *            A length for Box.createHorizontalStrut()
		 */
		public void addWithSpace(int space, JComponent c)
		{
			// A null component is skipped entirely, with no strut added.
			if (c == null)
				return;
			add(Box.createHorizontalStrut(space));
			add(c);
		}
	}

	private class FixedSizeTextField extends RangedDoubleTextField
	{
		private static final long serialVersionUID = 1L;

		protected FixedSizeTextField(String text, int size)
		{
			this(text, size, true);
		}

		protected FixedSizeTextField(String text, int size, boolean isSignificant)
		{
			super(fPlateEditor.getWorkspace().getFormatter());
			setColumns(size);
			setText(text);
			// Capping the maximum at the preferred size stops BoxLayout from stretching the field
			// across the row.
			setMaximumSize(getPreferredSize());
		}
	}

}
