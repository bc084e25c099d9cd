/*
 * Builds a demonstration band with a styles gallery of thirty numbered toggle buttons split into
 * two streams, plus three plain style buttons. Each gallery button draws its index over a shared
 * icon and prints that index to standard output when invoked. The gallery popup gains save, clear
 * and apply entries that likewise only print a message, and nothing here touches the editor or its
 * documents.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.font_x_generic;
import com.zaldaza.lib.gui.icons.dove;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.StringValuePair;
import org.pushingpixels.flamingo.api.common.icon.DecoratedResizableIcon;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.internal.utils.RenderingUtils;

public class QuickStylesBand extends JRibbonBand
{
	private static final long	serialVersionUID	= 1L;

	public QuickStylesBand()
	{
		super("Quick Styles", new dove());
		this.setCollapsedStateKeyTip("ZS");
		this.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesRestrictive(this));
		
		// Sets how many gallery buttons are visible in the ribbon at each priority: one at LOW,
		// two at MEDIUM and two at TOP.
		Map<RibbonElementPriority, Integer> entriesMap = new HashMap<RibbonElementPriority, Integer>();
		entriesMap.put(RibbonElementPriority.LOW, 1);
		entriesMap.put(RibbonElementPriority.MEDIUM, 2);
		entriesMap.put(RibbonElementPriority.TOP, 2);
		
		List<StringValuePair<List<JCommandToggleButton>>> streamsList = 
				new ArrayList<StringValuePair<List<JCommandToggleButton>>>();
		List<JCommandToggleButton> firstStreamButtons = new ArrayList<JCommandToggleButton>();
		List<JCommandToggleButton> secondStreamButtons = new ArrayList<JCommandToggleButton>();
		
		// Creates thirty buttons, indices 0 to 29. The index is copied into a final local so the
		// anonymous decorator and listener can capture it.
		for (int i = 0; i < 30; i++)
		{
			final int index = i;
			
			font_x_generic resizableIcon = new font_x_generic();
			
			DecoratedResizableIcon decoIcon = new DecoratedResizableIcon(resizableIcon,
					new DecoratedResizableIcon.IconDecorator[] { new DecoratedResizableIcon.IconDecorator() {
						public void paintIconDecoration(Component comp, Graphics g, final int x,
								final int y,int w, int h) {
							// Draws on a copy of the graphics context and disposes of it, so the
							// colour and font changes do not leak to the caller.
							final Graphics2D g2 = (Graphics2D) g.create();
							g2.setColor(Color.black);
							RenderingUtils.installDesktopHints(g2);
							g2.setFont(UIManager.getFont("Label.font"));
							// The index sits two pixels in from the left edge with its baseline
							// two pixels above the bottom; for a 32-pixel icon at (0,0) that is
							// (2, 30).
							g2.drawString("" + index, x + 2, y + h - 2);
							g2.dispose();
						}
					} });

			JCommandToggleButton commandToggleButton = new JCommandToggleButton("Style " + i,
					decoIcon);
			// Only Style 1 starts selected.
			if (i == 1) {
				commandToggleButton.getActionModel().setSelected(true);
			}
			commandToggleButton.setName("Index " + i);
			
			commandToggleButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.out.println("Invoked action on " + index);
				}
			});
			
			// Indices 0 to 9 go to the Styles stream and 10 to 29 go to Extended Styles, giving 10
			// and 20 buttons.
			if (i < 10)
				firstStreamButtons.add(commandToggleButton);
			else
				secondStreamButtons.add(commandToggleButton);
		}

		streamsList.add(new StringValuePair<List<JCommandToggleButton>>("Styles",
				firstStreamButtons));
		streamsList.add(new StringValuePair<List<JCommandToggleButton>>("Extended Styles",
				secondStreamButtons));

		// The gallery popup shows at most three columns and three visible rows of buttons, and the
		// gallery itself has TOP priority.
		addRibbonGallery("Styles", streamsList, entriesMap, 3, 3, RibbonElementPriority.TOP);

		// The callback runs each time the gallery popup is about to be shown and appends three
		// menu buttons to the menu it receives.
		this.setRibbonGalleryPopupCallback("Styles", new RibbonGalleryPopupCallback() 
		{
			public void popupToBeShown(JCommandPopupMenu jcpm) 
			{
				JCommandMenuButton mb = new JCommandMenuButton("Save Selection", 
						new EmptyResizableIcon(16));
				mb.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) {
						System.out.println("Save Selection activated");
					}
				});
				mb.setActionKeyTip("SS");
				jcpm.addMenuButton(mb);
				mb = new JCommandMenuButton("Clear Selection", 
						new EmptyResizableIcon(16));
				mb.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) {
						System.out.println("Clear Selection activated");
					}
				});
				mb.setActionKeyTip("SC");
				jcpm.addMenuButton(mb);
				// A separator sets the two selection commands apart from Apply Styles.
				jcpm.addMenuSeparator();
				
				JCommandMenuButton mb2 = new JCommandMenuButton("Apply Styles",new font_x_generic());
				mb2.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						System.out.println("Apply Styles activated");
					}
				});
				mb2.setActionKeyTip("SA");
				jcpm.addMenuButton(mb2);
			}
		});
		// L is the key tip that expands the Styles gallery.
		setRibbonGalleryExpandKeyTip("Styles","L");
		
		JCommandButton b = new JCommandButton("Styles1",new font_x_generic());
		b.setActionKeyTip("SA");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);
		
		b = new JCommandButton("Styles2",new font_x_generic());
		b.setActionKeyTip("SB");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);
		// Styles2 is added disabled, so it shows but cannot be invoked.
		b.setEnabled(false);
		
		b = new JCommandButton("Styles3",new font_x_generic());
		b.setActionKeyTip("SC");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);

	}
}
