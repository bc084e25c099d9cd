/*
 * Builds the text block shown under a plate display: the sample group name, then a few lines for
 * each visible statistic, then any model configuration errors in red. The owning FigPlateDisplay
 * calls refreshContent after rebuilding heatmap ranges, and that request reaches
 * refreshContentInternal through the ContentUpdater. adjustToParent keeps the text pinned below
 * the parent's bounds. The figure reports itself as dependent, not selectable, not editable and
 * not undoable, and returns no element of its own, so the parent owns and places it.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.presentation.models.PlateDisplayModel;
import com.zaldaza.layout.presentation.models.PlateDisplayStatistic;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.swing.SwingUpdater;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.FJHTML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * A Fig that displays the group being displayed, and also the different well
 * statistics being shown, within a plate display.
 */
public class FigPlateAnnotation extends FigStyledText {
	/**
	 * Offsets from the parent's bounds: for a parent at x=100 whose bottom edge is at y=300, the
	 * text is placed at (115, 315).
	 */
	private static final int TOP_MARGIN = 15;
	private static final int LEFT_MARGIN = 15;
	/**
	 * The parent FigPlateDisplay
	 */
	private final FigPlateDisplay parent;
	/**
	 * Requests from refreshContent go to this SwingUpdater, whose performUpdate calls
	 * refreshContentInternal.
	 */
	private final ContentUpdater updater = new ContentUpdater();
	/**
	 * Dictionary labels are looked up once per instance, when it is constructed.
	 */
	private String DISPLAYED = new DictKey("dlog.figplateannotation.displayedas").lookup();
	private String HEATMAP = new DictKey("dlog.figplateannotation.heatmaprange").lookup();

	public FigPlateAnnotation(FigPlateDisplay parent) {
		super(new Rectangle(), parent.getParentEditor());
		this.parent = parent;
		// The figure starts from an empty rectangle, so auto-fit sizes it to the text, and it is
		// drawn with no border and no fill.
		setAutoFitToText(true);

		setLineWeight(0);
		setFillColor(null);

		adjustToParent();
	}


	@Override
	public SElement getElement() {
		return null;
	}


	@Override
	public FigPlateAnnotation clone() {
		return null;
	}


	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigStyledText#canEditInternally()
	 */
	@Override
	public boolean canEditInternally() {
		return false;
	}


	@Override
	public boolean isEditable() {
		return false;
	}


	@Override
	public boolean isDependent() {
		return true;
	}


	@Override
	public boolean isSelectable() {
		return false;
	}


	@Override
	public boolean isUndoEnabled() {
		return false;
	}

	public void adjustToParent() {
		Rectangle pr = parent.getBounds();
		setLocation((int) pr.getX() + LEFT_MARGIN, (int) pr.getMaxY() + TOP_MARGIN);
	}

	public void refreshContent() {
		updater.update();
	}

	/**
	 * Error text is appended only when buildErrorHUD returns something non-empty, on a new line
	 * and in red, so a plate without errors shows the info block alone.
	 */
	protected void refreshContentInternal() {
		String message = buildInfoHUD();
		String errors = buildErrorHUD();
		if (!StringUtil.isEmpty(errors)) {
			message += FJHTML.br(1) + FJHTML.font(errors, Color.red);
		}
		setText(message);
		setFont(FontUtil.dlog10);
	}

	protected String buildInfoHUD() {
		StringBuilder sb = new StringBuilder();
		PlateDisplayModel model = parent.getModel();
		FJNumberFormatter formatter = getWorkspace().getFormatter();

		sb.append(new DictKey("dlog.figplateannotation.samplegroup").lookup());
		String group = model.getGroupName();
		// An empty group name is replaced with a placeholder, so the first line always has text
		// after the label.
		sb.append(StringUtil.isEmpty(group) ? "<No Group Selected>" : group);
		sb.append(FJHTML.br(1));

		// A statistic is listed only when its display target is visible in the model and it has a
		// non-empty stat node path; each listed one gets its path, its heatmap range and its
		// display target on separate lines.
		for (PlateDisplayStatistic stat : model.getStatistics()) {
			PlateDisplayStatistic.DisplayTarget disp = stat.getDisplayTarget();
			if (!model.isVisible(disp))
				continue;
			Range range = stat.getHeatmapRange();
			if (!StringUtil.isEmpty(stat.getStatNodePath())) {
				sb.append(new DictKey("prefs.kinetics.statistic").lookup() + " ");
				String statNodePath = stat.getStatNodePath();
				sb.append(statNodePath);
				sb.append(FJHTML.br(1) + FJHTML.spaces(10) + ":: " + HEATMAP + " = ");
				// The range is null when it was never set, for example an AUTO statistic whose
				// wells all hold NaN, and the text then says it was not calculated.
				if (range != null) {
					sb.append(formatter.formattedDouble(range.getMin()));
					sb.append(" - ");
					sb.append(formatter.formattedDouble(range.getMax()));
				} else {
					sb.append("<Not Calculated>");
				}
				sb.append(FJHTML.br(1) + FJHTML.spaces(10) + ":: " + DISPLAYED + " " + disp.getPresentationString());
				sb.append(FJHTML.br(1));
			}
		}
		return sb.toString();
	}

	/**
	 * Returns null when the model reports no errors; otherwise it returns one line per
	 * configuration error message.
	 */
	protected String buildErrorHUD() {
		PlateDisplayModel model = parent.getModel();
		if (!model.hasErrors()) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (ErrorKey key : model.getConfigurationErrors()) {
			sb.append(key.getErrorMessage());
			sb.append(FJHTML.br(1));
		}

		return sb.toString();
	}


	/**
	 * Bridges SwingUpdater's callback to this figure's refresh, so the text is rebuilt only
	 * through update().
	 */
	public class ContentUpdater extends SwingUpdater {
		/* (non-Javadoc)
		 * @see com.zaldaza.lib.gui.swing.SwingUpdater#performUpdate()
		 */
		@Override
		protected void performUpdate() {
			refreshContentInternal();
		}

	}
}
