/*
 * Builds the layout editor's horizontal dock: the constructor only sets a line-axis layout, and
 * configure must then be called to add the zoom bar, flexible glue and a look-and-feel chooser.
 * The zoom bar lists the EditorZoom scales as percentages, applies a choice through the editor's
 * zoom, and sits between zoom-out and zoom-in buttons taken from the action manager. adjust
 * repaints the zoom chooser, so it needs configure to have run first. Choosing a look and feel
 * switches the ribbon frame to it and rebuilds the frame when its window decorations must move
 * between the OS and the look and feel.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.layout.editor.EditorZoom;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class LEditorDock extends JPanel
{

	private static final long	serialVersionUID	= 1L;
	private static final String DECREASE = "le.dock.decrease";
	private static final String INCREASE = "le.dock.increase";
	LEditor fLEditor;
	public static String[] zoomtips = { DECREASE, INCREASE };
	FJComboPopup<Integer> fZoomChooser;

	public LEditorDock(LEditor ed)
	{
		fLEditor = ed;
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
	}
	
    private final Container makeZoomBar(ActionListener listner)
    {
		fZoomChooser = new FJComboPopup<Integer>(new FJAction(LECommand.ZOOMMENU),
				BoxConstants.COMBO50);
		// Choices are rebuilt from EditorZoom.kScales on each call; a choice of 150 is shown as
		// "150%", and the current value is the scale at the zoom's current index.
		fZoomChooser.setCallback(fZoomChooser.new FJComboButtonCallback() {

			@Override
			public List<Integer> getChoices()
			{
				List<Integer> l = new ArrayList<Integer>(EditorZoom.kScales.length);
				for (int i : EditorZoom.kScales)
					l.add(i);
				return l;
			}

			@Override
			public void updateModel(Integer choice)
			{
				fLEditor.getEdCon().getEditorZoom().zoom(choice);
			}

			@Override
			public Integer getCurrentValue()
			{
				return EditorZoom.kScales[fLEditor.getEdCon().getEditorZoom().getScaleIdx()];
			}

			@Override
			public String getUserDisplayString(Integer choice)
			{
				return choice + "%";
			}
		});
		// The editor's zoom is linked to the chooser only when an editor already exists at this
		// point.
		if (fLEditor.getEditor() != null)
		{
			EditorZoom zoom = fLEditor.getEditor().getEditorZoom();
			zoom.setZoomList(fZoomChooser);
		}
		final FJCommandButton zoomOut = new FJCommandButton(fLEditor.getActionManager().get(
				LECommand.ZOOMOUT), CommandButtonDisplayState.SMALL);
		zoomOut.setFlat(false);

		final FJCommandButton zoomIn = new FJCommandButton(fLEditor.getActionManager().get(
				LECommand.ZOOMIN), CommandButtonDisplayState.SMALL);
		zoomIn.setFlat(false);

		// The chooser keeps its own preferred width but takes the zoom-in button's preferred
		// height, so the three controls line up.
		Dimension d = zoomIn.getPreferredSize();
                GuiFactory.setSizes(fZoomChooser,
				new Dimension(fZoomChooser.getPreferredSize().width, d.height));
		HBox box = new HBox(false, zoomOut, Box.createRigidArea(new Dimension(1, 1)),
				fZoomChooser, Box.createRigidArea(new Dimension(1, 1)), zoomIn);
		
		return box;
	}

	public void adjust()
	{
		fZoomChooser.repaint();
	}

	public void configure()
	{
		add(makeZoomBar(fLEditor));
		add(Box.createHorizontalGlue());

		LookAndFeelInfo lafs[] = UIManager.getInstalledLookAndFeels();
                if (EngineManager.isMac())
                {
                    // On Mac, leave the metal look and feel out
                    List<LookAndFeelInfo> lafsList = new ArrayList<LookAndFeelInfo>();
                    for (LookAndFeelInfo lafi: lafs)
                    {
                        if (!lafi.getClassName().toUpperCase().contains("METAL"))
                        {
                            lafsList.add(lafi);
                        }
                    }
                    lafs = new LookAndFeelInfo[lafsList.size()];
                    int i = 0;
                    for (LookAndFeelInfo lafi: lafsList)
                    {
                        lafs[i++] = lafi;
                    }
                }
		final JComboBox jcb = new JComboBox(lafs);
		// Preselects the entry whose name matches the active look and feel; if none matches, the
		// combo keeps its default first entry without changing the look and feel.
		for (LookAndFeelInfo lafi: lafs)
		{ 
	         if (UIManager.getLookAndFeel().getName().equals(lafi.getName()))
	         {
	        	 jcb.setSelectedItem(lafi);
	            break;
	         }			
		}
		// A JComboBox fires item events for both deselection and selection, so one change can
		// queue this task twice; each run applies whatever is selected at that time.
		jcb.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
	                public void run() {
	                   	JFrame frame = fLEditor.getRibbonFrame();
	                    // Recorded before switching, because the new look and feel decides whether
	                    // decorations should come from the OS or from the look and feel.
	                    boolean wasDecoratedByOS = !frame.isUndecorated();
	                    try {
	                    	LookAndFeelInfo selected = (LookAndFeelInfo)jcb.getSelectedItem();
                            UIManager.setLookAndFeel(selected.getClassName());
	                        SwingUtilities.updateComponentTreeUI(frame);
	                    } catch (Exception exc) {
	                        exc.printStackTrace();
	                    }
	                	boolean canBeDecoratedByLAF = UIManager.getLookAndFeel().getSupportsWindowDecorations();
	                    // Example: an OS-decorated frame (true) switching to a look and feel that
	                    // paints its own decorations (true) is rebuilt undecorated with a FRAME
	                    // root pane style; the reverse case restores OS decorations with style
	                    // NONE.
	                    if(canBeDecoratedByLAF == wasDecoratedByOS) {
	                        // We're currently decorated in a frame style opposite of what the LAF supports
	                       	boolean wasVisible = frame.isVisible();
	                		// setUndecorated only works on a frame that is not displayable, so the
	                		// frame is hidden and disposed first, then shown again only if it was
	                		// visible.
	                		frame.setVisible(false);
	                		frame.dispose();

	                		if(!canBeDecoratedByLAF) {
	                			frame.setUndecorated(false);
	                			frame.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
	                		}
	                		else {
	                			frame.setUndecorated(true);
	                			frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
	                		}
		                    frame.setVisible(wasVisible);
		                    wasDecoratedByOS = !frame.isUndecorated();
	                    }

	                }
	            });					
			}});
		
		jcb.setRenderer(new DefaultListCellRenderer() {
			private static final long	serialVersionUID	= 1L;

			@Override
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus)
			{
				// Shows the look and feel's display name instead of the info object's text, and an
				// empty string for null.
				return super.getListCellRendererComponent(list, (value == null) ? ""
						: ((LookAndFeelInfo) value).getName(), index, isSelected,
						cellHasFocus);
			}
		});
		// Caps the size so the line-axis layout does not stretch the chooser across the dock.
		jcb.setMaximumSize(new Dimension(100, 25));
		add(jcb);

	}

}
