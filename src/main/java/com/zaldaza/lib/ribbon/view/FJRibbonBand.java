/*
 * Base class for ribbon bands whose title, collapsed key tip and help link all come from an enum
 * band command. Shared factory methods build its command, popup, toggle and color buttons and
 * attach key tips and frame accelerators to them. When the band is not locked and the preferences
 * allow ribbon editing, the band is its own drag source. Dragging paints a ghost image of the band
 * onto the frame's glass pane; a successful drop reloads the ribbon tasks, and a failed drop runs
 * the remove action. Subclasses supply the ribbon, the drop listener, the transferable and the
 * lock state.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.gui.FJRibbonUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.help_browser;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JScrollablePanel;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelManager;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.flamingo.api.ribbon.resize.BaseRibbonBandResizePolicy;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.IconRibbonBandResizePolicy;
import org.pushingpixels.flamingo.internal.ui.ribbon.BasicRibbonUI;

public abstract class FJRibbonBand<T extends Enum<T>, B extends Enum<B>> extends JRibbonBand implements DragGestureListener, DragSourceListener, DragSourceMotionListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * This field is read during construction for the ribbon editing preference, so it must be
	 * assigned before installDnD runs.
	 */
	protected final SWorkspace fWorkspace;
	/**
	 * Shared spacer instance; each call to addRibbonComponentSpacer adds a new spacer instead.
	 */
	private static final FJRibbonComponent spacer = new FJRibbonComponent(new FJLabel());

	/**
	 * Each call adds a fresh empty label, because one Swing component can have only one parent.
	 */
	public void addRibbonComponentSpacer()
	{
		addRibbonComponent(new FJRibbonComponent(new FJLabel()));
	}

	/**
	 * These enum keys are fixed at construction; the band command's string also drives the title
	 * lookup, the key tip and the help link.
	 */
	protected B fBandCommand;
	protected T fTaskCommand;
	/**
	 * Created only by installDnD; it stays null when the band is locked or ribbon editing is off.
	 */
	private DragSource dragSource;
	/**
	 * Run when a drop fails; it is set only in the constructor's unlocked branch, the same branch
	 * that can make the band draggable.
	 */
	private FJAction fRemoveAction;
	/**
	 * Border held at the end of construction; the drag ghost is painted with it rather than with
	 * any border applied later.
	 */
	private Border defaultBorder;
	private JFrame fParentWin;
	/**
	 * Snapshot of the band shown while dragging; it is flushed and cleared when the drag ends.
	 */
	private BufferedImage cachedGhostImage;

	public T getTaskCommand()
	{
		return fTaskCommand;
	}

	public B getBandCommand()
	{
		return fBandCommand;
	}

	public JFrame getParentFrame()
	{
		return fParentWin;
	}

	protected final FJAction getHelpAction()
	{
		// Maps the band command to a help page path; for example, ws.ribbon.band.x becomes
		// workspaces-and-samples/ribbons-and-tabs/ws-ribbon-band-x. A command that passes none of
		// the prefix tests is used as the link unchanged.
		String actionCmd = fBandCommand.toString();
		String link = actionCmd;
		if (actionCmd.startsWith("ws.ribbon.band"))
			link = "workspaces-and-samples/ribbons-and-tabs/" + actionCmd.replaceAll("\\.", "-");
		if (actionCmd.startsWith("te.ribbon.band") && actionCmd.contains("ribbon-band"))
			link = "tabular-reports/ribbons-and-tabs/" + actionCmd.replaceAll("\\.", "-");
		if (actionCmd.startsWith("le.ribbon.band") && actionCmd.contains("ribbon-band"))
			link = "graphical-reports/ribbons-and-tabs/" + actionCmd.replaceAll("\\.", "-");

		return new HelpAction(link);
	}

	public FJRibbonBand(B bandCommand, T taskCommand, ResizableIcon icon, SWorkspace workspace, JFrame parentWin)
	{
		// Delegates with a null process launch listener; the other arguments are only reordered.
		this(bandCommand, taskCommand, null, workspace, icon, parentWin);

	}

	public FJRibbonBand(B bandCommand, T taskCommand, ActionListener processLaunchListener, SWorkspace workspace, ResizableIcon icon, JFrame parentWin)
	{
		// The title is the localized text of the band command's key, and the collapsed key tip
		// uses the same key followed by .mnemonic.
		super(new DictKey(bandCommand.toString()).lookup(), icon, processLaunchListener);

		setCollapsedStateKeyTip(new DictKey(bandCommand.toString() + ".mnemonic").lookup());

		// These fields are set before the steps below call overridable methods. At that point the
		// subclass fields are not yet initialised, so isLocked, getRemoveAction, getRibbon and
		// getDropTargetListener must not depend on them.
		fWorkspace = workspace;
		fParentWin = parentWin;
		fTaskCommand = taskCommand;
		fBandCommand = bandCommand;

		// The policies are ordered from the full layout, through the mirrored layout, to the
		// collapsed icon form.
		setResizePolicies(Arrays.asList(new BaseRibbonBandResizePolicy[] {
		    new CoreRibbonResizePolicies.None(getControlPanel()),
		    new CoreRibbonResizePolicies.Mirror(getControlPanel()),
		    new IconRibbonBandResizePolicy(this.getControlPanel()) }));

		if (!isLocked())
		{
			fRemoveAction = getRemoveAction();
			installDnD(getRibbon());
		}

		// A right click opens a one-item menu at the click point that leads to this band's help
		// page.
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				if (e.getButton() == MouseEvent.BUTTON3)
				{
					// Creating a popup menu on right click on a band
					FJPopupMenu popupMenu = new FJPopupMenu();
					FJMenuItem helpPage = new FJMenuItem(getHelpAction());

					ResizableIcon icon = new help_browser();
					icon.setDimension(new Dimension(16, 16));

					helpPage.setIcon(icon);
					helpPage.setText(StringDefs.HELP.lookup());
					popupMenu.add(helpPage);
					popupMenu.show(FJRibbonBand.this, e.getX(), e.getY());
				}
			}
		});

		defaultBorder = this.getBorder();
		this.setOpaque(false);
	}

	private void installDnD(JRibbon ribbon)
	{
		// The band becomes draggable only when the constructor's lock check and this preference
		// both allow editing.
		if (!fWorkspace.getPrefs().canEditRibbons())
			return;

		dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
		dragSource.addDragSourceMotionListener(this);

		// This assumes the ribbon uses a BasicRibbonUI; with any other UI the cast throws.
		BasicRibbonUI ribbonUI = (BasicRibbonUI) ribbon.getUI();

		// Reflection hack to set a new drop target
		JScrollablePanel bandScrollablePanel = null;
		JScrollablePanel bandTaskScrollablePanel = null;

		try
		{
			// Reading the UI's private band panel lets drops anywhere over the bands reach the
			// subclass's drop listener. If the field cannot be read, the drag source stays
			// installed but no drop target is set.
			Field prop = BasicRibbonUI.class.getDeclaredField("bandScrollablePanel");
			prop.setAccessible(true);
			bandScrollablePanel = (JScrollablePanel) prop.get(ribbonUI);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}

		DropTarget newDropTarget = new DropTarget(bandScrollablePanel, getDropTargetListener());
		bandScrollablePanel.setDropTarget(newDropTarget);
	}

	protected final FJCommandButton addCommandButtonAction(FJAction action, FJRibbonBand<?, ?> thisBand)
	{
		// A null action is logged and returns null without adding anything.
		if (action == null)
		{
			Debug.println("Null action passed to addCommandButtonAction");
			return null;
		}

		PopupPanelCallback popupPanelCallback = action.getPopupPanelCallback();

		FJCommandButton button = null;

		// With no popup callback the button is a plain action button; otherwise it is a popup
		// button whose panel comes from the action's callback.
		if (popupPanelCallback == null)
			button = makeFJCommandButton(action, thisBand, false);
		else
		{
			//create the button
			button = makeFJPopupButton(action, thisBand);
			//set the popup panel callback
			button.setPopupCallback(popupPanelCallback);
		}
		// The action's priority decides which size the button takes within the band.
		addCommandButton(button, action.getPriority());
		return button;
	}

	protected final FJCommandButton addPopupButtonAction(FJAction action, FJRibbonBand<?, ?> fJRibbonBand)
	{
		// A null action makes makeFJCommandButton return null; that is logged here, and nothing is
		// added.
		FJCommandButton button = makeFJPopupButton(action, fJRibbonBand);
		if (button == null)
			Debug.println("Null action passed to addPopupButtonAction");
		else
			addCommandButton(button, action.getPriority());
		return button;
	}

	protected final FJCommandToggleButton addCommandToggleButtonAction(FJAction action, FJRibbonBand<?, ?> thisBand)
	{
		// A null action returns null without logging, unlike the two methods above.
		if (action == null)
			return null;
		FJCommandToggleButton button = makeFJCommandToggleButton(action, thisBand);
		addCommandButton(button, action.getPriority());

		return button;
	}

	protected final FJCommandButton makeFJCommandButton(FJAction action, FJRibbonBand<?, ?> fJRibbonBand, boolean popup)
	{
		if (action == null)
		{
			System.err.println("null action added to band: " + fJRibbonBand.toString());
			return null;
		}

		FJCommandButton button = new FJCommandButton(action);

		// A popup button keeps a clickable main action only when the action asks for it; otherwise
		// the whole button opens the popup.
		if (popup)
			button.setCommandButtonKind(action.isActionPopupDefault() ? JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION
					: JCommandButton.CommandButtonKind.POPUP_ONLY);

		loadButton(button, action, fJRibbonBand, popup);

		return button;
	}

	protected final FJCommandButton makeFJPopupButton(FJAction action, FJRibbonBand<?, ?> fJRibbonBand)
	{
		FJCommandButton button = makeFJCommandButton(action, fJRibbonBand, true);
		if (button == null)
			return button;
		FJRibbonUtil.fixCommandButtonTooltip(button);
		return button;
	}

	protected final FJCommandToggleButton makeFJCommandToggleButton(FJAction action, FJRibbonBand<?, ?> thisBand)
	{
		FJCommandToggleButton tgglButton = new FJCommandToggleButton(action);

		// Loaded as a non-popup, so on an FJRibbonFrame its accelerator is always registered.
		loadButton(tgglButton, action, thisBand, false);

		return tgglButton;
	}

	protected final FJColorSelectorCommandButton makeFJColorSelectorCommandButton(FJAction action, FJRibbonBand<?, ?> thisBand, Color currentColor, boolean textApplyButton)
	{
		FJColorSelectorCommandButton button = new FJColorSelectorCommandButton(action, currentColor, textApplyButton);
		// Loaded as a popup, so it gets an accelerator only when the action's popup default is
		// set.
		loadButton(button, action, thisBand, true);
		FJRibbonUtil.fixCommandButtonTooltip(button);
		return button;
	}

	protected final FJRibbonComponent makeFJRibbonComponent(FJAction action, JComponent label)
	{
		FJRibbonComponent ribbonComponent = new FJRibbonComponent(action.getResizableIcon(), action.getActionCmd(), label);

		if (label instanceof AbstractButton)
		{
			// The key tip is the band's collapsed key tip followed by the mnemonic key's text; for
			// example, tip B and mnemonic VK_S give BS. With no mnemonic the component gets no key
			// tip.
			String tip = getCollapsedStateKeyTip();
			Object mnemonic = ((AbstractButton) label).getAction().getValue(Action.MNEMONIC_KEY);
			if (mnemonic != null)
				ribbonComponent.setKeyTip(tip + KeyEvent.getKeyText((Integer) mnemonic));
		}

		return ribbonComponent;
	}

	protected final void loadButton(AbstractCommandButton tgglButton, FJAction action, FJRibbonBand<?, ?> thisBand, boolean popup)
	{
		// A null band skips the key tip, but the accelerator is still registered on this band's
		// ribbon frame.
		if (thisBand != null)
		{
			String tip = thisBand.getCollapsedStateKeyTip();
			Object mnemonic = action.getMnemonic();

			if (mnemonic != null)
				tgglButton.setActionKeyTip(tip + KeyEvent.getKeyText((Integer) mnemonic));
		}

		JRibbon ribbon = getRibbon();
		JRibbonFrame ribbonFrame = ribbon.getRibbonFrame();
		if (ribbonFrame instanceof FJRibbonFrame)
		{
			// Accelerators go only to buttons whose click runs the action: non-popup buttons, and
			// popups whose main action is the default.
			if (!popup || action.isActionPopupDefault())
				((FJRibbonFrame) ribbonFrame).addAcceleratorToFrame(action, tgglButton);
		}
	}

	protected abstract boolean isLocked();

	protected abstract void reloadRibbonTasks();

	protected abstract FJRibbonDropTargetListener<T, B> getDropTargetListener();

	protected abstract JRibbon getRibbon();

	protected abstract FJRibbonFrame getParentRibbonFrame();

	protected abstract FJAction getRemoveAction();

	protected abstract Transferable getRibbonBandTransferable();

	@Override
	public abstract FJRibbonBand<T, B> cloneBand();

	@Override
	public void dragGestureRecognized(DragGestureEvent dge)
	{
		// A drag starts only when the frame uses a GhostGlassPane, which is why the other drag
		// callbacks cast the glass pane without checking.
		Component parentWindow = fParentWin.getGlassPane();
		if (!(parentWindow instanceof GhostGlassPane))
			return;

		GhostGlassPane glassPane = (GhostGlassPane) fParentWin.getGlassPane();

		// The image matches the band's current size; a width or height of zero makes the
		// BufferedImage constructor throw.
		cachedGhostImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);

		// The construction-time border is swapped in just for painting the snapshot and the
		// current border is put back afterwards, so the ghost never shows a border applied since
		// construction.
		Border border = getBorder();
		this.setBorder(defaultBorder);

		Graphics graphics = cachedGhostImage.getGraphics();
		paint(graphics);

		this.setBorder(border);

		graphics.dispose();

		glassPane.setCursor(DragSource.DefaultCopyDrop);
		glassPane.setImage(cachedGhostImage);
		glassPane.setVisible(true);

		// The band listens to its own drag, so dragDropEnd and the motion callbacks below drive
		// the ghost image.
		dragSource.startDrag(dge, DragSource.DefaultCopyDrop, getRibbonBandTransferable(), this);
	}

	@Override
	public void dragDropEnd(DragSourceDropEvent dsde)
	{
		GhostGlassPane glassPane = (GhostGlassPane) fParentWin.getGlassPane();
		glassPane.setVisible(false);
		// A successful drop reloads the ribbon tasks to show the band in its new place. A drop
		// that no target accepts runs the remove action on the band instead.
		if (dsde.getDropSuccess())
			reloadRibbonTasks();
		else
			fRemoveAction.doAction(new ActionEvent(dsde.getSource(), 0, fRemoveAction.getActionCmd()));

		// Frees the snapshot's pixel memory; the next drag paints a new one.
		if (cachedGhostImage != null)
		{
			cachedGhostImage.flush();
			cachedGhostImage = null;
		}

		// hide any open popup
		if (SwingUtilities.getWindowAncestor(this) != null)
		{
			// Closes the last open Flamingo popup, but only while the band is still inside a
			// window.
			PopupPanelManager manager = PopupPanelManager.defaultManager();
			manager.hideLastPopup();
		}
	}

	@Override
	public void dragExit(DragSourceEvent dsde)
	{
		// The ghost hides when the cursor leaves a drop site.
		GhostGlassPane glassPane = (GhostGlassPane) fParentWin.getGlassPane();
		glassPane.setVisible(false);
	}

	@Override
	public void dragEnter(DragSourceDragEvent dsde)
	{
		// The ghost shows again when the cursor enters a drop site.
		GhostGlassPane glassPane = (GhostGlassPane) fParentWin.getGlassPane();
		glassPane.setVisible(true);
	}

	/**
	 * Nothing is needed here; the ghost's position is updated in dragMouseMoved.
	 */
	@Override
	public void dragOver(DragSourceDragEvent dsde)
	{
	}

	@Override
	public void dropActionChanged(DragSourceDragEvent dsde)
	{
	}

	@Override
	public void dragMouseMoved(DragSourceDragEvent dsde)
	{
		GhostGlassPane glassPane = (GhostGlassPane) fParentWin.getGlassPane();
		// The screen location is passed together with the parent ribbon frame so the ghost can
		// follow the cursor within that frame.
		glassPane.setPointRelative(dsde.getLocation(), getParentRibbonFrame());
		glassPane.repaint();
	}

}
