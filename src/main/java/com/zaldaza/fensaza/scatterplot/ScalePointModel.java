package com.zaldaza.fensaza.scatterplot;

import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.TimePoint;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.parsing.ParseUtil;

import java.util.ArrayList;
import java.util.List;

// this class gets the points and transisitons between them

public class ScalePointModel extends ArrayList<DataSet> {
	private static final long serialVersionUID = 1L;

	// points corresponding to the number of samples or just one
	private ArrayList<DataSet> fOldData = new ArrayList<DataSet>();
	private boolean isTimeSeries;
	private boolean ANIMATE = true;

	/**
	 * Weight 1 shows the current data and 0 the old data; values strictly between them mean an
	 * animation is in progress.
	 */
	double fWeight = 1; // blend weight between the current and the old data,
						// never negative

	public boolean isAnimatable() {
		// Blending pairs old and new sets by index, so it is allowed only when the first old and
		// current sets have the same point count.
		return ANIMATE && size() > 0 && fOldData.size() > 0 && fOldData.get(0).size() == get(0).size();
	}

	public boolean isAnimating() {
		return ANIMATE && fWeight > 0 && fWeight < 1;
	}

	public ScalePointModel(boolean isTS) {
		isTimeSeries = isTS;
	}

	public void set(TableData data, Group group, boolean isTS) {
		if (isTS)
			installTimeSeries(data.getColSpecs(), group);
		else
			set(data);
	}

	public boolean isValid() {
		for (DataSet ds : this) {
			if (!ds.isValidData())
				return false;
		}
		return true;
	}

	// setting of the points always puts the old points of the new points into
	// fOldData
	public void set(TableData data) {
		// make a copy of this
		fOldData.clear();
		// Only the first rowCount - 2 rows are read as samples.
		int sampleCount = data.getRowCount() - 2;
		int colCount = data.getColumnCount();
		// The current sets are kept as the old data before clearing, so the next draw can blend
		// from them.
		for (DataSet ds : this) {
			fOldData.add(ds);
		}
		clear();
		if (isTimeSeries) {
			Sample[] samples = data.getSampleArray();
			// One time series per column from column 1 on; column 0 is never read.
			for (int j = 1; j < colCount; j++) {
				TimePoint[] avgPoints = new TimePoint[sampleCount];
				for (int i = 0; i < sampleCount; i++) {
					avgPoints[i] = new TimePoint(samples[i].getTime(), data.getValueAt(i, j));
				}
				TimeSeries ts = new TimeSeries(avgPoints, "bob" + j);
				ts.readTimeRanges();
				add(ts);
			}
		} else if (colCount > 2) {
			// Column 1 supplies x and the first numeric column from 2 on supplies y; rows without
			// a numeric x or y leave a null entry.
			ScalePoint[] avgPoints = new ScalePoint[sampleCount];
			for (int i = 0; i < sampleCount; i++) {
				// sketchy check - the x column and some y column need to be numeric
				String sx = data.getValueAt(i, 1);
				if (ParseUtil.isNumber(sx)) {
					for (int j = 2; j < colCount; j++) {
						String sy = data.getValueAt(i, j);
						if (ParseUtil.isNumber(sy)) {
							avgPoints[i] = new ScalePoint(sx, sy);
							break;// use first y that works
						}
					}
				}
			}
			add(new DataSet(avgPoints));
		}
	}

	// group is used to get time series
	public void installTimeSeries(List<ColumnSpec> vars, Group group) {
		// Old data is not saved here, unlike in set(TableData).
		clear();
		for (ColumnSpec spec : vars) {
			TimePoint[] tpts = group.getTimeSeries(spec);
			TimeSeries ts = new TimeSeries(tpts, spec.getName());
			ts.readTimeRanges();
			add(ts);
		}
	}

	public double getYMin() {
		// Requires at least one data set.
		double min = get(0).getYMin();
		for (DataSet ds : this) {
			if (ds.getYMin() < min)
				min = ds.getYMin();
		}
		return min;
	}

	public double getYMax() {
		double max = get(0).getYMax();
		for (DataSet ds : this) {
			if (ds.getYMax() > max)
				max = ds.getYMax();
		}
		return max;
	}

	public TimeSeries getTimeSeries(int i) {
		if (!isTimeSeries || size() == 0)
			return null;
		return get(i).isTimeSeries() ? (TimeSeries) get(i) : null;
	}

	public void copyToClipboard() {
	}

	public void setWeight(double w) {
		// Negative weights are clamped to 0.
		fWeight = Math.max(w, 0);
	}

	public List<DataSet> getAveragedData() {
		// Returns this model itself when no blending is possible; otherwise it returns a new list
		// of blended sets, where a set with no old counterpart is taken as it is.
		if (!isAnimatable())
			return this;

		ArrayList<DataSet> avgData = new ArrayList<DataSet>();

		for (int i = 0; i < size(); i++) {
			avgData.add(i < fOldData.size() ? makeDataSet(i, isTimeSeries) : get(i));
		}
		return avgData;
	}

	private DataSet makeDataSet(int i, boolean isTS) {
		return isTS ? new TimeSeries(getTimeSeries(i), (TimeSeries) fOldData.get(i), fWeight) : new DataSet(get(i), fOldData.get(i), fWeight);
	}

	public void sort() {
		for (DataSet ds : this)
			ds.sort();
	}

}
