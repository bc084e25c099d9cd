/*
 * Turns a sample's selected parameters into integer bin coordinates and keeps per-event class
 * labels for HyperFinder. createFromSample subsamples the parent population when needed, tags each
 * kept event as training or validation and positive or negative, and builds a Binner whose
 * per-column ranges come from quantiles of the raw values. Binned columns, their row-wise copy,
 * per-class masks and the training mask are built lazily and cached; setPopulationAssignments
 * drops the mask caches.
 */
package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import com.zaldaza.fensaza.application.clusterexplorer.model.IDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.gui.options.OptionsModel;
import com.zaldaza.fensaza.application.hyperfinder.util.HyperFinderSampleDatasetStub;
import com.zaldaza.fensaza.application.hyperfinder.util.HyperfinderConfig;
import com.zaldaza.fensaza.core.Sample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Binner {

    private double[] scaleMin;
    private double[] scaleMax;
    private double[][] binnedVec = null;
    private int len;
    private IDataGetter rawColumns = null;
	private int[][] binnedColumns=null;
    private String[] columnNames;

	private int numPlotBins;
    
    @Override
	public Binner clone() {
		return new Binner(scaleMin, scaleMax, columnNames, numPlotBins, len, rawColumns, populationAssignments, seed); 
	}

	private Binner() {
		
	}

	/**
	 * Keeps the columns not listed in toRemove, in order: 5 columns with toRemove [1, 3] keep 0, 2
	 * and 4 as new columns 0, 1 and 2. Computed bins are reused by reference; binnedVec stays null
	 * so it is rebuilt from the narrowed columns.
	 */
	public Binner removeColumns(List<Integer> toRemove) {
		List<Integer> toLeft = new ArrayList<Integer>();
		for (int i=0; i<this.columnNames.length; i++) {
			if (!toRemove.contains(i)) {
				toLeft.add(i);
			}
		}
		
		// Bin this instance's columns before its shared data getter is narrowed below.
		getBinnedColumns();
		Binner binner = new Binner();
		binner.scaleMin = new double[toLeft.size()];
		binner.scaleMax = new double[toLeft.size()];
		binner.columnNames = new String[toLeft.size()];
		binner.binnedVec = null;
		binner.binnedColumns = binnedColumns!=null ? new int[toLeft.size()][] : null;
		int k=0;
		for (Integer i:toLeft) {
			int corr = i;
			binner.scaleMin[k] = this.scaleMin[corr];
			binner.scaleMax[k] = this.scaleMax[corr];
			binner.columnNames[k] = this.columnNames[corr];
			if (binnedColumns!=null) {
				binner.binnedColumns[k] = this.binnedColumns[corr];
			}
			k++;
		}
		// The same getter object is assigned, not a copy, so the narrowing acts on the getter this
		// instance also holds.
		binner.rawColumns = rawColumns;
		binner.rawColumns.removeParams(toLeft.stream().mapToInt(i -> i).toArray());
		binner.numPlotBins = numPlotBins;
		binner.len = len;
		binner.seed = seed;
		binner.populationAssignments = populationAssignments;
		return binner;
	}

	/**
	 * Used as is only by the dataset-only constructor; the other constructors and removeColumns
	 * replace it.
	 */
	private java.util.Random seed = new Random();
	public Binner(double[] scaleMin, double[] scaleMax, String[] columnNames, int numPlotBins, int len, IDataGetter rawColumns, byte[] populationAssignments, Random seed) {
		this.scaleMin = scaleMin;
		this.scaleMax = scaleMax;
		this.columnNames = columnNames;
		this.numPlotBins = numPlotBins;
		this.len = len;
		this.rawColumns = rawColumns;
		this.populationAssignments = populationAssignments;
		this.seed = seed;
	}

	public Binner(HyperFinderSampleDatasetStub dss, Random seed, byte[] popIDs) {
		this(dss);
		this.seed = seed;
		setPopulationAssignments(popIDs);
	}

    /**
     * Uses 400 bins per axis and names columns "long (short)"; each range runs from the lower to
     * the upper configured quantile, adjusted by the configured margin.
     */
    public Binner(HyperFinderSampleDatasetStub dss) {
    	HyperfinderConfig config = HyperfinderConfig.getConfig();
        numPlotBins = 400;
        len = dss.getRowCount();
		columnNames = IntStream.range(0, dss.getColumnCount()).mapToObj(i -> dss.getLongColumnNames()[i] + " ("+dss.getShortColumnNames()[i]+")").toArray(String[]::new);
        scaleMax = new double[columnNames.length];
        scaleMin = new double[columnNames.length];
        rawColumns = dss.rows();
        
        //determine scales from the lower and upper quantiles, widened by a margin
        
        double biaxial_AUTOSCALE_MARGIN = config.biaxial_AUTOSCALE_MARGIN;
		double biaxial_AUTOSCALE_LOWER_QUANTILE = config.biaxial_AUTOSCALE_LOWER_QUANTILE;
		double biaxial_AUTOSCALE_UPPER_QUANTILE = config.biaxial_AUTOSCALE_UPPER_QUANTILE;
		final int length = len;
        // Example: 1000 rows and a lower quantile of 0.01 give index 10; with zero rows the index
        // is -1 and the lookup below throws.
        final int lqIdx = Math.min(length-1,(int) (length * biaxial_AUTOSCALE_LOWER_QUANTILE));
        final int uqIdx = Math.min(length-1,(int) (length * biaxial_AUTOSCALE_UPPER_QUANTILE));
        IntStream.range(0, dss.getColumnCount()).parallel().forEach(i -> {

        	double[] ds = dss.rows().param(i, true);
            Arrays.sort( ds );
                        
            // The margin multiplies the quantile value itself: with margin 0.1, 10 gives a minimum
            // of 9 and 20 a maximum of 22, while 0 stays 0.
            scaleMin[i] = ds[lqIdx] * (1-biaxial_AUTOSCALE_MARGIN);
            scaleMax[i] = ds[uqIdx] *(1+biaxial_AUTOSCALE_MARGIN);
        });
    	
    }

    public int dim()
    {
        return columnNames.length;
    }

    public double[] getScaleMax() {
        return scaleMax;
    }

    public double[] getScaleMin() {
        return scaleMin;
    }

	/**
	 * Maps a raw value linearly into 0..numPlotBins-1, clamping and truncating: with range 0..100
	 * and 400 bins, 50 gives 399 × 0.5 = 199.5, so bin 199, and 150 gives 399.
	 */
	public int convertRawToScaledBin(double val, int dim) {
        return (int) ((numPlotBins-1) * Math.max(0, Math.min(1, (val - scaleMin[dim]) / (scaleMax[dim]-scaleMin[dim]))));
	}

	/**
	 * Inverse without clamping: bin 199 over range 0..100 with 400 bins gives 199 / 399 × 100 ≈
	 * 49.87, so a round trip does not return the original value.
	 */
	public double convertScaledBinToRaw(double val, int dim) {
        val /= (numPlotBins-1);
        val *= scaleMax[dim] - scaleMin[dim];
        val += scaleMin[dim];
        return val;
	}
	
	private byte[] populationAssignments;

	private IBooleanEventList trainingSetMask;

	private final Map<Byte, IBooleanEventList> hmClassification=new HashMap<Byte, IBooleanEventList>();
	/**
	 * Provides the mask of all data points assigned to the training set (positive or negative).
	 * The mask is cached and should not be modified.
	 * @return The training set mask.
	 */
	public IBooleanEventList getTrainingSetMask() {
		if (trainingSetMask==null) {
			HyperfinderConfig config = HyperfinderConfig.getConfig();
			trainingSetMask = getDatapointClassification(config.POP_TRAINING_POSITIVE).or(getDatapointClassification(config.POP_TRAINING_NEGATIVE));
		}
		return trainingSetMask;
	}

	/**
	 * Builds the mask for an ID on first request, setting every event carrying it, and returns the
	 * cached mask afterwards; an unused ID yields a cached empty mask.
	 */
	public IBooleanEventList getDatapointClassification(byte populationID) {
		if (hmClassification.get(populationID)==null) {
			IBooleanEventList classif = new BooleanEventList(populationAssignments.length);
			for (int i=0; i<populationAssignments.length; ++i) {
				if (populationAssignments[i] == populationID) {
					classif.set(i);
				}
			}
			hmClassification.put(populationID, classif);
		}
		return hmClassification.get(populationID);
	}

	//"""DATA ACCESS""" 


	/**
	 * Provides public access to the stored binned event data as a double vector.
	 * Note that this method requires significant memory as it copies over the data.
	 * If you only need random access to the event values, consider the more lightweight getBinnedColumns function.
	 * The array is internal and should not be modified.  
	 * @return The array of binned vectors.
	 */
	
	public double[][]   getBinnedVectors() {
		// Transposes the column-major int bins into a rows × dim double array once; later calls
		// return the same array.
		if (binnedVec == null)
		{
			int[][] binnedDs = getBinnedColumns();		
			double[][] binnedVec = new double[getRowCount()][dim()];
			for (int i = 0 ; i < getRowCount() ; i++) {
				for (int j = 0 ; j < dim() ; j++) {
					binnedVec[i][j] = binnedDs[j][i];
				}
			}
			this.binnedVec = binnedVec;
		}
		
		return binnedVec;
	}

	public String[] getColumnNames() 
	{
		return Arrays.copyOf(columnNames, columnNames.length);
	}

	public int[][] getBinnedColumns() {
		
		if (binnedColumns == null) {
			
			// Bins columns in parallel, each task filling only its own row of binnedColumns.
			int columns = rawColumns.params();
			binnedColumns = new int[columns][len];
			
			IntStream.range(0, columns).parallel().forEach(j -> {

				double[] param = rawColumns.param(j, true);
				
				for (int i = 0 ; i < len ; i++)
					binnedColumns[j][i] = convertRawToScaledBin(param[i],j);
			});
		}
		
		return binnedColumns;
	}

	public Random getSeed() {
		return seed;
	}

	public int getNumPlotBins() {
		return numPlotBins;
	}

	public void setPopulationAssignments(byte[] populationAssignments) {
		// A null array is ignored, keeping old labels and caches; otherwise the caches are cleared
		// so masks follow the new labels.
		if (populationAssignments!=null) {
			hmClassification.clear();
			trainingSetMask=null;
			this.populationAssignments = populationAssignments;
		}
	}

	public int getRowCount() {
		return len;
	}

	/**
	 * When the subsampling limit is below the parent's event count, parent events are shuffled
	 * with seed and the first limit kept, as a mask over all sample events; a negative limit keeps
	 * none.
	 */
	public static Binner createFromSample(final Sample sample, final OptionsModel options, IBooleanEventList parent, IBooleanEventList target, Random seed) {
		HyperfinderConfig config = HyperfinderConfig.getConfig();

		int numEventsSubsample = options.getSubsamplingLimit();
		IBooleanEventList lookup = parent;
		if (numEventsSubsample < parent.size()) {
			System.out.println("Subsampling to " + numEventsSubsample );

			IntStream str = IntStream.of(parent.stream().toArray());
			List<Integer> integers = new ArrayList<Integer>(str.boxed().collect(Collectors.toList()));
			Collections.shuffle(integers, seed);

			lookup = new BooleanEventList(sample.getTotal(), integers.subList(0, Math.max(0, numEventsSubsample)));
			System.out.println("end subsampling");
		}
		try {
			HyperFinderSampleDatasetStub origDS = new HyperFinderSampleDatasetStub(sample, lookup, options.getSelectedParameters());

			// One label per kept event, in lookup's iteration order: positive if in the target,
			// else negative, then moved to validation with probability POP_VALIDATION_FRACTION,
			// about one event in five for 0.2. seed is drawn once per event after the shuffle, so
			// a fixed seed repeats the split.
			byte[] trainingValidationAssignments = new byte[lookup.size()];

			int i=0;

			for (int e : lookup) {
				boolean isTarget = target.contains(e);
				trainingValidationAssignments[i] = isTarget ? config.POP_TRAINING_POSITIVE : config.POP_TRAINING_NEGATIVE;
				if (seed.nextDouble()<config.POP_VALIDATION_FRACTION) {
					trainingValidationAssignments[i] = isTarget ? config.POP_VALIDATION_POSITIVE : config.POP_VALIDATION_NEGATIVE;
				}
				++i;
			}

			return new Binner(origDS, seed, trainingValidationAssignments);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			// An empty sample becomes an IllegalArgumentException with a user-facing message;
			// other index errors are rethrown unchanged.
			if (sample.getTotal()==0) {
				throw new IllegalArgumentException("Error: Cannot read the sample from FensaZa. \n" +
						"Please verify that the computer is connected to the Internet and FensaZa license is authenticated.");
			}
			throw e;
		}
	}
    
}
