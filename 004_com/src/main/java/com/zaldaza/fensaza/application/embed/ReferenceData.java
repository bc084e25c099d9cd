/*
 * Loads a CSV reference dataset and answers nearest-neighbour queries against it. The constructor
 * reads the file twice: once to count data rows, then to match header names to the configured
 * input and embedding parameters and to load the values. Rows may be randomly downsampled, and
 * input values are stored arcsinh-transformed. After loading, the search index is built on the
 * transformed inputs. The findNN overloads transform query values the same way before searching.
 * The string methods turn the resulting neighbours into CSV header and value fields: a weighted
 * average or majority vote per embedding column, plus optional quality scores.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fcs.ParameterUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

/** A class describing a reference dataset.
 * Contains input and embedded parameter values as well as additional helper data.
 * Also provides the nearest-neighbor lookup.
 */
public class ReferenceData
{
	protected final EmbedAttributes fEmbed;
	
	/**
	 * Maps a parameter name to its column in fInputVals, numbered in the order the columns appear
	 * in the file header.
	 */
	protected Map<String, Integer> fRefDataInputPars = null;
	protected Map<String, Integer> fRefDataEmbedPars = null;
	/**
	 * Parallel to the columns of fEmbedVals; getValue reads each entry's type to pick the
	 * aggregation rule.
	 */
	protected EmbedParameter[] fRefEmbedPars = null;
	protected double[][] fInputVals =null;
	protected double[][] fEmbedVals =null;
	/**
	 * After construction this is the number of rows allocated, either the full data-row count or
	 * the downsample limit.
	 */
	protected int nRows=0;
	
	public ReferenceData(File aFile, EmbedAttributes em) throws IOException
	{
		fEmbed = em.clone();
		Map<Integer, String> inputPars = null;
		Map<Integer, String> embedPars = null;
		
		System.out.println("ReferenceData constructor on "+aFile.getAbsolutePath());
		
		System.out.print("- inputParNames: ");
		for (InputParameter s : fEmbed.fParametersInput)
			System.out.print(s + " ");
		
		System.out.println();
		System.out.print("- embedParNames: ");
		
		for (EmbedParameter s : fEmbed.fParametersEmbeddings)
			System.out.print(s + " "+ s.getType());
		System.out.println();

		inputPars = new LinkedHashMap<Integer, String>();
		embedPars = new LinkedHashMap<Integer, String>();
		nRows = 0;		
		
		try (BufferedReader br = new BufferedReader(new FileReader(aFile))) 
		{
			// The header is not counted, so nRows holds data rows only.
			br.readLine(); //skip column names
			while(br.readLine() != null)
				++nRows;
		}
		
		try (BufferedReader br = new BufferedReader(new FileReader(aFile))) 
		{
			/* Read first line (with par names) to get column indexes */
			ArrayList<String> colNames = new ArrayList<String>();
			
			String line = br.readLine();
			StringTokenizer st = new StringTokenizer(line, ",");
			int index = 0;
			while (st.hasMoreTokens())
			{
				String tok = st.nextToken();
				// Surrounding double quotes are removed so names compare equal to the configured
				// parameter names.
				tok = ParameterUtil.stripStainName(tok);
				tok = tok.replaceAll("\"", "");
				final String name = tok;
				
				colNames.add(tok);
				
				if ( em.fParametersInput
						.stream().filter((InputParameter s) -> s.getName().equals(name))
						.findAny()
						.isPresent())
					{
						System.out.println("Parameter \"" + tok + "\" at index " + index + " recognized as input parameter.");
						inputPars.put(index,tok);
					}
				else if ( em.fParametersEmbeddings
						.stream().filter((EmbedParameter s) -> s.getName().equals(name))
						.findAny()
						.isPresent())
					{
						System.out.println("Parameter \"" + tok + "\" at index " + index + " recognized as embedding parameter.");
						embedPars.put(index,tok);
					}
				else
				{
					System.out.println("Parameter \"" + tok + "\" at index " + index + " not recognized.");
				}
				index++;
			}
			
			// Downsample
			int numRows = nRows;
			boolean needsCull = false;
			double cullChance = 1.0; 
			// Without a positive limit smaller than the row count, every row is loaded.
			if (em.downsampleLimit <= 0 || em.downsampleLimit >= nRows) {
				;
			}
			else {
				nRows = em.downsampleLimit;
				needsCull = true;
				cullChance = (double) nRows / (double) numRows;
			}
			
			/* Read all lines and store */			
			fInputVals = new double[nRows][inputPars.keySet().size()];
			fEmbedVals = new double[nRows][embedPars.keySet().size()];
			
			int count = 0;
			fRefDataInputPars = new HashMap<String, Integer>();
			for (String s : inputPars.values())
			{
				fRefDataInputPars.put(s, count);
				count++;
			}
			
			count = 0;
			fRefDataEmbedPars = new HashMap<String, Integer>();
			fRefEmbedPars = new EmbedParameter[embedPars.size()];
			
			for (String s : embedPars.values())
			{
				fRefDataEmbedPars.put(s, count);
				fRefEmbedPars[count] = fEmbed.fParametersEmbeddings.stream().filter((EmbedParameter x) -> x.getName().equals(s)).findAny().get();
				count++;
			}
			
			Random r = new Random();
			int i = 0;
			int seen = 0;
			// i counts rows kept so far, so reading stops once the arrays are full.
			while (i < nRows && (line = br.readLine()) != null )
			{ 
				if (em.downsampleLimit <= 0 || i < em.downsampleLimit) {
					if (i >= nRows) break;
					else {
						double R = r.nextDouble();
						// Selection sampling keeps a row with probability (rows still needed) /
						// (rows not yet seen), which yields exactly nRows picks over the file. For
						// example, with 10 rows and a limit of 4, the first row is kept when R*10
						// < 4, a 0.4 chance. Without culling, the short-circuit means seen never
						// advances.
						if (needsCull && R * (numRows - seen++) >= (nRows - i)) continue;
					}
				} 
				else continue;
				
				st = new StringTokenizer(line, ",");
				
				index = 0;
				// Every token up to the header width is parsed as a double, even in unrecognized
				// columns, so a non-numeric cell anywhere throws.
				while (index < colNames.size() && st.hasMoreTokens())
				{
					String tok = st.nextToken();
					double value = Double.parseDouble(tok);
					if (inputPars.containsKey(index))
					{
						String key = inputPars.get(index);
						int maxIndex = fRefDataInputPars.get(key);
						// Input values are stored transformed and embedding values raw, so only
						// the search space is arcsinh-scaled.
						fInputVals[i][maxIndex] = ReferenceData.transform(value);
					}
					if (embedPars.containsKey(index))
					{
						String key = embedPars.get(index);
						int maxIndex = fRefDataEmbedPars.get(key);
						fEmbedVals[i][maxIndex] = value;
					}
					index++;
				}
				i++;
			}
			
			// The index holds transformed inputs, so every query must be transformed the same way
			// before findKNN.
			fEmbed.search.init(fInputVals, em.distance);
		}
	}
	
	public static final double transform(double x)
	{
		// arcsinh transform with a cofactor of 150
		x = x / 150.0;
		double sign = 1.0;
		// The raw-bit test treats -0.0 as negative. The log formula is evaluated on the absolute
		// value and the sign restored, which avoids cancellation for large negative x. For
		// example, transform(150) = ln(1+√2) ≈ 0.8814.
		if (Double.doubleToRawLongBits(x) < 0) {
			sign = -1.0;
			x = Math.abs(x);
		}
		return sign * Math.log(Math.sqrt(x * x + 1) + x);
	}
	
	public Neighbor[] findNN(HashMap<String, Double> input, int NumNeighbors)
	{
		// Parameters missing from the query stay 0.0, which is also transform(0). Keys not in the
		// reference data are ignored.
		double[] inputVals = new double[fRefDataInputPars.keySet().size()];
		Arrays.fill(inputVals, 0.0);
		
		for (String key : input.keySet())
		{
			if (fRefDataInputPars.containsKey(key))
			{
				Integer ind = fRefDataInputPars.get(key);
				// Values are TRANSFORMED.
				inputVals[ind] = ReferenceData.transform(input.get(key));
			}
		}
		return fEmbed.search.findKNN(inputVals, NumNeighbors);
	}
	
	public Neighbor[] findNN(double[] inputVals, int NumNeighbors)
	{
		/* Transform all Input values */
		int i = 0;
		// Overwrites the caller's array with transformed values. Positions must follow the order
		// in fRefDataInputPars.
		for (double val : inputVals) 
		{
			inputVals[i++] = ReferenceData.transform(val);
		}
		return fEmbed.search.findKNN(inputVals, NumNeighbors);
	}
		
	public String getEmbeddedParsAsString(String aPrefix, String aSuffix, boolean includeIQ, boolean includeOQ, boolean allowNameGen)
	{
		String res ="";
		String prefix="";
		if (StringUtil.isEmptyOrWhite(aPrefix)) {
			prefix ="";
		} else {
			prefix = aPrefix+"_";
		}
		
		// A non-blank prefix gets "_" appended, giving names like P_name plus the suffix.
		for (int i = 0; i < fRefEmbedPars.length; i++)
		{
			if (!res.isEmpty()) res += ",";
			res += prefix+fRefEmbedPars[i].getName()+aSuffix;
		}
		// A generated suffix is applied only to the IQ and OQ column names, since the embedding
		// names were already built above.
		if (aSuffix.isEmpty() && allowNameGen) {
			aSuffix = generateNameSuffix(6);
		}
		if (includeIQ) res += ","+prefix+"EmbedIQ"+aSuffix;
		if (includeOQ) res += ","+prefix+"EmbedOQ"+aSuffix;
		return res;
	}
	
	public String getEmbeddedValuesAsString(Neighbor[] neighbors, EmbedAttributes em)
	{
		String res = "";
		// Emits one value per embedding column in the same order as getEmbeddedParsAsString, so
		// header and row line up.
		for (int i = 0; i < fEmbedVals[0].length; i++)
		{
			if (!res.isEmpty()) res += ",";
			res += Double.toString(getValue(neighbors, i, em));
		}
		if (em.includeIQ) res += "," + Double.toString(calIQ(neighbors));
		if (em.includeOQ) res += "," + Double.toString(calOQ(neighbors));
		return res;
	}
	
	private double calIQ(Neighbor[] neighbors)
	{
		if (neighbors == null) return -1;
		double ret = 0.0;
		int size = 0;
		// The input-quality score is the mean query-to-neighbour distance, normalised by the
		// distance's norm over the input dimension count. An empty array gives a mean of 0.
		for (Neighbor n : neighbors)
		{ 
			ret += n.fDistance;
			size++;
		}
		if (size > 0) ret /= size;
		
		return fEmbed.distance.norm(ret, fInputVals[0].length);
	}
	
	private double calOQ(Neighbor[] neighbors)
	{
		if (neighbors == null) return -1;
		double ret = 0.0;
		int size = 0;
		// Every ordered pair of distinct neighbours is visited, so each pair counts twice. For
		// example, 3 neighbours give 6 terms, averaged over the embedding values.
		for (Neighbor n : neighbors)
		{ 
			for(Neighbor n1 : neighbors) {
				if(n.equals(n1)) {
					continue;
				}
				
				ret += fEmbed.distance.calcDistance(fEmbedVals[n.fNeighboxIndex], fEmbedVals[n1.fNeighboxIndex]);
				size++;
			 }
		}
		if (size > 0) ret /= size;
		
		return fEmbed.distance.norm(ret, fEmbedVals[0].length);
	}
	
	private double getValue( Neighbor[] neighbors, int pos, EmbedAttributes em)
	{
		if (neighbors == null || neighbors.length == 0) return -1;
		
		EmbedParameter param = fRefEmbedPars[pos];

		switch (param.getType())
		{
			case DEFAULT:

				double ret = 0.0;
				double divisor = 0.0;
				
				/* Calculate distance-weighted average */
				for (Neighbor n : neighbors)
				{
					// Weight 1/(1+d): d=0 gives 1 and d=1 gives 0.5. For example, values 10 at d=0
					// and 20 at d=1 give (10+10)/1.5 ≈ 13.33.
					double weight = 1.0 / (1.0 + n.fDistance);
					divisor += weight;
					ret += weight * fEmbedVals[n.fNeighboxIndex][pos];
				}
				
				if (divisor > 0) 
					ret /= divisor;
				
				return ret;
				
			case CLUSTER:
				/* any value that appears in more than half of the neighbor values */
				
				Map<Double, AtomicInteger> clusterIdRatio = new HashMap<>();
				
				int maxNum = 0;
				double maxVal = Double.NEGATIVE_INFINITY;
				
				for (Neighbor n : neighbors)
				{
					double value = fEmbedVals[n.fNeighboxIndex][pos];
					int freq = clusterIdRatio.computeIfAbsent(value, k -> new AtomicInteger(0))
											 .incrementAndGet();
					
					// On ties the value that reached the count first is kept.
					if (freq > maxNum) {
						maxNum = freq;
						maxVal = value;
					}
				}
				
				// A strict majority is required. For example, 3 of 5 (0.6) passes, but 2 of 4
				// (0.5) does not.
				if (((double)maxNum) / neighbors.length > 0.5) {
					return maxVal;
				}
				
				if (em.forceAssign) {
					/* if there is no majority value, just return the first neighbor's value */
					return fEmbedVals[neighbors[0].fNeighboxIndex][pos];
				}
				
				// -1 marks "no assignment", the same marker used for null or empty neighbour
				// arrays.
				return -1;
			default :
				throw new IllegalArgumentException();
		}		
	}
	
	public String generateNameSuffix(int length) {
		if(length <= 0) return "";
		
		StringBuilder sb = new StringBuilder();
		sb.append("_");
		
		Random r = new Random();
		// Letters are added while the length is at most the requested length, giving "_" plus that
		// many letters. For example, 6 yields 7 characters. 65 + [0,26) truncates to 'A'..'Z'.
		while(sb.length() <= length) {
			char c = (char)(65 + (r.nextFloat()*26.0f));
			sb.append(c);
		}
		return sb.toString();
	}
	
	
}
