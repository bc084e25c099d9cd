/*
 * Builds a dialog for editing a chart figure's settings, made of sample and population labels, a
 * tabbed pane of editing panels and a help/apply/OK/cancel footer. The panels read an SElement in
 * install, report changes back through this listener so adjust can update them, and write their
 * values into the same element in extract. Apply pushes the extracted element onto the parent
 * chart and every chart in the focused selection inside one undo edit. jbInit must run before
 * install, and install before extract or apply. The static sCurrentPanelIndex carries the selected
 * tab from one dialog to the next.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.obberex.image.transition.Transition2D;
import com.obberex.image.transition.vanilla.PushTransition2D;
import com.obberex.swing.TransitionTabbedPane;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.edits.LEChartEdit;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Serves as the ActionListener for its panels: the "YAutoType" command goes to setYAxis, and every
 * other command re-runs adjust on the panels.
 */
public class FigChartBoxInfo extends FJDialog implements ActionListener, StringDefs
{
	private static final long serialVersionUID = 1L;
	private static final boolean debug = false;

	public AnnotationPanel getAnnotationPanel() {
		return jPanelAnnotate;
	}

	public LegendPanel getLegendPanel() {
		return jPanelLegend;
	}

	private TransitionTabbedPane fTabbedPanel;

	private GraphSpecPanel jPanelSpecify;
	private AnnotationPanel jPanelAnnotate;
	/**
	 * Stays null unless the parent is a FigChartBox, so every use below checks for null first.
	 */
	private LegendPanel jPanelLegend;
	private FontPanel jPanelFonts;

	private FJLabel fSampleLabel, fPopLabel;
	/**
	 * Dialog size in pixels; WIDTH also sets the width of the two 15-pixel-high header labels.
	 */
	private final int HEIGHT = 550;
	static final int WIDTH = 375;

	private static final DictKey TITLE = new DictKey("le.fig.chartboxinfo.title");
	private static final DictKey SPECIFY = new DictKey("le.fig.chartboxinfo.tab.specify");
	private static final DictKey ANNOTATE = new DictKey("le.fig.chartboxinfo.tab.annotate");
	private static final DictKey FONTS = new DictKey("le.fig.chartboxinfo.tab.fonts");
	private static final DictKey LEGEND = new DictKey("le.fig.chartboxinfo.tab.legend");
	/**
	 * Looked up once per dialog and used only in the title suffix for multiple selections.
	 */
	private String ITEMS = new DictKey("fj.string.items").lookup();

	protected FigLightweightChartBox fParent;
	/**
	 * The element being edited, which extract changes in place.
	 */
	private SElement fElement;
	/**
	 * Copy of fElement taken at install time, used as the baseline in applyDiffs so that only
	 * changed settings reach the rest of the selection.
	 */
	private SElement fOriginal;

	/**
	 * Shared by all dialogs; extract and apply write it, and install reads it back, clamped to the
	 * tabs that exist.
	 */
	public static int sCurrentPanelIndex = 0;

	static boolean kAskForGroupApply = false;

	public FigChartBoxInfo(JFrame frame)
	{
		super(frame, true);
		setSize(WIDTH, HEIGHT);
	}

	/**
	 * Builds the whole dialog and must be called once, before install. Any exception plays the
	 * failure sound and prints its trace, which can leave the dialog half built.
	 */
	public void jbInit(FigLightweightChartBox parent)
	{
		fParent = parent;
		assert fParent.getNode() != null;
		try
		{
			Container content = getContentPane();
			content.setLayout(new BorderLayout());
			setTitle(TITLE.lookup());
			setResizable(false);

			// ------- indicate parent name, if available
			PopNode node = fParent.getPopNode();

			JPanel parentPanel = new JPanel();
			parentPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

			// The labels stay empty when there is no node or sample; install later refreshes them
			// with a two-space prefix.
			String sampleName = "";
			String nodeName = "";
			if (node != null && node.getSample() != null)
			{
				sampleName = node.getSample().getName();
				nodeName = node.getAnalysisPathString();
			}

			fSampleLabel = new FJLabel(sampleName);
			fSampleLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
			GuiFactory.setSizes(fSampleLabel, new Dimension(WIDTH, 15));

			fPopLabel = new FJLabel(" " + nodeName);
			fPopLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
			GuiFactory.setSizes(fPopLabel, new Dimension(WIDTH, 15));

			// Report how many selected if > 1
			if (getNSelected() > 1)
			{
				String title = getTitle();
				setTitle(title + "  (" + getNSelected() + " " + ITEMS + ")");
			}

			parentPanel.add(fSampleLabel);
			parentPanel.add(fPopLabel);
			content.add(parentPanel, BorderLayout.NORTH);

			// -------- install panels in tabbedpanel
			fTabbedPanel = buildTabbedPane();
			content.add(fTabbedPanel, BorderLayout.CENTER);

			// --------- buttonrow
			JPanel control = makeButtonRow();
			control.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
			content.add(control, BorderLayout.SOUTH);
		}
		catch (Exception e)
		{
			SoundUtil.failure();
			e.printStackTrace();
		}
	}

	private TransitionTabbedPane buildTabbedPane()
	{
		// Moving from tab 0 to tab 2 gives PushTransition2D(1), and moving from tab 2 to tab 0
		// gives PushTransition2D(2).
		fTabbedPanel = new TransitionTabbedPane()
		{
			private static final long serialVersionUID = 1L;

			@Override
			protected Transition2D getTransition2D(int oldIdx, int newIdx)
			{
				// push direction follows the direction of the tab change
				return new PushTransition2D(oldIdx < newIdx ? 1 : 2);
			}
		};

		fTabbedPanel.setTransitionDuration(0.2f);
		fTabbedPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 2, 2,
				new Color(255, 255, 235)));

		// -------- add panels
		jPanelSpecify = new GraphSpecPanel();
		jPanelSpecify.initComponents(fParent, this);
		fTabbedPanel.add(jPanelSpecify, SPECIFY.lookup());

		// Annotate
		jPanelAnnotate = new AnnotationPanel();
		jPanelAnnotate.initComponents(fParent, this);
		fTabbedPanel.add(jPanelAnnotate, ANNOTATE.lookup());

		// Font panel
		jPanelFonts = new FontPanel();
		// Unlike the other panels, the font panel gets no parent or listener here.
		jPanelFonts.initComponents();
		fTabbedPanel.add(jPanelFonts, FONTS.lookup());

		if (fParent instanceof FigChartBox)
		{
			// Legend panel
			jPanelLegend = new LegendPanel((FigChartBox) fParent);
			fTabbedPanel.add(jPanelLegend, LEGEND.lookup());
			// Fixes the height of the legend's content box at 382.
			SwingUtil.setHeight(382, new Component[]{jPanelLegend.getContentBox()});
		}

		fTabbedPanel.setForeground(Color.black);//just always set it to black

		return fTabbedPanel;
	}

	// ------------------------------------------------------------------------
	// ActionListener interface
	// ------------------------------------------------------------------------
	public void actionPerformed(ActionEvent e)
	{
		// intercept certain actions here
		if ("YAutoType".equals(e.getActionCommand()))
		{
			setYAxis(e);
		}
		else
		{
			adjust();
		}
	}

	@SuppressWarnings("unchecked")
	private void setYAxis(ActionEvent e)
	{
		// Assumes the event source is a JComboBox that has a selection; a null selected item would
		// throw here.
		String s = ((JComboBox) e.getSource()).getSelectedItem().toString();
		if (YAxisPanel.YScaleType.MANUAL.match(s))
		{
			// On switching to a manual scale with no maximum set, it seeds the maximum with the
			// event count divided by 100 using integer division. For example, 12,345 events gives
			// 123, and fewer than 100 events gives 0.
			int ymax = jPanelSpecify.getYMax();
			if (0 == ymax)
			{
				// need an initial value so they can modify it
				int iEvents = fParent.getNode().getCount();
				int maxY = iEvents / 100;
				jPanelSpecify.setManualYAxis(maxY);
			}
		}
		adjust();
	}

	// ------------------------------------------------------------------------
	// initializations
	// ------------------------------------------------------------------------

	private JPanel makeButtonRow()
	{
		// Each action refers back to this dialog; the footer shows them in the order help, apply,
		// OK, cancel.
		FJAction helpAction = new LEGraphDefAction(LECommand.HELP, this);
		FJAction applyAction = new LEGraphDefAction(LECommand.APPLY, this);
		FJAction okAction = new LEGraphDefAction(LECommand.OK, this);
		FJAction cancelAction = new LEGraphDefAction(LECommand.CANCEL, this);

		JPanel control = GuiFactory.makeStd4Footer(new FJAction[]{
				helpAction, applyAction, okAction, cancelAction});
		return control;
	}

	/**
	 * Refreshes the header labels from the parent's node and keeps the old text when the node or
	 * its sample is null.
	 */
	private void install()
	{
		GraphNode post = fParent.getNode();
		if (post != null && post.getSample() != null)
		{
			String sampleName = post.getSample().getName();
			String nodeName = post.getAnalysisPathString();
			fSampleLabel.setText("  " + sampleName);
			fPopLabel.setText("  " + nodeName);
		}
	}

	/**
	 * A null element is ignored and the previous element is kept. The baseline copy is taken
	 * before the panels load it, so later panel edits cannot leak into fOriginal.
	 */
	public void install(SElement elem)
	{
		if (elem == null)
		{
			return;
		}
		fElement = elem;
		fOriginal = new SElement(fElement);

		install();

		jPanelSpecify.install(elem);
		jPanelAnnotate.install(elem);
		jPanelFonts.install(elem);
		if (jPanelLegend != null)
			jPanelLegend.install(elem);

		// The saved index is limited to the last tab, since the legend tab may be absent here.
		if (fTabbedPanel.getTabCount() > 0)
		{
			// For example, an index of 3 saved from a dialog with a legend tab becomes min(3, 2) =
			// 2 in a dialog with only three tabs.
			fTabbedPanel.setSelectedIndex(Math.min(sCurrentPanelIndex, fTabbedPanel.getTabCount() - 1));
		}
	}

	/**
	 * The font panel is not adjusted here; the legend panel is adjusted only when it exists.
	 */
	public void adjust()
	{
		jPanelSpecify.adjust();
		jPanelAnnotate.adjust();
		if (jPanelLegend != null)
			jPanelLegend.adjust();
	}

	/**
	 * Writes every panel's values into fElement itself and returns that same object. Requires a
	 * prior install so that fElement is set.
	 */
	public SElement extract()
	{
		assert fParent != null && fElement != null;
		// extract changes
		jPanelSpecify.extract(fElement);
		jPanelAnnotate.extract(fElement);
		jPanelFonts.extract(fElement);
		if (jPanelLegend != null)
			jPanelLegend.extract(fParent.getController(), fElement);

		sCurrentPanelIndex = fTabbedPanel.getSelectedIndex();

		return fElement;
	}

	private Workspace getWorkspace()
	{
		Editor lastEditor = fParent.getParentEditor();
		Workspace w = lastEditor.getWorkspace();
		return w;
	}

	/**
	 * Copy source state of the single graph to the selection, per user request
	 *
	 * @param elem The element to apply to selection
	 */
	private void exportState(SElement elem)
	{
		// selectionCount is taken before the parent is added to the list below. Zero charts in the
		// selection skips both branches and leaves only the undo capture and applyDiffs.
		FigList figList = fParent.getParentEditor().getFocusedFigs();
		int selectionCount = figList.size();

		// Reset coordinate transformers
		fParent.resetCoordinateTransformer();

		// do an undo around this
		LEChartEdit ue = new LEChartEdit(fParent);
		SElement popState = elem.getChild("PopModelList");

		List figs = figList.findFigsOfType(FigLightweightChartBox.class);
		if (figs.size() == 1)
		{
			// Singular
			FigLightweightChartBox fig = (FigLightweightChartBox) figs.get(0);
			// causedPromotion is true only when the depth rises from 1 or less to more than 1, for
			// example from 1 to 2.
			int initLevels = fig.getModel().depth();

			PopModelList psm = new PopModelList(fig.getController(), popState);
			fig.getController().setModel(psm);

			// Promotions (non-constitutional)...
			boolean causedPromotion = initLevels <= 1 && fig.getModel().depth() > 1;
			fig.getModel().refreshDepth(fig.getController(), causedPromotion, false);
		}
		else if (figs.size() > 1)
		{
			// Plural selection
			List recentColors = (List) getWorkspace().getPrefs().get(FJPrefsFJML.Annotation.legendColors);

			// Report differences including all levels
			PopModelList guide = fParent.getModel();

			Map jointPops = new HashMap();
			for (Iterator iter = guide.getPopModels().iterator(); iter.hasNext(); )
			{
				PopModel model = (PopModel) iter.next();
				jointPops.put(model.getSignature(), model);
			}


			// Diffs
			PopModelList psm = new PopModelList(fParent.getController(), popState);

			Map targetPops = new HashMap();
			for (Iterator iter = psm.getPopModels().iterator(); iter.hasNext(); )
			{
				PopModel model = (PopModel) iter.next();
				targetPops.put(model.getSignature(), model);
			}

			Map addPops = new HashMap();
			Map rmPops = new HashMap();

			// rmPops holds signatures present now but missing from the edited state, and addPops
			// holds the reverse. Current {A,B} with edited {B,C} gives rm {A} and add {C}.
			for (Iterator iter = jointPops.entrySet().iterator(); iter.hasNext(); )
			{
				Map.Entry entry = (Map.Entry) iter.next();
				if (!targetPops.containsKey(entry.getKey()))
				{
					rmPops.put(entry.getKey(), entry.getValue());
				}
			}
			for (Iterator iter = targetPops.entrySet().iterator(); iter.hasNext(); )
			{
				Map.Entry entry = (Map.Entry) iter.next();
				if (!jointPops.containsKey(entry.getKey()))
				{
					addPops.put(entry.getKey(), entry.getValue());
				}
			}

			// Assure used colors are known
			for (Iterator iter = figs.iterator(); iter.hasNext(); )
			{
				FigLightweightChartBox fig = (FigLightweightChartBox) iter.next();

				// Colors are gathered before any removals, so colors of pops about to be removed
				// still count as taken.
				Set siblingColors = new HashSet();
				for (Iterator colors = fig.getController().getModel().getPopModels().iterator(); colors.hasNext(); )
				{
					PopModel model = (PopModel) colors.next();
					siblingColors.add(model.getLegendSpec().getColor());
				}
				// Remove the pops that are no longer in the target
				int initLevels = fig.getModel().depth();
				// The size is re-read on each pass, and i-- is needed because removal shifts later
				// pops down; without it the pop after a removed one would be skipped.
				for (int i = 0; i < fig.getModel().getPopModels().size(); i++)
				{
					PopModel model = (PopModel) fig.getModel().getPopModels().get(i);
					if (rmPops.containsKey(model.getSignature()))
					{
						// remove...
						fig.getModel().removePopIndex(i);
						i--;
					}
				}

				// A pop is added only when this chart lacks its signature, built from the state
				// element for this chart's controller.
				for (Iterator iterator = addPops.values().iterator(); iterator.hasNext(); )
				{
					PopModel model = (PopModel) iterator.next();
					boolean found = false;
					for (Iterator iterator2 = fig.getModel().getPopModels().iterator(); iterator2.hasNext(); )
					{
						PopModel model2 = (PopModel) iterator2.next();
						found |= model2.getSignature().equals(model.getSignature());
					}
					if (!found)
					{
						// pull popmodel from the pop-model loaded from state
						PopModel nmodel = new PopModel(fig.getController(), model.getElement());
						fig.getModel().addPop(nmodel);
						// The chosen color is added to siblingColors so that a second pop added to
						// the same chart gets a different one.
						Color color = ColorUtil.uniqueColor(siblingColors, recentColors);
						siblingColors.add(color);
						model.getLegendSpec().setColor(color);
					}
				}
				boolean causedPromotion = initLevels <= 1 && fig.getModel().depth() > 1;
				fig.getModel().refreshDepth(fig.getController(), causedPromotion, false);
			}

			// For every pop in every selected chart whose signature appears in the edited state,
			// the control flag is copied, including pops that were already there.
			for (Iterator iter = figs.iterator(); iter.hasNext(); )
			{
				FigLightweightChartBox figure = (FigLightweightChartBox) iter.next();
				for (Iterator iterator = figure.getModel().getPopModels().iterator(); iterator.hasNext(); )
				{
					PopModel nmodel = (PopModel) iterator.next();

					for (Iterator iterator2 = psm.getPopModels().iterator(); iterator2.hasNext(); )
					{
						PopModel lmodel = (PopModel) iterator2.next();

						if (nmodel.getSignature().equals(lmodel.getSignature()))
						{
							// Match, copy the control flag
							nmodel.setControl(lmodel.isControl());
						}
					}
				}
			}
		}

		ue.captureEndState(fParent);
		fParent.getParentEditor().getUndoMgr().addEdit(ue);

		// The parent is added if absent so that applyDiffs also reaches it.
		if (!figList.contains(fParent))
		{
			figList.add(fParent);
		}

		// Uses the count taken before the parent was added, so an empty focus skips the diffs.
		if (selectionCount > 0)
		{
			// Transfer non state settings from element
			figList.applyDiffs(elem, fOriginal);
		}
		fParent.getParentEditor().setFocusFig(fParent, false);

	}


	/**
	 * Applies the dialog settings to the chart and the selection
	 *
	 * @param event Triggering Event
	 * @param close Whether to close at end -- unused
	 */
	protected void apply(ActionEvent event, boolean close)
	{
		// Order matters: extract fills the element, exportState applies it, and install then
		// reloads from the controller's current element. That reload resets fOriginal, so the next
		// apply diffs against what was just applied.
		int newIdx = fTabbedPanel.getSelectedIndex();
		sCurrentPanelIndex = newIdx;

		SElement spec = extract();
		Editor lastEditor = fParent.getParentEditor();
		exportState(spec);
		install(fParent.getController().getElement(null));

		// End undo capture
		lastEditor.getUndoMgr().endCurrentEdit();
		lastEditor.updateDrawingSize();
		lastEditor.repaint();
	}

	/**
	 * Applies the changes, then disposes of the dialog.
	 */
	protected void okay(ActionEvent evt)
	{
		apply(evt, true);
		dispose();
	}

	/**
	 * Stores the current settings as preferences without applying them to any chart. The copy
	 * drops position and stroke and is tagged with the "Chart" section.
	 */
	protected void save(ActionEvent evt)
	{
		fElement = extract();
		// Save state as last used
		SElement parms = new SElement(fElement);
		// Remove location
		parms.removeAttribute("x");
		parms.removeAttribute("y");
		parms.removeAttribute("stroke");
		// Add section
		parms.setAttribute("section", "Chart");

		getWorkspace().getPrefs().saveState(parms);
	}

	/**
	 * Must be set before jbInit to affect the title.
	 */
	public void setNSelected(int n)
	{
		nSelected = n;
	}

	public int getNSelected()
	{
		return nSelected;
	}

	private int nSelected;

	/**
	 * Debug aid that dumps the edited element and the parent's description.
	 */
	@SuppressWarnings("unused")
	private void describe()
	{
		ParseUtil.dumpElement(fElement);
		Log.debug(fParent.describe(0));
	}
}
