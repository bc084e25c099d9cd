package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.TextInputHandler;
import com.zaldaza.lib.gui.text.charsets.CommonGreek;
import com.zaldaza.lib.gui.text.charsets.GeometricShape;
import com.zaldaza.lib.gui.text.charsets.Sign;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJCommandButtonPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.Action;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

public class SpecialCharacterPopupCallback implements PopupPanelCallback
{
	private static final DictKey COMMONGREEK = new DictKey("le.specialcharacter.group.commongreek");
	private static final DictKey GEOSHAPES = new DictKey("le.specialcharacter.group.geoshapes");
	private static final DictKey SIGNS = new DictKey("le.specialcharacter.group.signs");
	private static final DictKey UNICODE_TIP_PREFIX = new DictKey("le.specialcharacter.unicode.prefix");
	private LEditor fLEditor;

	public SpecialCharacterPopupCallback(LEditor le)
	{
		fLEditor = le;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		FJCommandButtonPanel panel = new FJCommandButtonPanel(CommandButtonDisplayState.SMALL);
		panel.addButtonGroup(COMMONGREEK);
		for (CommonGreek g : CommonGreek.values())
			panel.addButtonToGroup(COMMONGREEK, createButton(g.getCommand(), g.getValue()));
		panel.addButtonGroup(SIGNS);
		for (Sign s : Sign.values())
			panel.addButtonToGroup(SIGNS, createButton(s.getCommand(), s.getValue()));
		panel.addButtonGroup(GEOSHAPES);
		for (GeometricShape s : GeometricShape.values())
			panel.addButtonToGroup(GEOSHAPES, createButton(s.getCommand(), s.getValue()));
		return new JCommandPopupMenu(panel, 8, 8);
	}

	private FJCommandButton createButton(String command, char unicodeValue)
	{
		FJAction a = fLEditor.getActionManager().get(command);
		if (a == null)
			a = new UnicodeAction(command, unicodeValue);
		a.setResizableIcon(new TextIcon(unicodeValue));
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.applyPattern("\\u0000");
		a.putValue(Action.SHORT_DESCRIPTION, String.format(UNICODE_TIP_PREFIX.lookup(), decimalFormat.format(unicodeValue)));
		FJCommandButton cb = new FJCommandButton(a);
		return cb;
	}

	private class UnicodeAction extends FJAction
	{
		private static final long serialVersionUID = 1L;
		char		fValue;

		public UnicodeAction(String command, char unicodeValue)
		{
			super(command, fLEditor.getActionManager());
			fValue = unicodeValue;
		}

		@Override
		public void doAction(ActionEvent e)
		{
			for (Fig fig : fLEditor.getEditor().getSelectedFigs())
			{
				if (fig instanceof TextInputHandler)
				{
					((TextInputHandler) fig).newInputText(this, Character.toString(fValue));
				}
			}
		}
	}

	private class TextIcon implements ResizableIcon
	{
		int	w, h;
		char fText;

		public TextIcon(char c)
		{
			fText = c;
		}

		@Override
		public void paintIcon(Component comp, Graphics g, int x, int y)
		{
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setColor(Color.black);
			g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			FontMetrics fm = g2.getFontMetrics();
			int sw = fm.charWidth(fText);
			int th = fm.getAscent() + fm.getDescent();
			g2.drawString(Character.toString(fText), (w - sw) / 2 + 6, th);
		}

		@Override
		public int getIconWidth()
		{
			return w;
		}

		@Override
		public int getIconHeight()
		{
			return h;
		}

		@Override
		public void setDimension(Dimension newDimension)
		{
			w = (int) newDimension.getWidth();
			h = (int) newDimension.getHeight();
		}
	}
}
