/*
 * Builds a column table of one sample's parameter values, limited to the events an event list
 * selects, and wraps it in a data getter. initRowsSubsample resolves each requested column name to
 * a parameter, first as given and then with the stain name stripped. It copies the selected events
 * through createColumn in parallel, fills any column it cannot resolve with NaN, and passes the
 * ordered list to createData. The nested column classes store values either in scale or in channel
 * units and convert on read through a copy of the column's transform. rows, getRowCount and
 * getColumnCount read the field that initRowsSubsample sets, so it must run first.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.IDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.IndexedDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.MemoryDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import javax.swing.ProgressMonitor;

public abstract class SampleDatasetStub {

	
	private static final String GETTING_DATA_SET_FROM_FLOW_JO = "Getting data set...";

	protected final Sample sample;

	protected IDataGetter rows;
	protected final SampleNode sampleNode;
	private final ProgressMonitor progressMonitor;
	protected final List<String> columnNames;

	public SampleDatasetStub(ProgressMonitor monitor, Sample s, List<String> columnNames) {
		this.progressMonitor = monitor;
		this.sample = s;
		this.columnNames = columnNames;
		this.sampleNode = s.getSampleNode();
	}

	/**
	 * Resolves and copies every requested column in parallel, then reassembles them in request
	 * order. The result is stored in the rows field, replacing any earlier table.
	 */
	protected void initRowsSubsample(final IBooleanEventList lookup) {
		if (progressMonitor != null)
			SwingUtil.invokeOnEDT(() -> {
				progressMonitor.setProgress(0);
				// The maximum is the sample's parameter count plus one, while progress advances
				// once per requested column.
				progressMonitor.setMaximum(sample.getNParms() + 1);
				progressMonitor.setNote(GETTING_DATA_SET_FROM_FLOW_JO);
			}, false);
		final AtomicInteger anySequenceVal = new AtomicInteger(0);

		// The map is synchronized because parallel workers write to it at the same time. Keying by
		// column index lets the later loop restore request order, whatever order the workers
		// finish in.
		final Map<Integer, ColumnData> rows = Collections.synchronizedMap(new HashMap<>());
		IntStream.range(0, columnNames.size()).parallel().forEach(index -> {
			try {
				final String columName = columnNames.get(index);
				GParameter p = sample.getParameter(columName);
				if (p == null)
					p = sample.getParameter(ParameterUtil.stripStainName(columName));
				if (p == null) {
					// A null value still counts as absent for computeIfAbsent, so this column gets
					// a NaN column below.
					rows.put(index, null);
					return;
				}
				final ColumnData data = createColumn(lookup, columName, p);
				rows.put(index, data);
			} finally {
				if (progressMonitor != null) {
					SwingUtil.invokeOnEDT(() -> progressMonitor.setProgress(anySequenceVal.getAndIncrement()), false);
				}
			}
		});

		// missing parameters are filled with NaN columns
		final List<ColumnData> tmp = new ArrayList<>();
		// Walking the indices in order rebuilds the columns in the same order as columnNames.
		for (int i = 0; i < columnNames.size(); i++)
			tmp.add(rows.computeIfAbsent(i, key -> {
				// The NaN column has lookup.size() rows, so it lines up with the real columns.
				double[] column = new double[lookup.size()];
				Arrays.fill(column, Double.NaN);
				return new ColumnScaleData(column, new LinearTransform(0.0, 1.0));
			}));
		this.rows = createData(tmp, lookup);
	}

	@SuppressWarnings("resource")
	protected IDataGetter createData(final List<ColumnData> rows, IBooleanEventList lookup) {
		int totalEvents = sample.getTotal();
		return lookup.size() == totalEvents ? new MemoryDataGetter(rows)
				: new IndexedDataGetter(new MemoryDataGetter(rows), lookup);
	}

	/**
	 * Stores channel values. A scale read converts each value through the transform, and with no
	 * transform the raw values are returned.
	 */
	public static class ColumnChannelData extends ColumnData {
		public ColumnChannelData(double[] data, Transform transform) {
			super(data, transform);
		}

		@Override
		public double getValue(int eventID, boolean channel) {
			return !channel && transform != null ? transform.channelToScale(data[eventID]) : data[eventID];
		}

		@Override
		public double[] getData(boolean channel) {
			if (!channel && transform != null) {
				double[] scaledData = new double[data.length];
				for (int i = 0; i < data.length; i++) {
					scaledData[i] = transform.channelToScale(data[i]);
				}
				return scaledData;
			}
			// A clone is returned, so callers cannot change the stored column.
			return data.clone();
		}
	}
	
	/**
	 * Stores scale values. A channel read converts through scaleToChannel, and with no transform
	 * the raw values are returned.
	 */
	public static class ColumnScaleData extends ColumnData {
		public ColumnScaleData(double[] data, Transform transform) {
			super(data, transform);
		}

		@Override
		public double getValue(int eventID, boolean channel) {
			return channel && transform != null ? transform.scaleToChannel(data[eventID]) : data[eventID];
		}

		@Override
		public double[] getData(boolean channel) {
			if (channel && transform != null) {
				double[] channelData = new double[data.length];
				for (int i = 0; i < data.length; i++) {
					channelData[i] = transform.scaleToChannel(data[i]);
				}
				return channelData;
			}
			return data.clone();
		}

		@Override
		public Transform getTransform() {
			return transform;
		}
	}

	/**
	 * The constructor keeps the data array as passed but clones the transform. Later changes to
	 * the source transform therefore do not reach the column.
	 */
	public static abstract class ColumnData {
		protected final double[] data;
		protected final Transform transform;

		public ColumnData(final double[] data, final Transform transform) {
			this.data = data;
			this.transform = transform != null ? transform.clone() : null;
		}

		public int size() {
			return data.length;
		}

		public abstract double[] getData(boolean channel);

		public abstract double getValue(int eventID, boolean channel);

		public Transform getTransform() {
			return transform;
		}

	}

	/**
	 * Copies the parameter's values at each event index the lookup yields into consecutive rows.
	 * For example, indices 3, 7 and 9 fill column[0..2] with parameterData[3], [7] and [9]. The
	 * column is wrapped as scale data with the parameter's transform.
	 */
	protected ColumnData createColumn(final IBooleanEventList lookup, String columName, GParameter p) {
		int row = 0;
		double[] parameterData = p.getParameterData(sampleNode, false);
		Transform t = p.getTransform();
		double[] column = new double[lookup.size()];
		for (int element : lookup) {
			column[row] = parameterData[element];
			row++;
		}
		return new ColumnScaleData(column, t);	
	}

	public IDataGetter rows() {
		return rows;
	}

	/**
	 * Delegates to the getter built by initRowsSubsample.
	 */
	public int getRowCount() {
		return rows.rows();
	}

	public int getColumnCount() {
		return rows.params();
	}

}
