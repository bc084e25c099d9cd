/*
 * Panel with two rows for heat-map coloring. The first row holds a Color Axis checkbox, the
 * minimum and maximum labels, and a color map combo between them. The second row holds a combo for
 * choosing the heat-map statistic parameter. Toggling the checkbox switches the graph spec between
 * HeatmapStatistic and Pseudocolor, invalidates the gate panel and refreshes the parameter's long
 * name. init resolves which parameter to show from the graph spec and sample. updateMinMaxLabels
 * and adjustColorMapAxisPanel resize the color map combo so it fits the row.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.fensaza.lib.parameters.HeatMapColorUtil;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.ColorMapParameterComboBox;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.ColorMapComboBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.Box;

public class ColorMapAxisPanel extends VBox {
	
	private GateWinController fController;
	private ColorMapParameterComboBox jCbColorMapParameter;
	private FJCheckBox fColorAxisCheckbox;
	private ColorMapComboBox jCbColorMap;
	private FJLabel fMinLabel;
	private FJLabel fMaxLabel;
	
	/**
	 * Used as the starting width of the color map combo and as the upper limit in
	 * adjustColorMapWidth.
	 */
	private static final int defaultColorMapWidth = 180;

	//--------------------------------------------------------------------
	public ColorMapAxisPanel(GateWinController controller, String caption) {
		super(caption, false, false);
		fController = controller;	
		init();
	}

	//--------------------------------------------------------------------
	public void updateMinMaxLabels(double min, double max) {
		// Example: min 0.123456 shows as "0.1235" and max 2.0 shows as "2".
		DecimalFormat fmt = new DecimalFormat("#.####");
		fMinLabel.setText(fmt.format(min));
		fMaxLabel.setText(fmt.format(max));
		// New label text can change the label widths, so the space left for the color map is
		// worked out again.
		adjustColorMapWidth();
	}
	
	//--------------------------------------------------------------------
	public void init() {
		// colormap axis panel
		Dimension colorMapSize = new Dimension(defaultColorMapWidth,20);
		fColorAxisCheckbox = new FJCheckBox("Color Axis");
		fColorAxisCheckbox.setToolTipText("Click to toggle the use of Color Axis");
		// The starting check state mirrors whether the spec's type is a heatmap statistic.
		fColorAxisCheckbox.setSelected(fController.getGraphSpec().getType().isHeatmapStatistic());
		fColorAxisCheckbox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DisplayType type = fColorAxisCheckbox.isSelected() ? DisplayType.HeatmapStatistic : DisplayType.Pseudocolor;
				fController.getGraphSpec().setType(type);
				// Whether the color map combo is enabled always follows the checkbox.
				jCbColorMap.setEnabled(fColorAxisCheckbox.isSelected());
				fController.getGatePanel().inval();
				String heatMapParameter = fController.getGraphSpec().getHeatMapStatParameter();
				GParameter param = fController.getSample().getParameter(heatMapParameter);
				// The long name is updated only when the sample knows the spec's heat-map
				// parameter.
				if (param != null) {
					if(fController.getGraphSpec()!=null)
						fController.getGraphSpec().setHeatMapStatParameterLongName(param.getPresentationString());
				}
			}
		});
	    jCbColorMap = new ColorMapComboBox();
	    GuiFactory.setSizes(jCbColorMap, colorMapSize);

		fMinLabel = new FJLabel();
		fMaxLabel = new FJLabel();
		fMinLabel.setText("");
		fMaxLabel.setText("");
		
		HBox colorAxisPanel = new HBox(false,
				Box.createRigidArea(BoxConstants.SPACE16),
				fColorAxisCheckbox,
				Box.createRigidArea(BoxConstants.SPACE16),
				fMinLabel,
				Box.createRigidArea(BoxConstants.SPACE8),
				jCbColorMap,
				Box.createRigidArea(BoxConstants.SPACE8),
		        fMaxLabel,
		        Box.createHorizontalGlue());

		jCbColorMapParameter = new ColorMapParameterComboBox(FontManager.getRelativeFont(-1), fController.getGraphPanel());
		String heatMapParam = fController.getGraphSpec().getHeatMapStatParameter();
		// A name containing "::" is passed through StringUtil.truncateToColons before the sample
		// lookup.
		if(heatMapParam != null && heatMapParam.contains("::"))
			heatMapParam = StringUtil.truncateToColons(heatMapParam);
		GParameter param = fController.getSample().getParameter(heatMapParam);
		// If the sample has no parameter by that name, the sample's default parameter is used
		// instead.
		if(param == null) {
			param = fController.getSample().getDefaultParameter(true);
		}
		// The spec is written only when it had no parameter name or an empty one; an existing name
		// is kept even if the lookup fell back to the default.
		if(heatMapParam == null || heatMapParam.isEmpty()) {
			fController.getGraphSpec().setHeatMapStatParameter(param.getName());
		}
		// The combo is selected by presentation string, not by parameter name.
		if(param != null)
			heatMapParam = param.getPresentationString();
		jCbColorMapParameter.setSelectedItem(heatMapParam);
		Dimension d = new Dimension(285,23);
		GuiFactory.setSizes(jCbColorMapParameter, d);

		HBox panel = new HBox(false,
				Box.createRigidArea(BoxConstants.SPACE16),
				jCbColorMapParameter,
				Box.createHorizontalGlue());

		add(colorAxisPanel);
		add(Box.createRigidArea(new Dimension(2,2)));
		add(panel);
		add(Box.createRigidArea(new Dimension(2,4)));
	}
	
	
	//--------------------------------------------------------------------
	public void adjustColorMapAxisPanel() {
		// isPivot is false here, so the checkbox is enabled on each call.
		boolean isPivot = false;
		boolean isStatHeatMap = fController.getGraphSpec().getDisplayType().isHeatmapStatistic();
		// Nothing changes while the parameter combo has not been created.
		if (jCbColorMapParameter == null)
			return;

		// The updates run through SwingUtil.invokeOnEDT so the components are changed on the Swing
		// event thread.
		SwingUtil.invokeOnEDT(() -> {
			fColorAxisCheckbox.setEnabled(!isPivot);
			fColorAxisCheckbox.setSelected(isStatHeatMap);
			jCbColorMapParameter.setEnabled(isStatHeatMap);
			// Reads the display type again inside the task rather than reusing isStatHeatMap.
			if (fController.getGraphSpec().getDisplayType().isHeatmapStatistic()) {
				adjustColorMapWidth();
			}
		}, false);
	}
	
	//-------------------------------------------------------------------------------------------
	private void adjustColorMapWidth() {
		Dimension parentSize = jCbColorMap.getParent().getSize();
		// The constants match the row's gaps, 16 + 16 + 8 + 8, plus a 10-unit margin, added to the
		// widths of the checkbox and both labels.
		int totalBlockingWidth = 16 + fColorAxisCheckbox.getWidth() + 16 + fMinLabel.getWidth() + 8 + 8 + fMaxLabel.getWidth() + 10;
		int space = parentSize.width - totalBlockingWidth;

		// compute number of colors in the default color map
		int colors = HeatMapColorUtil.getInstance().getHeatMapColors("Default (blue,green,yellow,red)").size();
		// Rounds the width down to a whole multiple of the color count and caps it at 180.
		// Example: with space 100 and 8 colors, 100/8 = 12 and 12 × 8 = 96, so the width is 96.
		// With space 400, 400 is larger than 180, so the width is 180.
		Dimension newSize = new Dimension(Math.min((space/colors)*colors,defaultColorMapWidth), 20);
		// The combo is resized and the panel revalidated only when the width actually changes.
		if (newSize.width != jCbColorMap.getWidth()) {
			GuiFactory.setSizes(jCbColorMap, newSize);
			validate();
		}
	}

	//--------------------------------------------------------------------
	public boolean incrementColorAxis(boolean add) {
		// Passes the step direction to the parameter combo and returns the combo's own result.
		return jCbColorMapParameter.incSelectedItem(add);
	}

	//--------------------------------------------------------------------
	// not used
	private FJPanel makeParameterSelectionPanel() {
		return null;
	}

}
