/*
 * Ribbon button whose popup lets the user pick a color and reports picks to its action. A
 * confirmed pick, from the palette or the MORE dialog, stores the color, repaints the square icon
 * and sends an event with SELECT_ACTION_ID; hovering swatches while Shift is held, if rollover is
 * enabled, stores the hovered color in rollColor and sends ROLLOVER_ACTION_ID so the action can
 * preview it. The key listener keeps shiftDown current only while the popup is showing, and the
 * popup is built anew each time it opens.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JColorSelectorPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

public class FJColorSelectorCommandButton extends FJCommandButton
{
	/**
	 * Last confirmed color; rollColor is what a rollover event should preview and is reset to this
	 * on a null rollover.
	 */
	private Color fColor;
	private Color rollColor;
	private Color fDefaultColor; 
	/**
	 * Written by the key listener and read by onColorRollover; it keeps its last value while no
	 * popup is showing.
	 */
	public boolean shiftDown = false;
	private boolean fRolloverEnabled;
	private ActionEvent rolloverAE;
	private ActionEvent selectAE;

	/**
	 * IDs put on the two cached ActionEvents so the action can tell a confirmed pick from a
	 * preview.
	 */
	public static final int SELECT_ACTION_ID = 0;
	public static final int ROLLOVER_ACTION_ID = 1;

	/**
	 * Changes the shown color and icon without notifying the action or touching rollColor.
	 */
	public void setColor(Color c)
	{
		fColor = c;
		setIcon(new FJSquareColorIcon(c));
	}

	public Color getColor()
	{
		return fColor;
	}
	
	public Color getRollColor()
	{
		return rollColor; 
	}
	
	public Color getDefaultColor(){
		return fDefaultColor; 
	}
	
	public void setRolloverEnabled(boolean enabled){
		fRolloverEnabled = enabled;
	}

	public FJColorSelectorCommandButton(FJAction action, Color defaultColor, boolean enableRollOver)
	{
		super(action);
		
		fRolloverEnabled = enableRollOver;
		
		fDefaultColor = defaultColor; 
		rollColor = fDefaultColor; 
		
		fColor = defaultColor;
		setEnabled(action.isEnabled());
		// POPUP_ONLY makes a click open the color popup rather than fire the action directly.
		setCommandButtonKind(CommandButtonKind.POPUP_ONLY);
		setDisplayState(CommandButtonDisplayState.MEDIUM);
		setIcon(new FJSquareColorIcon(fColor));

		selectAE = new ActionEvent(this, SELECT_ACTION_ID, fAction.getActionCmd());
		rolloverAE = new ActionEvent(this, ROLLOVER_ACTION_ID, fAction.getActionCmd());
		
		this.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (!getPopupModel().isPopupShowing())
					return;
				shiftDown = e.isShiftDown();
			}

			// A key release while the popup is open resends the rollover event with the current
			// rollColor.
			public void keyReleased(KeyEvent e)
			{
				if (!getPopupModel().isPopupShowing())
					return;
				shiftDown = e.isShiftDown();
				fAction.doAction(rolloverAE);
			}
		});

		final JColorSelectorPopupMenu.ColorSelectorCallback callback = new JColorSelectorPopupMenu.ColorSelectorCallback()
		{

			@Override
			public void onColorSelected(Color selectedColor)
			{
				fColor = selectedColor;
				setIcon(new FJSquareColorIcon(selectedColor));
				JColorSelectorPopupMenu.addColorToRecentlyUsed(selectedColor);
				fAction.actionPerformed(selectAE); 
			}

			@Override
			public void onColorRollover(Color rolloverColor)
			{
				// Without Shift a hovered swatch changes nothing; a null color resets rollColor to
				// fColor whether or not Shift is down.
				if (fRolloverEnabled && rolloverColor != null && shiftDown)
				{ 
					rollColor = rolloverColor;
					fAction.doAction(rolloverAE);
				}
				else if (fRolloverEnabled && rolloverColor == null)
				{ 
					rollColor = fColor;
					fAction.doAction(rolloverAE);
				}
			}
		};

		setPopupCallback(new PopupPanelCallback()
		{

			public JPopupPanel getPopupPanel(JCommandButton commandButton)
			{
				JColorSelectorPopupMenu result = new JColorSelectorPopupMenu(callback);

				Color[] predefinedThemeColors = new Color[] {ColorUtil.kColorOfNoFill, new Color(0, 0, 0),
				    new Color(160, 160, 160), new Color(16, 64, 128), new Color(80, 128, 192),
				    new Color(180, 80, 80), new Color(160, 192, 80), new Color(128, 92, 160),
				    new Color(80, 160, 208), new Color(255, 144, 64),};
				result.addColorSectionWithDerived("Theme", predefinedThemeColors);

				result.addColorSection("Standard", new Color[] {new Color(140, 0, 0), new Color(253, 0, 0),
				    new Color(255, 160, 0), new Color(255, 255, 0), new Color(144, 240, 144), new Color(0, 128, 0),
				    new Color(160, 224, 224), new Color(0, 0, 255), new Color(0, 0, 128), new Color(128, 0, 128)});

				result.addRecentSection("Recent");

				JCommandMenuButton moreButton = new JCommandMenuButton("MORE", null);
				moreButton.getActionModel().addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// The chooser dialog is opened later on the event thread, after the menu
						// button's action handling returns; cancelling it leaves the color
						// unchanged.
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								final Color chooseColor = JColorChooser.showDialog(FJColorSelectorCommandButton.this,
								    "Color chooser", fColor);
								if (chooseColor != null)
								{
									callback.onColorSelected(chooseColor);
									JColorSelectorPopupMenu.addColorToRecentlyUsed(chooseColor);
								}
							}
						});
					}
				});
				result.addMenuButton(moreButton);

				return result;
			}
		});
	}
}
