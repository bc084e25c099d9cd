/*
 * Shows the color-axis controls for a gate window's graph. These are a checkbox that switches the
 * graph between a heat-map statistic display and pseudocolor, a color map strip framed by min and
 * max labels, a combo for the parameter that drives the color, and a combo for the statistic. Each
 * listener writes its choice into the controller's GraphSpec and then calls inval on the gate
 * panel to redraw. A separate undecorated pop-up lets the user pick a single parameter or a
 * parameter-set statistic as the color parameter. adjustColorMapAxisPanel and updateMinMaxLabels
 * sync the controls from the current spec and data range, and both can shrink the color map to
 * fit.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.HeatMapColorUtil;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.ColorMapParameterComboBox;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.StatisticHistogramUtility;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.ColorMapComboBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.StatKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.Box;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ColorMapAxisPanel extends VBox {
	private GateWinController fController;
	private FJComboBox jCbColorMapStat;
	private ColorMapParameterComboBox jCbColorMapParameter;
	private FJCheckBox fColorAxisCheckbox;
	private ColorMapComboBox jCbColorMap;

	private FJLabel fMinLabel;
	private FJLabel fMaxLabel;

	/**
	 * Upper bound for the color map's width; adjustColorMapWidth never sizes it wider than this.
	 */
	private static final int defaultColorMapWidth = 180;

	public ColorMapAxisPanel(GateWinController controller, String title) {
		super(title, false, false);
		fController = controller;
		init();
	}

	// Updates the color map min/max labels
	public void updateMinMaxLabels(double min, double max) {
		// Prints at most four decimals and drops trailing zeros, so 0.123456 shows as 0.1235 and
		// 12.0 as 12.
		DecimalFormat df = new DecimalFormat("#.####");

		fMinLabel.setText(df.format(min));
		fMaxLabel.setText(df.format(max));

		// Label widths feed the width calculation in adjustColorMapWidth, so the map is resized
		// after the text changes.
		adjustColorMapWidth();
	}

	public void init() {
		Dimension dim = new Dimension(defaultColorMapWidth, 20);

		fColorAxisCheckbox = new FJCheckBox("Color Axis");
		fColorAxisCheckbox.setToolTipText("Click to toggle the use of Color Axis");
		fColorAxisCheckbox.setBackground(new Color(0x30302F));
		fColorAxisCheckbox.setForeground(Color.white);
		boolean isHeatmap = fController.getGraphSpec().getType().isColormap();
		// The checkbox starts checked when the spec's type is already a colormap type.
		fColorAxisCheckbox.setSelected(isHeatmap);
		fColorAxisCheckbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Checked selects HeatmapStatistic and unchecked selects Pseudocolor; unchecking
				// only changes the type and disables the color map combo, leaving the stored
				// statistic and parameter as they are.
				DisplayType type = fColorAxisCheckbox.isSelected() ? DisplayType.HeatmapStatistic : DisplayType.Pseudocolor;
				GraphSpec gg = fController.getGraphSpec();
				gg.setType(type);

				jCbColorMap.setEnabled(fColorAxisCheckbox.isSelected());
				if (fColorAxisCheckbox.isSelected()) {
					// Turning the color axis on always resets the statistic to Median in both the
					// spec and the combo, and sets the spec's parameter from the parameter combo's
					// current text.
					gg.setHeatMapStatistic(StatKey.Median.getStat());
					jCbColorMapStat.setSelectedItemQuietly(StatKey.Median, false);
					gg.setHeatMapStatParameter(jCbColorMapParameter.getSelectedItemText());
					Sample sample = gg.getSample();
					if (sample.isCSVSample()) {
						CSVSample csvSample = (CSVSample) sample;
						// For CSV samples, a parameter that is not an analytic parameter is
						// recorded as a recent gene parameter.
						if (csvSample.findAnalyticParameter(jCbColorMapParameter.getSelectedItemText()) == null) {
							csvSample.addRecentGeneParameter(jCbColorMapParameter.getSelectedItemText());
						}
					}
				}

				// inval runs for both check states, so the graph redraws in the new display type.
				fController.getGatePanel().inval();

			}

		});

		jCbColorMap = new ColorMapComboBox();

		GuiFactory.setSizes(jCbColorMap, dim);

		fMinLabel = new FJLabel();
		fMaxLabel = new FJLabel();
		fMinLabel.setForeground(Color.white);
		fMaxLabel.setForeground(Color.white);
		fMinLabel.setText("");
		fMaxLabel.setText("");

		final HBox line1Panel = new HBox(false, Box.createRigidArea(BoxConstants.SPACE16), fColorAxisCheckbox,
				Box.createRigidArea(BoxConstants.SPACE16), fMinLabel, Box.createRigidArea(BoxConstants.SPACE8), jCbColorMap,
				Box.createRigidArea(BoxConstants.SPACE8), fMaxLabel, Box.createHorizontalGlue());

		GParameter gParam;
		String stat;
		jCbColorMapParameter = new ColorMapParameterComboBox(FontManager.getRelativeFont(-1), fController.getGraphPanel());
		// stat here holds the spec's heat-map parameter name, not a statistic.
		stat = fController.getGraphSpec().getHeatMapStatParameter();
		gParam = fController.getSample().getParameter(stat);
		// This fallback applies only when the sample is a CSVSample.
		if (null == gParam && fController.getSample().isCSVSample()) {
			gParam = ((CSVSample) fController.getSample()).getDefaultParameter(true);
		}

		if (gParam != null) {
			// When a parameter is found, the combo gets its presentation string; otherwise the raw
			// stored name is selected as it is.
			stat = gParam.getPresentationString();
		}
		jCbColorMapParameter.setSelectedItem(stat);
		Dimension changeDim = new Dimension(285, 23);
		GuiFactory.setSizes(jCbColorMapParameter, changeDim);
		final HBox line2Panel = new HBox(false, Box.createRigidArea(BoxConstants.SPACE16), jCbColorMapParameter,
				Box.createHorizontalGlue());

		FJLabel lbl = new FJLabel("Color Axis Statistic:");
		lbl.setToolTipText("Please select the color axis statistic: ");
		lbl.setForeground(Color.white);
		GuiFactory.setSizes(lbl, new Dimension(95, 23));

		StatKey[] keys = StatisticHistogramUtility.gStatKeys;
		jCbColorMapStat = new FJComboBox(keys);

		// A statistic that StatKey.find does not recognize falls back to Mean.
		StatKey currStat = StatKey.find(fController.getGraphSpec().getHeatMapStatistic());
		if (currStat == null) {
			currStat = StatKey.Mean;
		}

		if (currStat != null) {
			jCbColorMapStat.setSelectedItemQuietly(currStat, false);
		}

		jCbColorMapStat.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				StatKey selected = (StatKey) jCbColorMapStat.getSelectedItem();
				// Every selection change writes the chosen key's statistic into the spec and
				// redraws the gate panel.
				fController.getGraphSpec().setHeatMapStatistic(selected.getStat());
				fController.getGatePanel().inval();
			}

		});

		Dimension dim0 = new Dimension(180, 23);
		GuiFactory.setSizes(jCbColorMapStat, dim0);
		final HBox lineStatPanel = new HBox(false, Box.createRigidArea(BoxConstants.SPACE16), lbl,
				Box.createRigidArea(BoxConstants.SPACE10), jCbColorMapStat, Box.createRigidArea(BoxConstants.SPACE16));

		add(line1Panel);
		add(Box.createRigidArea(new Dimension(2, 2)));
		add(line2Panel);
		add(Box.createRigidArea(new Dimension(2, 8)));
		add(lineStatPanel);
		add(Box.createRigidArea(new Dimension(2, 4)));
		((TitledBorder) getBorder()).setTitleColor(new Color(0x92D2C5));
	}

	public void adjustColorMapAxisPanel() {
		// Both flags are read on the calling thread; the Runnable then applies them on the event
		// dispatch thread through SwingUtil.invokeOnEDT.
		final boolean isPivot = fController.getGraphSpec().isPivot();
		final boolean isStatHeatMap = fController.getGraphSpec().getDisplayType().isColormap();
		// Returns early for calls made before init has created the combos.
		if (jCbColorMapStat == null) {
			return;
		}
		SwingUtil.invokeOnEDT(new Runnable() {

			@Override
			public void run() {
				// Pivot graphs cannot toggle the color axis, and the statistic and parameter
				// combos are enabled only while the display is a colormap type.
				fColorAxisCheckbox.setEnabled(!isPivot);
				fColorAxisCheckbox.setSelected(isStatHeatMap);
				jCbColorMapStat.setEnabled(isStatHeatMap);
				jCbColorMapParameter.setEnabled(isStatHeatMap);
				if (fController.getGraphSpec().getDisplayType().isColormap()) {
					adjustColorMapWidth();
				}
			}

		}, false);

	}

	public void openSelectionFrame() {
		final FJFrame frame = new FJFrame("Color Map Axis");
		frame.setUndecorated(true);
		frame.getContentPane().add(SwingUtil.vbox(makeParameterSelectionPanel()));

		// Puts the pop-up 20 pixels inside the right edge of the owning frame and a third of the
		// way down it; a frame at x 100, y 50, 800 wide and 600 high gives the point (880, 250).
		frame.setLocation(fController.getFrame().getX() + fController.getFrame().getWidth() - 20, fController.getFrame().getY()
				+ fController.getFrame().getHeight() / 3);

		// Close the frame as soon as it loses focus
		frame.addWindowFocusListener(new WindowFocusListener() {

			@Override
			public void windowGainedFocus(WindowEvent e) {

			}

			@Override
			public void windowLostFocus(WindowEvent e) {

				// Dispatching WINDOW_CLOSING closes the frame the same way a user close would, so
				// clicking anywhere else dismisses the pop-up.
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			}

		});

		frame.pack();
		frame.setVisible(true);
	}

	private FJPanel makeParameterSelectionPanel() {

		final SampleParameterSetMgr parameterSetManager = new SampleParameterSetMgr(fController.getSample(), true, true, true);

		final ParameterSelectionPanel pane = new ParameterSelectionPanel(parameterSetManager,
				ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, false, false, true, true);
		pane.setParameterSetPanelName("Gene Sets");
		pane.setParameterPanelName("Genes");
		Dimension sz = new Dimension(200, 500);
		pane.setMaximumSize(sz);
		pane.setMinimumSize(sz);
		pane.setPreferredSize(sz);
		pane.addParameterSelectionListener(getParameterSelectionListener(pane));
		pane.addOperationApplyListener(getParameterOperationListener(pane));
		return pane;

	}

	private ListSelectionListener getParameterSelectionListener(final ParameterSelectionPanel pane) {
		return new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Skips intermediate events while the list selection is still being adjusted.
				if (e.getValueIsAdjusting()) {
					return;
				}
				// Only the first selected parameter is used
				for (String parameterName : pane.getParameterSelection()) {
					// The gate panel updates the spec first, then the combo is set from the spec's
					// stored parameter, so it shows what was applied rather than the raw list
					// entry.
					fController.getGatePanel().doHeatMapAxisChanged(parameterName);
					final GraphSpec gs = fController.getGraphSpec();
					final String heatMapStatParameter = gs.getHeatMapStatParameter();
					jCbColorMapParameter.setSelectedItem(heatMapStatParameter);
					Sample sample = gs.getSample();
					// Non-CSV samples stop here after the first parameter, like the CSV path
					// below.
					if (!sample.isCSVSample()) {
						return;
					}
					CSVSample csvSample = (CSVSample) sample;
					if (csvSample.findAnalyticParameter(jCbColorMapParameter.getSelectedItemText()) == null) {
						csvSample.addRecentGeneParameter(jCbColorMapParameter.getSelectedItemText());
					}
					return;
				}
			}

		};
	}

	private ActionListener getParameterOperationListener(final ParameterSelectionPanel pane) {
		return new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				List<?> sets = pane.getParameterSetSelection();
				// Nothing happens without a selected set, and only the first selected set is used.
				if (sets.isEmpty())
					return;
				String setName = ((ParameterSetInterface) sets.get(0)).getName();
				// The built-in "All" and "Analytic Parameters" sets are skipped, so applying an
				// operation to them changes nothing.
				if ("All".equals(setName) || "Analytic Parameters".equals(setName)) {
					return;
				}
				String stat = pane.getParameterSetOperationSelection();
				// The engine name is the set name followed by the engine's name for the chosen
				// operation; the combo then shows the synthetic display name built from both.
				String statParameterName = setName + ParameterSetUtil.getEngineStatName(stat);
				fController.getGatePanel().doHeatMapStatChanged(statParameterName, null);
				String presentationString = ParameterSetUtil.getSyntheticParameterDisplayName(statParameterName, stat);
				jCbColorMapParameter.setSelectedItem(presentationString);
			}

		};
	}

	private void adjustColorMapWidth() {
		Dimension dim = jCbColorMap.getParent().getSize();

		// extra is the width taken by the other items in the row: the four spacers (16, 16, 8, 8),
		// the checkbox and both labels, plus 10 more pixels.
		int extra = 16 + fColorAxisCheckbox.getWidth() + 16 + fMinLabel.getWidth() + 8 + 8 + fMaxLabel.getWidth()
				+ 10;
		// Example: a 400-pixel row with a 90-pixel checkbox and 40-pixel labels leaves 400 - 228 =
		// 172 pixels; with 10 colors that rounds down to 170.
		int colorMapMaxWidth = dim.width - extra;
		int nColors = HeatMapColorUtil.getInstance().getHeatMapColors("Default (blue,green,yellow,red)").size();
		// Round down to a multiple of the number of colors
		colorMapMaxWidth = (colorMapMaxWidth / nColors) * nColors;

		// The result is then capped at 180, so the map can only shrink below its default width.
		colorMapMaxWidth = Math.min(colorMapMaxWidth, defaultColorMapWidth);

		Dimension mdim = new Dimension(colorMapMaxWidth, 20);
		// Sizes are set and the panel is revalidated only when the width actually changes, which
		// avoids a relayout on every call.
		if (colorMapMaxWidth != jCbColorMap.getWidth()) {
			GuiFactory.setSizes(jCbColorMap, mdim);
			validate();
		}

	}
}
