/*
 * A fixed-height footer panel that shows one HTML label summarizing the plotted group and, when
 * the controller is a QCController, the series units and time span. The one-argument
 * setSummaryStat shows only the group prompt. The two-argument overload adds a units line taken
 * from the QCController and, given a series with both start and end calendars, a time-of-day range
 * line followed by the end date. resetSummaryStat reads the first model element and the plot's
 * group name from the controller and passes them to that overload. Each update method returns
 * without changing the label when no controller is set.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import com.zaldaza.fensaza.scatterplot.TimeSeries;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.Dimension;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.text.DateFormatter;

public class QCFooter extends FJPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The same height is used for the minimum, preferred and maximum sizes, so a BoxLayout parent
	 * keeps the footer 72 pixels tall while its width ranges from 50 to 5000.
	 */
	final int FOOTER = 72;

	private final FJLabel summaryStat;
	static Dimension spacer = new Dimension(25, 5);
	private AbstractController fController;
	static String htmlHead = "<html><font size=-1><i>";
	static String CLOSE_PAREN = ")";
	static String SPACE = " ";
	static String htmlTail = "</i></font></html>";
	static DictKey Prompt = new DictKey("Samples from group: ");
	static DictKey TimeSeriesUnit = new DictKey("Time series (in ");
	private static DictKey FROM = new DictKey("fj.string.from");
	private static DictKey TO = new DictKey("fj.string.to");
	private static DictKey ON = new DictKey("fj.string.on");

	public QCFooter(AbstractController controller) {
		fController = controller;
		setMinimumSize(new Dimension(50, FOOTER));
		setPreferredSize(new Dimension(500, FOOTER));
		setMaximumSize(new Dimension(5000, FOOTER));
		summaryStat = new FJLabel("");
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		add(Box.createRigidArea(spacer));
		add(summaryStat);
		add(Box.createHorizontalGlue());
	}

	/**
	 * The text opens with a space so it can follow the units text directly; e.g. f="10:00:00",
	 * t="11:30:00" gives " <from> 10:00:00 <to> 11:30:00." with the localized words in place of
	 * the brackets.
	 */
	String fromTo(String f, String t) {
		return SPACE + FROM.lookup() + SPACE + f + SPACE + TO.lookup() + SPACE
				+ t + ".";
	}

	String fromToOn(String f) {
		return ON.lookup() + SPACE + f + ".";
	}

	public void setSummaryStat(String group) {
		if (fController == null)
			return;
		// The text starts with htmlHead, so the label renders it as HTML in a smaller italic font.
		String htmlStat = htmlHead + "<i>" + Prompt.lookup() + group
				+ "</i><br>";
		summaryStat.setText(htmlStat);
	}

	/**
	 * 
	 * timeSeries = model.get(0)
	 */
	public void setSummaryStat(String group, TimeSeries timeSeries) {
		if (fController == null || !(fController instanceof QCController))
			return;
		String htmlStat = htmlHead + "<i>" + Prompt.lookup() + group
				+ "</i><br>";
		htmlStat += TimeSeriesUnit.lookup()
				+ ((QCController) fController).getUnits() + CLOSE_PAREN;
		if (timeSeries != null) {
			Calendar startCal = timeSeries.getStartTime();
			Calendar endCal = timeSeries.getEndTime();
			// When either end is missing, the method returns before setText, so the label keeps
			// its previous text instead of showing a partial units line.
			if (startCal == null || endCal == null)
				return;
			String startTime = calToStr(startCal);
			String endTime = calToStr(endCal);
			// The date comes only from the end calendar, so a series that crosses midnight shows
			// only the end day.
			String dateString = calToDate(endCal);
			htmlStat += fromTo(startTime, endTime) + "<br>";
			htmlStat += dateString;
		}
		summaryStat.setText(htmlStat);
	}

	/**
	 * Uses the default-locale time-only format; calToDate below uses the date-only format, and
	 * together they produce the two pieces of the summary.
	 */
	private String calToStr(Calendar cal) {
		Date date = cal.getTime();
		DateFormatter formatter = new DateFormatter(
				DateFormat.getTimeInstance());
		return formatter.getFormat().format(date);
	}

	private String calToDate(Calendar cal) {
		Date date = cal.getTime();
		DateFormatter formatter = new DateFormatter(
				DateFormat.getDateInstance());
		return formatter.getFormat().format(date);
	}

	public void resetSummaryStat() {
		if (fController == null)
			return;
		if (fController instanceof QCController) {
			QCController qcC = (QCController) fController;
			TimeSeries timeSeries;
			if (fController != null
					&& qcC.getModel().get(0) instanceof TimeSeries) {
				timeSeries = (TimeSeries) qcC.getModel().get(0);
				String groupName = qcC.getPlot().getGroupName();
				setSummaryStat(groupName, timeSeries);
			}
		}
	}
}
