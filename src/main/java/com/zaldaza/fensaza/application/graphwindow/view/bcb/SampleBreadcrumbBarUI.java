/*
 * Customizes a Flamingo breadcrumb bar for browsing a node tree. After the base class rebuilds its
 * buttons, updateComponents installs its own popup callback, which lists a crumb's PopNode
 * children, or the workspace's sample nodes for the root. It also gives each PopNode crumb a
 * gating-path tooltip, a shortened label and a popup-trigger menu of equivalent nodes. Buttons and
 * crumbs are matched by position: the inherited buttonStack is paired with the list from
 * getBreadcrumbItems, whose slot 0 is null for the root. Choosing an entry in either menu sends
 * the controller to that node.
 */
package com.zaldaza.fensaza.application.graphwindow.view.bcb;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWAction;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.FJImageIcon;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.bcb.BreadcrumbItem;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.internal.ui.bcb.BasicBreadcrumbBarUI;

public class SampleBreadcrumbBarUI extends BasicBreadcrumbBarUI {

	/**
	 * Used to reach the workspace's sample nodes for the root crumb, and to navigate when a menu
	 * entry is chosen.
	 */
	private AbstractGraphWinController controller;
	/**
	 * Text keys are looked up each time they are shown: UNGATED for an empty path, GATINGPATH as
	 * the tooltip title, and EQUIVALENTS as the header of the equivalents menu.
	 */
	private static final DictKey UNGATED = new DictKey("gw.breadcrumbbar.path.ungated");
	private static final DictKey GATINGPATH = new DictKey("gw.breadcrumbbar.path.prompt");
	private static final DictKey EQUIVALENTS = new DictKey("gw.breadcrumbbar.path.equivalents");


	public SampleBreadcrumbBarUI( AbstractGraphWinController controller ) {
		super();
		this.controller = controller;
	}

	/**
	 * Returns the inherited list itself, so callers see and change the bar's live buttons.
	 */
	public LinkedList<JCommandButton> getButtonStack() {
		return buttonStack;
	}

	/**
	 * Builds a fresh list that callers index by a button's position in buttonStack. Slot 0 is null
	 * for the root, followed by each BreadcrumbItem in modelStack in order, with other entries
	 * skipped. Example: two items give [null, item1, item2], and button 2 maps to item2.
	 */
	public LinkedList<BreadcrumbItem<AppNode>> getBreadcrumbItems() {
		LinkedList<BreadcrumbItem<AppNode>> breadcrumbItems = new LinkedList<BreadcrumbItem<AppNode>>();
		breadcrumbItems.add( null ); // root item has no node
		for( Object e : modelStack ){
			if( e instanceof BreadcrumbItem<?> ){
				breadcrumbItems.add( (BreadcrumbItem<AppNode>)e );
			}
		}
		return breadcrumbItems;
	}

	/**
	 * Configures popup display for items. Build up the popup panel just-in-time. The flamingo bar
	 * keeps its own version private, so updateComponents puts this one on every button that has a
	 * popup; the choices argument is not used, the branches are read when the popup opens.
	 */
	protected void configurePopupAction(final JCommandButton button, Object choices) {

		final PopupPanelCallback callback = new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {

				LinkedList<BreadcrumbItem<AppNode>>breadcrumbItems = getBreadcrumbItems();
			
				JCommandPopupMenu popup = new JCommandPopupMenu();
				// The item is looked up when the popup opens, so it reflects the bar's current
				// items. If the button is no longer in buttonStack, indexOf gives -1 and get
				// throws.
				final BreadcrumbItem<AppNode> item = breadcrumbItems.get( buttonStack.indexOf(button) );
				List<AppNode> branches = new ArrayList<AppNode>();

				// Null marks the root button, whose branches are the view's sample nodes; any
				// other crumb offers its own node's children.
				if( item == null ){
					// root item
					branches.addAll( controller.getWorkspace().getView().getSampleNodes() );
				}else {
					branches.addAll( item.getData().getChildren() );
				}
				for( AppNode branch : branches ){
					// Only PopNode branches become entries, so a crumb with no PopNode children
					// opens an empty menu.
					if( branch instanceof PopNode ){
						PopNode popNode = (PopNode)branch;
						// The action defers navigation to the event thread, after the menu has
						// handled the click.
						FJCommandMenuButton menuButton = new FJCommandMenuButton( new NavigatePopNodeAction( GWCommand.NAVIGATE_TO_NODE, controller, popNode) );
						Icon icon = FJIconUtil.getIconForNode(popNode);
						setMenuButtonIcon(menuButton, icon);
						menuButton.setText(popNode.getName());

						popup.addMenuButton(menuButton);
					}
				}
				return popup;
			}
		};
		button.setPopupCallback( callback );
	}

	/**
	 * Menu buttons take resizable icons; a plain image icon is wrapped, shown at 16 pixels.
	 */
	private static void setMenuButtonIcon(FJCommandMenuButton menuButton, Icon icon) {
		// An icon that is neither resizable nor an ImageIcon, including null, leaves the button
		// with no icon.
		ResizableIcon ri = null;
		if (icon instanceof ResizableIcon)
			ri = (ResizableIcon) icon;
		else if (icon instanceof ImageIcon)
			ri = new FJImageIcon(((ImageIcon) icon).getImage());
		if (ri == null)
			return;
		// The icon is fixed at 16 by 16 pixels, whatever its source size.
		ri.setDimension(new Dimension(16, 16));
		menuButton.setIcon(ri);
	}


	@Override
	public synchronized void updateComponents()
	{
		super.updateComponents();
		// Replaces the callbacks the base class has just installed, but only on buttons that
		// received one, so buttons without a popup stay without one.
		for( JCommandButton button : buttonStack ){
			if( button.getPopupCallback() != null )
				configurePopupAction( button, null );
		}
		final LinkedList<BreadcrumbItem<AppNode>> breadcrumbItems = getBreadcrumbItems();

		// Second pass over the buttons, which decorates them from the same position-aligned item
		// list.
		for( final JCommandButton button : buttonStack ){
			final BreadcrumbItem<AppNode> item = breadcrumbItems.get( buttonStack.indexOf(button) );
			if( item == null  ){ // root item
				continue;
			}
			
			final AppNode fData = item.getData();
			// Only PopNode crumbs get the popup listener, the tooltip and the label changes.
			if( fData instanceof PopNode == false ) continue;

			button.addMouseListener(new MouseAdapter(){
				@Override
				public void mousePressed(MouseEvent e) {
					// Both press and release are checked because which of them is the popup
					// trigger depends on the platform.
					maybeDoPopup(e);
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					maybeDoPopup(e);
				}


				private void maybeDoPopup( MouseEvent e ){

					if( e.isPopupTrigger() ){

						if( fData instanceof PopNode == false ) return; 
						showPopup( e, (PopNode)fData);
					}

				}
			});

			String title = ((PopNode)fData).getName();
			RichTooltip tip = new RichTooltip();
			tip.setTitle( GATINGPATH.lookup() );
			buildGatingTooltip( (PopNode)fData, tip );
			button.setActionRichTooltip(tip);
			// Example: a 20-character name becomes its first 16 characters plus "...", 19
			// characters in all. Names of 16 or fewer keep their current text.
			if( title.length() > 16 ) {
				button.setText( title.substring( 0, 16) + "...");
			}
			// Sample crumbs show no text at all, which overrides any truncation above.
			if( fData instanceof SampleNode ) {
				button.setText( "" );
			}
			
		}

	}

	/**
	 * Each path element becomes one section: ▼ before each element except the last, and ► before
	 * the last. Example: [A, B, C] gives "▼ A", "▼ B", "► C". Calling next before hasNext is safe
	 * here only because the path has already been found non-empty.
	 */
	private void buildGatingTooltip( PopNode fData, RichTooltip tip) {
		List<String> fullPath = fData.getPath();
		if( fullPath.isEmpty() ){
			tip.addDescriptionSection( UNGATED.lookup() );
		}else{
			Iterator<String> i = fullPath.iterator();
			while( true ) {
				String s = i.next();
				if( !i.hasNext() ){
					tip.addDescriptionSection( "\u25ba " + s );
					break;
				}
				tip.addDescriptionSection( "\u25bc " + s );				
			}
		}
	}


	/**
	 * Lists the nodes the node manager reports as equivalent to inNode for its full path; choosing
	 * one navigates there.
	 */
	public void showPopup(MouseEvent e, final PopNode inNode){


		FJPopupMenu popup = new FJPopupMenu();
		List<AppNode> equivalentNodes = inNode.getWorkspace().getNodeMgr().getEquivalentNodes( inNode, inNode.getFullPath() );

		// With no equivalents, no menu appears.
		if( equivalentNodes.size() < 1 ) return;


		// The header entry is painted by hand: the text is black, in the bold default label font,
		// starting 32 pixels in, with its baseline one line height down.
		FJMenuItem menu = new FJMenuItem( EQUIVALENTS.lookup() ){
			@Override
			protected final void paintComponent(Graphics g) {
				Graphics2D g2d = (Graphics2D)g;
				g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints. VALUE_TEXT_ANTIALIAS_LCD_HRGB);
				int h = (int)g2d.getFontMetrics().getLineMetrics(this.getText(), g2d).getHeight();
				int x = 32;
				int y = h;
				g2d.setColor( Color.black );
				final Font font = new Font(new JLabel().getFont().getName(), Font.BOLD, new JLabel().getFont().getSize());
				g2d.setFont(font);
				g2d.drawString(this.getText(), x, y);
			};
		};
		// Adds 5 pixels of space below the header, before the separator.
		menu.setBorder( BorderFactory.createEmptyBorder(0,0,5,0) );
		popup.add( menu );
		popup.add( new JSeparator() );

		for( final AppNode sib : equivalentNodes ){
			if(sib instanceof PopNode) {
				FJMenuItem item = new FJMenuItem();
				// Entries from the same sample as the clicked crumb are shown in italics.
				if( sib.getSample().equals(inNode.getSample()) ){
					item.setFont( new Font(item.getFont().getName(), Font.ITALIC, item.getFont().getSize()) );
				}
				// Every entry carries the clicked node's icon, not the icon of its own node.
				item.setIcon(FJIconUtil.getIconForNode(inNode));

				item.addActionListener( new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						if( sib instanceof PopNode ){
							PopNode popNode = (PopNode)sib;
							// Choosing the node that is already shown does nothing.
							if( popNode.equals(inNode) ) return; // don't do anything
							controller.gotoNode( popNode );
						}
					}
				});
				String text = "";
				text += sib.getSample().getName();
				// For a sample crumb, an entry is just the sample name; otherwise it reads "sample
				// : node", e.g. "S1 : N".
				if( !( inNode instanceof SampleNode )){
					text += " : "  + sib.getName() ;
				}
				item.setText( text );
				popup.add( item );
			}
		}


		MenuScroller.setScrollerFor(  popup, 15, 40, 1, 0 );

		// The menu opens 20 pixels below the top-left corner of the pressed component; a source
		// that is not a component shows nothing.
		if( e.getSource() instanceof Component ){
			popup.show((Component)e.getSource(), 0, 20);
		}
	}

	/**
	 * A menu action that remembers one target node and navigates the controller to it when run.
	 */
	private class NavigatePopNodeAction extends GWAction {
		private static final long serialVersionUID = 1L;
		private PopNode fNode;

		public NavigatePopNodeAction( ActionCommand command, AbstractGraphWinController controller, PopNode node ){
			super(command, controller);
			this.fNode = node;
		}

		@Override public void doAction( ActionEvent e ){

			// Navigation is queued on the event thread rather than run inside the action call.
			SwingUtilities.invokeLater( new Runnable(){
				@Override public void run() {
					controller.gotoNode( fNode );
				}
			});
		}

		/**
		 * Supplies the target node's name as extra information for the action.
		 */
		public String addLoggableExtraInfo() {
			return fNode.getName();
		}
	}

}
