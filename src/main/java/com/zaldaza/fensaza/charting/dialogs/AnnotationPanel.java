/*
 * Builds a Swing settings panel for chart annotation: check boxes labelled from the editor's
 * show-actions, plus one AxisAnnoPanel each for the x and y axis. initComponents must run first,
 * because the other methods read the controls and fParent it creates. install copies state from
 * the live chart and from a Graph element tree into the controls, and extract writes the controls
 * back into the same tree. adjust runs after install and on every check box click, enabling only
 * the controls whose prerequisites are met. Axis display travels as one showAxes string: t, n and
 * l for ticks, numbers and label, lower case for x and upper case for y, plus H when axes are
 * hidden.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.fensaza.genesets.view.StaticGeneSetEditor;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.charting.FigChartRow;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.core.GraphDef;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AnnotationPanel extends FJPanel
 {
	private static final long serialVersionUID = 1L;

	private FJCheckBox jCkShowAnno;

	private FJCheckBox jCkShowGates;
	private FJCheckBox jCkShowAxes;
	private FJCheckBox jCkShowGateFreqs;
	private FJCheckBox jCkShowGateNames;
	private FJCheckBox jCkShowAncestry;

	private FJCheckBox jCkWithBackgating;
	private FJCheckBox jCkHorizontal;

	private FJButton fChooseAnnoParams;

	protected AxisAnnoPanel fPanelAnnotateX;
	protected AxisAnnoPanel fPanelAnnotateY;
	/**
	 * The chart box being edited; null until initComponents, which install checks for.
	 */
	private FigLightweightChartBox fParent;
	private FJCheckBox jCkShowAdjHistos;

	public AnnotationPanel()
	 {
		super();
	}

	static DictKey XAXIS = new DictKey("le.fig.chartboxinfo.annotate.xaxis");
	static DictKey YAXIS = new DictKey("le.fig.chartboxinfo.annotate.yaxis");
	static DictKey LABEL = new DictKey("le.fig.chartboxinfo.annotate.customlabel");

	public void initComponents(FigLightweightChartBox parent, FigChartBoxInfo chartBoxInfo)
	 {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		fParent = parent;

		JPanel panelAnnotate = new JPanel();
		panelAnnotate.setLayout(null); // components are positioned absolutely

		// Row grid for the absolute layout: the first row sits at yPos - s = 6, and later rows are
		// offsets from yPos, e.g. the axes box at 31 + 25 + 10 = 66.
		int yPos = 31;
		int s = 25;
		int gap1 = 5;
		int gap2 = 10;

		// Each check box below takes only its label key from one of these actions' commands; the
		// actions themselves are not attached.
		LEActionManager mgr = fParent.getParentEditor().getLEditor().getActionManager();

		FJAction annoAct = mgr.getShowAnnotationAction();
		FJAction ancestryAct = mgr.getShowAncestryAction();
		FJAction backgateAct = mgr.getShowBackgatingAction();
		FJAction gatesAct = mgr.getShowGatesAction();
		FJAction axesAct = mgr.getShowAxesAction();
		FJAction freqsAct = mgr.getShowFrequenciesAction();
		FJAction namesAct = mgr.getShowNamesAction();
		FJAction adjHistoAct = mgr.getShowAdjunctHistogramsAction();
		FJAction horizAct = mgr.getShowHorizontalAction();

		int column1 = 2;
		int column2 = 160;

		jCkShowAnno = makeCheckBox(annoAct, column1, yPos - s, 160, s, panelAnnotate);

		jCkShowGates = makeCheckBox(gatesAct, column1, yPos + gap1, 120, s, panelAnnotate);

		jCkShowAxes = makeCheckBox(axesAct, column1, yPos + s + gap2, 120, s, panelAnnotate);

		jCkShowAdjHistos = makeCheckBox(adjHistoAct, column1, yPos + 90, 200, s, panelAnnotate);

		jCkShowAncestry = makeCheckBox(ancestryAct, column1, yPos + 120, 150, s, panelAnnotate);

		fChooseAnnoParams = new FJButton("Annotate Parameters");
		fChooseAnnoParams.setBounds(column2, yPos - s, 150, s);
		fChooseAnnoParams.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent actionEvent)
			 {
				doAnnotateParams();
			}
		});
		panelAnnotate.add(fChooseAnnoParams);

		jCkShowGateFreqs = makeCheckBox(freqsAct, column2, yPos + gap1, 190, s, panelAnnotate);
		jCkShowGateNames = makeCheckBox(namesAct, column2, yPos + s + gap1, 190, s, panelAnnotate);

		jCkWithBackgating = makeCheckBox(backgateAct, column2, yPos + 120, 150, s, panelAnnotate);
		jCkHorizontal = makeCheckBox(horizAct, column2, yPos + 145, 150, s, panelAnnotate);

		// per-axis annotation panels
		Box panelAxes = Box.createVerticalBox();
		// Fixed bounds below the check box rows, starting at y 229.
		panelAxes.setBounds(8, 229, 320, 160);
		fPanelAnnotateX = new AxisAnnoPanel(XAXIS);
		fPanelAnnotateX.setLocation(10, yPos);
		fPanelAnnotateY = new AxisAnnoPanel(YAXIS);
		fPanelAnnotateY.setLocation(10, yPos + 100);
		panelAxes.add(fPanelAnnotateX);
		panelAxes.add(fPanelAnnotateY);

		panelAnnotate.add(panelAxes, null);

		add(panelAnnotate);
	}

	protected boolean areAnnotationAndGatesVisible()
	 {
		return true;
	}

	/**
	 * Labels the box with the action command used as a dictionary key and hooks it to adjustor, so
	 * every click re-runs adjust. adjustor is a field initializer, so it is already set when
	 * initComponents calls this.
	 */
	private FJCheckBox makeCheckBox(FJAction act, int x, int y, int width, int height, JPanel panel)
	 {

		FJCheckBox ck = new FJCheckBox(new DictKey(act.getActionCmd()));
		ck.setBounds(new Rectangle(x, y, width, height));
		if (panel != null)
			panel.add(ck);
		ck.addActionListener(adjustor);
		return ck;
	}

	/**
	 * Opens the parameter set editor on the graph spec's annotation set. When none exists, an
	 * empty set named ParamsToAnnotate is first created and stored on the spec, so the editor
	 * always has a set to edit.
	 */
	private void doAnnotateParams()
	 {
		List<String> paramList = new ArrayList<String>();
		if (fParent.getGraphSpec().getParameterSetToAnnotate() != null)
			paramList.addAll(fParent.getGraphSpec().getParameterSetToAnnotate().getParameterNames());
		ParameterSetInterface paramSetAnnotate = fParent.getGraphSpec().getParameterSetToAnnotate();
		if (paramSetAnnotate == null)
		 {
			paramSetAnnotate = new ParameterSet("ParamsToAnnotate",new ArrayList<String>());
			fParent.getGraphSpec().setParameterSetToAnnotate(paramSetAnnotate);
		}

		StaticGeneSetEditor dlg = new StaticGeneSetEditor(fParent.getWorkspace().getParameterSetMgr(),paramSetAnnotate);
		dlg.setVisible(true);
	}

	/**
	 * Does nothing before initComponents has set fParent. Chart-backed boxes come from the live
	 * chart when there is one and are disabled otherwise. Missing Graph and GraphEnvironment
	 * elements are created and added to fileInfo, so this call can change fileInfo, and extract
	 * later relies on Graph being present.
	 */
	public void install(SElement fileInfo)
	 {
		if (fParent == null)
			return;

		LEChart lec = fParent.getController().getLEChart();
		if (lec != null)
		 {
			boolean showAnno = lec.isAnnotationDisplayed();
			boolean showAdjunctHistos = lec.areAdjunctHistosDisplayed();
			FigChartRow ancestry = lec.getChartRow();
			GuiFactory.installCheckBox(jCkShowAnno, showAnno);
			GuiFactory.installCheckBox(jCkShowAdjHistos, showAdjunctHistos);
			GuiFactory.installCheckBox(jCkShowAncestry, ancestry.isDisplayed());
			GuiFactory.installCheckBox(jCkWithBackgating, ancestry.isBackgating());
			GuiFactory.installCheckBox(jCkHorizontal, lec.getChartRow().isHorizontal());
			GuiFactory.installCheckBox(jCkShowAdjHistos, showAdjunctHistos);
		}
		else
		 {
			SwingUtil.enable(false, new Component[] { jCkShowAnno, jCkShowAdjHistos, jCkShowAncestry, jCkWithBackgating,
					jCkHorizontal, fPanelAnnotateX, fPanelAnnotateY });
		}
		SElement graphSpec = fileInfo.getChild("Graph");
		if (graphSpec == null)
		 {
			graphSpec = new SElement("Graph");
			fileInfo.addContent(graphSpec);
		}

		boolean pivot = graphSpec.getBool("pivot");

		SElement graphEnv = graphSpec.getChild("GraphEnvironment");
		if (graphEnv == null)
		 {
			graphEnv = new SElement("GraphEnvironment");
			graphSpec.addContent(graphEnv);
		}
		GuiFactory.installCheckBox(jCkShowGates, "showGates", graphEnv);
		GuiFactory.installCheckBox(jCkShowGateFreqs, "showFreqOnPlots", graphEnv);
		GuiFactory.installCheckBox(jCkShowGateNames, "showGateNameOnPlots", graphEnv);

		// <GraphEnvironment showAxes="lnt" showGates="1"/>

		String showAxes = graphEnv.getString("showAxes");

		// An empty environment value falls back to the Graph element's own showAxes attribute.
		if (showAxes.isEmpty() && graphSpec != null)
			showAxes = graphSpec.getString("showAxes");

		SElement axisXInfo = getXAxisElement(graphSpec);
		SElement axisYInfo = getYAxisElement(graphSpec);
		String title;
		if (fPanelAnnotateX != null && axisXInfo != null)
		 {
			title = axisXInfo.getString("label");
			// A label equal to the axis name counts as automatic and is shown blank, and pivot
			// plots then show the name instead. E.g. label and name both A give a blank field, or
			// A on a pivot plot.
			if (title.equals(axisXInfo.getString("name")))
				// do not automatically init these
				title = "";
			if (pivot && title.isEmpty())
				title = axisXInfo.getString("name");
			fPanelAnnotateX.install(showAxes, false, title);
		}
		if (fPanelAnnotateY != null && axisYInfo != null)
		 {
			title = axisYInfo.getString("label");
			if (title.equals(axisYInfo.getString("name")))
				title = "";
			if (pivot && title.isEmpty())
				title = axisYInfo.getString("name");
			fPanelAnnotateY.install(showAxes, true, title);
		}

		// The axes box is checked unless the string carries the H flag that getShowAxes appends.
		GuiFactory.installCheckBox(jCkShowAxes, !showAxes.contains("H"));

		adjust();
	}

	/**
	 * Joins the x panel's lower-case letters and the y panel's upper-case ones, then appends H
	 * when axes are hidden; e.g. x ticks hidden and everything else shown gives nlTNL. With every
	 * element hidden and axes shown the string is empty and becomes o, which install reads back as
	 * all hide boxes checked and axes shown.
	 */
	String getShowAxes()
	 {
		String axes = fPanelAnnotateX.showAxes(false) + fPanelAnnotateY.showAxes(true);
		if (!jCkShowAxes.isSelected())
			axes += "H"; // note the discrepancy! - it's deep ...
		return axes.length() > 0 ? axes : "o";
		// And note: we don't know why the hide-all is 'o' - "none" would be
		// better
	}

	/**
	 * Window and ancestry settings are written only when a live chart exists, and only into
	 * elements already present. The Graph child must exist, as install ensures.
	 */
	public void extract(SElement fileInfo)
	 {
		if (fileInfo == null)
			return;

		boolean set = jCkShowAnno.isSelected();

		if (fParent.getController().getLEChart() != null)
		 {
			SElement winProps = fileInfo.getChildDeep(new String[] { "Annotation", "WindowPosition" });
			if (winProps != null)
			 {
				winProps.setBool("displayed", set);
			}

			SElement ancProps = fileInfo.getChild("Ancestry");
			if (ancProps != null)
			 {
				GuiFactory.extractCheckBox(jCkHorizontal, "horizontal", ancProps);
				GuiFactory.extractCheckBox(jCkWithBackgating, "backgating", ancProps);
			}

			set = jCkShowAncestry.isSelected();

			ancProps = fileInfo.getChildDeep(new String[] { "Ancestry", "WindowPosition" });
			if (ancProps != null)
			 {
				ancProps.setBool("displayed", set);
			}

			GuiFactory.extractCheckBox(jCkShowAdjHistos, "showAdjunctHistograms", fileInfo);

		}

		SElement graphSpec = fileInfo.getChild("Graph");
		graphSpec.getBool("pivot");

		SElement graphEnv = graphSpec.getChild("GraphEnvironment");
		if (graphEnv == null)
		 {
			graphEnv = new SElement("GraphEnvironment");
			graphSpec.addOrReplace(graphEnv);
		}

		GuiFactory.extractCheckBox(jCkShowGates, "showGates", graphEnv);
		GuiFactory.extractCheckBox(jCkShowGateFreqs, "showFreqOnPlots", graphEnv);
		GuiFactory.extractCheckBox(jCkShowGateNames, "showGateNameOnPlots", graphEnv);

		// <GraphEnvironment showAxes="lnt" showGates="1"/>

		graphEnv.setString("showAxes", getShowAxes());

		// Labels are written only when the field is non-empty, so clearing a field leaves the
		// stored label as it was.
		SElement axisXInfo = getXAxisElement(graphSpec);
		if (axisXInfo != null && !fPanelAnnotateX.getText().isEmpty())
			axisXInfo.setString("label", fPanelAnnotateX.getText());
		SElement axisYInfo = getYAxisElement(graphSpec);
		if (axisYInfo != null && !fPanelAnnotateY.getText().isEmpty())
			axisYInfo.setString("label", fPanelAnnotateY.getText());
	}

	/**
	 * Returns the first Axis child whose dimension is x, or null when none matches;
	 * getYAxisElement does the same for y.
	 */
	SElement getXAxisElement(SElement root)
	 {
		List<SElement> axes = (List<SElement>) (List) root.getChildren("Axis");
		for (SElement axis : axes)
		 {
			if ("x".equals(axis.getString("dimension")))
				return axis;
		}
		return null;
	}

	void clearXlabel()
	 {
		if (fPanelAnnotateX != null)
			fPanelAnnotateX.clear();
	}

	void clearYlabel()
	 {
		if (fPanelAnnotateY != null)
			fPanelAnnotateY.clear();

	}

	SElement getYAxisElement(SElement root)
	 {
		List<SElement> axes = (List<SElement>) (List) root.getChildren("Axis");
		for (SElement axis : axes)
		 {
			if ("y".equals(axis.getString("dimension")))
				return axis;
		}
		return null;
	}

	@Override
	public void adjust()
	 {
		// A platform node counts as a copy, which rules out ancestry and backgating.
		boolean copy = fParent.getNode() != null && fParent.getNode().isPlatformNode() ? true : false;
		boolean overlay = fParent.getController().isOverlay();

		// Only nodes below the root can show ancestry. Backgating also needs the ancestry box
		// checked and neither overlay nor copy, while horizontal needs only a child node with
		// ancestry checked.
		boolean isChildNode = (fParent.getNode() != null && fParent.getNode().getDepth() > 0) ? true : false;
		jCkShowAncestry.setEnabled(isChildNode && !overlay && !copy);

		boolean enable = jCkShowAncestry.isSelected();
		jCkWithBackgating.setEnabled(isChildNode && enable && !overlay && !copy);
		jCkHorizontal.setEnabled(isChildNode && enable);

		enable = jCkShowGates.isSelected();
		jCkShowGateFreqs.setEnabled(enable);
		jCkShowGateNames.setEnabled(enable);

		// Hiding axes disables the per-axis hide boxes; AxisAnnoPanel.setEnabled leaves its label
		// field enabled.
		fPanelAnnotateX.setEnabled(jCkShowAxes.isSelected());
		fPanelAnnotateY.setEnabled(jCkShowAxes.isSelected());

		// Show only for pivot plots
		fChooseAnnoParams.setVisible(fParent.getGraphSpec().isPivot());

	}

	/**
	 * Shared by every check box from makeCheckBox, keeping dependent controls in step with each
	 * click.
	 */
	ActionListener adjustor = new ActionListener(){
		public void actionPerformed(ActionEvent event)
		 {
			adjust();
		}
	};

	int STD_PANEL_WIDTH = 328;

	private class AxisAnnoPanel extends JPanel
	 {
		private static final long serialVersionUID = 1L;

		private final FJCheckBox jCkHideTicks;
		private final FJCheckBox jCkHideNum;
		private final FJCheckBox jCkHideLabel;
		private final FJTextField fUserLabel;
		/**
		 * HTML wrapper that sets the font family and size of the custom-label caption.
		 */
		private final String prefix = "<html><p style=font-family:Helvetica;font-size:100%;>";

		/**
		 * Puts a titled border from the given key around two rows: the three hide boxes, and a
		 * caption beside a free-text label field.
		 */
		protected AxisAnnoPanel(DictKey title)
		 {
			super();
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			// check boxes
			Box box1 = Box.createHorizontalBox();
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title.lookup()));

			jCkHideTicks = GuiFactory.makeCheckBox(GraphDef.HideTicks);
			jCkHideNum = GuiFactory.makeCheckBox(GraphDef.HideNumbers);
			jCkHideLabel = GuiFactory.makeCheckBox(GraphDef.HideLabel);
			box1.add(jCkHideTicks);
			box1.add(jCkHideNum);
			box1.add(jCkHideLabel);

			// user defined names
			Box box2 = Box.createHorizontalBox();
			JLabel label = new JLabel(prefix + LABEL.lookup());
			GuiFactory.setSizes(label, new Dimension(72, 25));
			box2.add(label);
			fUserLabel = new FJTextField();
			fUserLabel.setText("");
			fUserLabel.setHorizontalAlignment(SwingConstants.LEFT);
			box2.add(fUserLabel);
			fUserLabel.addFocusListener(new FocusSelector(fUserLabel));

			add(box1);
			add(box2);
		}

		@Override
		public void setEnabled(boolean set)
		 {
			super.setEnabled(set);
			Component[] elements = { jCkHideTicks, jCkHideNum, jCkHideLabel };
			for (Component elem : elements)
			 {
				elem.setEnabled(set);
			}
		}

		/**
		 * Adds a letter for each shown element, that is each unchecked hide box, in order t, n, l;
		 * a true argument upper-cases them. E.g. only numbers hidden gives tl, or TL.
		 */
		protected String showAxes(boolean x)
		 {
			String s = "";
			if (!jCkHideTicks.isSelected())
				s += 't';
			if (!jCkHideNum.isSelected())
				s += 'n';
			if (!jCkHideLabel.isSelected())
				s += 'l';
			return x ? s.toUpperCase() : s;
		}

		public String getText()
		 {
			return fUserLabel.getText();
		}

		public void clear()
		 {
			fUserLabel.setText("");
		}

		/**
		 * @param axes the axis display flags; upper case letters apply to the y axis
		 * @param y true for the y axis
		 * @param xTitle the user label to show, if not null
		 */
		public void install(String axes, boolean y, String xTitle)
		 {
			// A hide box is checked when its letter for this axis is absent. E.g. tnL on the y
			// axis checks hide ticks and hide numbers and clears hide label; a null string leaves
			// all three as they were.
			if (axes != null)
			 {
				jCkHideTicks.setSelected(axes.indexOf(y ? 'T' : 't') < 0);
				jCkHideNum.setSelected(axes.indexOf(y ? 'N' : 'n') < 0);
				jCkHideLabel.setSelected(axes.indexOf(y ? 'L' : 'l') < 0);
			}
			if (xTitle != null)
			 {
				fUserLabel.setText(xTitle);
			}
		}
	}
}
