/*
 * Builds the 3D plot window. A plot-type selector and command buttons run across the top, the
 * controller's Canvas3D fills the centre, a size and colour parameter panel sits at the bottom,
 * and a population panel on the right stays hidden until a population is dropped. The constructor
 * only binds the controller and its action manager; initialize must run next, because it creates
 * the widgets that adjust then enables or disables. Combo callbacks read and write plot type, size
 * axis and colour settings through the controller. Drag-and-drop highlights the panels on entry,
 * restores them on exit, and on drop hands PopNodes from the workspace's dragging list to the
 * controller.
 */
package com.zaldaza.threeD;

import com.oracle.java.swing.layout.SpringUtilities;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.threeD.actions.ThreeDActionManager;
import com.zaldaza.threeD.actions.ThreeDCommand;
import com.zaldaza.threeD.ui.AxisRowColorSelectorWidget;
import com.zaldaza.threeD.ui.SliderWidget;
import com.zaldaza.threeD.ui.ThreeDPopPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import javax.media.j3d.Canvas3D;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * The view for the 3D window.
 *
 */
public class ThreeDFrame extends FJFrame implements WorkspaceOwner, ComponentListener, DropTargetListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Buttons are added in this order, after the type selector and the glue.
	 */
	public static final ActionCommand[] BTN_BAR_ACTIONS = new ActionCommand[]{
		ThreeDCommand.SAVEIMG,
		ThreeDCommand.LABELSHOWHIDE,
		ThreeDCommand.BOXSHOWHIDE,
		ThreeDCommand.RESETAXES,
		ThreeDCommand.HELPVIEWER
	};
	public static final java.awt.Dimension MIN_WINDOW_SIZE = new java.awt.Dimension(300, 200);
	public static final DictKey BUBBLE_PLOT_SETTING = new DictKey("plat.3d.setting.bubbleplotonly");

    //CORE ELEMENTS
    ThreeDController controller;
    private ThreeDActionManager am;
    /**
     * Static, so a size stored by componentResized is seen by every frame created afterwards, and
     * initialize uses it for both the canvas and the window.
     */
    private static java.awt.Dimension windowSize= new java.awt.Dimension(500, 700);
    
    //WIDGETS IN THE THREED FRAME (child components)
    //USE BoxConstants for layout.
    public static int LABELWID=55;
    public static int MAX_LABEL_WIDTH = 100;
    public static int COMBOWID=160;
    public static final int LINE_HEIGHT = 30;
	/**
	 * Both widths are computed once at class load from the initial 500-pixel width, giving 485 and
	 * 250; later changes to windowSize do not affect them.
	 */
	public static final int WIDGETWIDTH = windowSize.width-15;
	public static final int PANELWIDTH = Math.round(windowSize.width*0.5f);

    private Canvas3D canvas;
    private AxisRowColorSelectorWidget colorsBox;
    private ThreeDPopPanel pops;
    private SliderWidget sizeSlider;
    private FJComboPopup<ParameterID> sizeParamCombo;
    public static final DictKey NO_PARAM = new DictKey("plat.3d.size.static");
    public static final DictKey COLOR = new DictKey("fj.string.color");
    public static final DictKey CHANGE_PARAM_INFO = new DictKey("plat.3d.changeparam.info");
    public static final DictKey EXTRA_PARAMETERS = new DictKey("plat.3d.extraparams");
    public static final int SLIDER_MAX = 100;
    
    /**
     * Holds the parameter panel's border saved in dragEnter; dragExit and drop put it back.
     */
    private Border curbdr;
    
    private JPanel params;
    /**
     * Stays false until a population is dropped; it gates both the population panel's visibility
     * and its highlight during a drag.
     */
    private boolean showPops = false;
    private Component parampanel;
	
	public ThreeDFrame(ThreeDController mCon)
	{
		//BIND THE CONTROLLER
		controller = mCon;
        am=controller.getActionMgr();
	}
	
    public void open()
    {
        
    }
    
    public void recreate()
    {
        
    }
    
	/**
	 * makeWindow has to run before adjust, because adjust uses the slider, size combo and colour
	 * widget that makeWindow creates.
	 */
	public void initialize()
	{
        makeWindow();
        this.setSize(windowSize);
        this.setMinimumSize(new java.awt.Dimension(250, 300));
        
        //ACCEPT DROP OPERATIONS ON THE FRAME
        new DropTarget(this, this);
        
        adjust();
	}
	
	public ThreeDPopPanel getPops() { return pops; }
	
	private Component makeButtonBar()
	{
        Box box = Box.createHorizontalBox();

		// The selector offers every PlotType in declaration order and reads and writes the current
		// type through the controller.
		FJComboPopup<ThreeDController.PlotType> typeSelector = new FJComboPopup<ThreeDController.PlotType>(new FJAction(ThreeDCommand.SETGRAPHTYPE), BoxConstants.COMBO80);
		typeSelector.setCallback(typeSelector.new FJComboButtonCallback() {
			@Override
			public void updateModel(ThreeDController.PlotType value) throws NoSuchMethodException
			{
				controller.setPlotType(value);
			}

			@Override
			public ThreeDController.PlotType getCurrentValue() throws NoSuchMethodException
			{
				return controller.getPlotType();
			}

			@Override
			public List<ThreeDController.PlotType> getChoices() throws NoSuchMethodException
            {
				return Arrays.asList(ThreeDController.PlotType.values());
            }
		});

		SwingUtil.addAll(box, new Component[]{typeSelector, Box.createHorizontalGlue()});

		//setup 3d command buttons.
		for(FJAction action : am.getAll(BTN_BAR_ACTIONS))
		{
			box.add(new FJCommandButton(action, CommandButtonDisplayState.MEDIUM));
		}

		// Adds a small hint line below the buttons, in the font's info colour and pushed right by
		// glue.
		FJLabel info = new FJLabel(CHANGE_PARAM_INFO, FontUtil.dlog9, false);
		info.setForeground(FontUtil.INFO_COLOR);
		HBox infohbox = new HBox(false, Box.createHorizontalGlue(), info);
		VBox v = new VBox(false, box, Box.createVerticalStrut(2), infohbox);
		v.setBorder(SwingUtil.WIDE_BORDER_SPACE);

		return v;
	}
	
    public java.awt.Rectangle getSquareBounds()
    {
        // The side is the larger of the two dimensions: a 400 by 300 frame gives a 400 by 400
        // rectangle at the origin.
        int squareWidth = Math.max(getBounds().width, getBounds().height);
        return new java.awt.Rectangle(squareWidth,squareWidth);
    }
	

	private Component makeParameterPanel()
	{
		// Snapshot of the axis parameters at build time, used as the choices for the colour
		// widget.
		ParameterID[] axes = controller.getAxisParams();
		
		params = new JPanel();
		SpringLayout l = new SpringLayout();
		params.setLayout(l);
		
		//Queue up a new slider!
        sizeSlider = new SliderWidget(am.get(ThreeDCommand.SETSIZEVALUE));
        
        //and a new combo box.
        this.sizeParamCombo = new FJComboPopup(new FJAction(ThreeDCommand.SETSIZEPARAM), BoxConstants.COMBO150);
        // Adds a NO_PARAM entry for the case where no size parameter is chosen.
        this.sizeParamCombo.setNoSelectionItem(NO_PARAM, true);
        sizeParamCombo.setCallback(sizeParamCombo.new FJComboButtonCallback() {
            @Override
            public void updateModel(ParameterID value) throws NoSuchMethodException
            {
                // The chosen ParameterID is turned into an axis index by the controller before it
                // is stored as the size axis.
                controller.setSizeAxis(controller.getIndexOfAxis(value));
            }

            @Override
            public ParameterID getCurrentValue() throws NoSuchMethodException
            {
                // The current value is looked up in the controller's current axis list at the
                // size-axis index.
                return ArrayUtil.get(controller.getAxisParams(), controller.getSizeAxis());
            }

            @Override
            public List<ParameterID> getChoices() throws NoSuchMethodException
            {
                return Arrays.asList(controller.getAxisParams());
            }
        });
        
		HBox szBox = new HBox(false, Box.createHorizontalGlue(), new FJLabel(StringDefs.Size, false));
		params.add(szBox);
		params.add(sizeSlider.getSlider());
		params.add(sizeParamCombo);

        // The slider is set from the controller's size factor after it has been created.
        sizeSlider.setNormalizedValue(controller.getSizeFactor());
        
		ColorAxis[] cAxes = controller.getColorAxesArray();
		// Only the first colour axis is shown, so the controller's colour-axis array needs at
		// least one entry or this index throws.
		colorsBox = new AxisRowColorSelectorWidget(COLOR, axes, cAxes[0].getAxis(), 0, ThreeDCommand.SETCOLORPARAM, ThreeDCommand.SETCOLORGRAD, true, controller);
		HBox clrBox = new HBox(false, Box.createHorizontalGlue(), new FJLabel(COLOR, false));
		params.add(clrBox);
		params.add(colorsBox.getCombo());
		params.add(colorsBox.getColorCombo());

		SwingUtil.setMaximumWidth(MAX_LABEL_WIDTH, szBox, clrBox);
		// The grid is 2 rows by 3 columns and matches the six components added above in order:
		// size label, slider and combo, then colour label, parameter combo and gradient combo.
		// Adding or removing a component means changing these counts.
		SpringUtilities.makeCompactGrid(params, 2, 3,
                5, 5, //initX, initY
                5, 5); //xPad, yPad
		
		// dragEnter swaps this titled border for a highlight and saves it in curbdr, so it can be
		// put back.
		params.setBorder(BorderFactory.createTitledBorder(EXTRA_PARAMETERS.lookup()));
	    
		return params;
	}
	
	private void makeWindow()
	{
		//BUILD THE CANVAS
		canvas = controller.getPlot();
		// The canvas starts at the stored window size; BorderLayout then gives it whatever space
		// the centre region has.
		canvas.setSize(windowSize);
		
		//BUILD THE PARAMETER PANEL
		parampanel = makeParameterPanel();
		
		//BUILD THE POPULATION PANEL, SHOWN ONCE A POPULATION IS DROPPED
		pops = new ThreeDPopPanel(controller);
		// Hidden at first; drop makes it visible once a PopNode is added.
		pops.setVisible(showPops);
		
		//ADD ELEMENTS
        Container cont = this.getContentPane();
        cont.add(makeButtonBar(), BorderLayout.PAGE_START);
        cont.add(canvas, BorderLayout.CENTER);
        cont.add(parampanel, BorderLayout.PAGE_END);
        cont.add(pops, BorderLayout.LINE_END);
        setTitle(StringDefs.FJWindowTitle.format(controller.getDisplayName()));
	}
	
	public void componentHidden(ComponentEvent e)
	{
		
	}
	
	public void componentMoved(ComponentEvent e)
	{
		
	}
	
	public void componentResized(ComponentEvent e)
	{
        // Records the new size for frames opened later.
        windowSize = this.getSize();
	}
	
	public void componentShown(ComponentEvent e)
	{
		
	}
	
  public void adjust() {
	  
	ThreeDController.PlotType type = controller.getPlotType();
	// TERRAIN disables the size and colour controls. Because the later setEnabled call decides the
	// size combo's final state, the combo is enabled only for BUBBLE. For BUBBLE all three are
	// enabled; for other non-terrain types only the slider and colour widget are enabled.
	boolean graphAxes = type != ThreeDController.PlotType.TERRAIN;
	sizeParamCombo.setEnabled(graphAxes);
	sizeSlider.setEnabled(graphAxes);
	colorsBox.setEnabled(graphAxes);
	boolean scatter = type == ThreeDController.PlotType.BUBBLE;
	sizeParamCombo.setEnabled(scatter); //only bubble plots use a size parameter
  }

    @Override public void dragEnter(DropTargetDragEvent dtde)
    {
        System.out.println("Dragged Enter");
        // Saves the parameter panel's border before replacing it with a 2-pixel blue line. The
        // population panel is highlighted only when it is visible.
        curbdr = params.getBorder();
        params.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
        if(showPops)
        {
            pops.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
        }
    }

    @Override public void dragExit(DropTargetEvent dte)
    {
        System.out.println("Dragged Exit");

        // Both panels get back the border saved from params in dragEnter; the null checks cover a
        // drag that arrives before initialize.
        if(params!=null)
            params.setBorder(curbdr);

        if(pops!=null)
            pops.setBorder(curbdr);
    }

    @Override public void dragOver(java.awt.dnd.DropTargetDragEvent dtde)
    {
    }
    
    public void mouseMoved(MouseEvent e)
    {
        this.repaint();
    }

    @Override
    public Workspace getWorkspace()
    {
        return controller.getWorkspace();
    }

    @Override
    public void drop(DropTargetDropEvent dtde)
    {

        List opNListDnD;

        // Before initialize there is no population panel, and the drop returns without accepting
        // or rejecting it.
        if(pops==null) return;
        pops.setBorder(curbdr);

        // Transferable object from the DnD system, from
        // source JList or external source (other application)
        java.awt.datatransfer.Transferable item;

        try
        {
            // If the transferable cannot be obtained, the method returns without rejecting the
            // drop or calling dropComplete.
            item = dtde.getTransferable();
        }
        catch(java.awt.dnd.InvalidDnDOperationException ex)
        {
            return;
        }

        java.awt.datatransfer.DataFlavor JavaFileListFlavor =
                java.awt.datatransfer.DataFlavor.javaFileListFlavor;
        boolean accepted = false;
        boolean success = false;

        try
        {
            // The file-list flavor is asked for only when the source offers it; a drag from the
            // workspace offers its node list and string flavors only.
            if(item.isDataFlavorSupported(JavaFileListFlavor))
                item.getTransferData(JavaFileListFlavor);

            // The drop is accepted as a MOVE before the string data is read. That string is
            // discarded, and the dropped nodes are taken from the workspace view's dragging list
            // instead.
            if(item.isDataFlavorSupported(DataFlavor.stringFlavor))
            {
                // Accept the drop in order to obtain the data
                dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                accepted = true;
                item.getTransferData(DataFlavor.stringFlavor);


                opNListDnD = getWorkspace().getView().getDraggingNodeList();

                // The drop has already been accepted here, so besides the rejection,
                // dropComplete(false) is also called at the end.
                if(opNListDnD == null)
                {
                    dtde.rejectDrop();
                }
                else
                {
                    // Adds the dropped population(s) to the plot
                    ListIterator td = opNListDnD.listIterator();
                    while(td.hasNext())
                    {
                        AppNode t = (AppNode) td.next();
                        // Nodes from another workspace are skipped, and of the rest only PopNodes
                        // reach the controller.
                        if (t.getWorkspace() != getWorkspace())
                        {
                            continue;
                        }
                        boolean popr = false;
                        if (t instanceof PopNode)
                        {
                            PopNode p = (PopNode) t;
                            popr = true;
                            controller.addPop(p);
                        }
                        if (popr)
                        {
                            // Shows the population panel and invalidates the frame so the layout
                            // makes room for it on the right.
                            showPops=true;
                            pops.setVisible(true);
                            invalidate();
                        }
                    }
                    // Success is reported even when no PopNode was found in the list.
                    success = true;
                }

            }
            else
            {
                // Reject the drop operation
                dtde.rejectDrop();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Log.error("Exception"+e.getMessage());
            // After acceptance a failure is reported through dropComplete(false) below, so
            // rejectDrop is used only when the drop was never accepted.
            if(!accepted)
                dtde.rejectDrop();
        }
        // dropComplete is called once for an accepted drop, reporting whether the drop
        // succeeded.
        if(accepted)
            dtde.getDropTargetContext().dropComplete(success);

    }
    
    @Override
    public void dropActionChanged(DropTargetDragEvent dtde)
    {
        
    }
    
}
