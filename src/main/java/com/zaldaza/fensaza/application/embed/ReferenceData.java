/*
 * Loads a reference CSV into memory and splits the recognised columns into arcsinh-transformed
 * input values and raw embedding values, optionally downsampling the rows. The input matrix is
 * then handed to the embed's search. findNN transforms query values the same way and asks that
 * search for the nearest reference rows. getEmbeddedValuesAsString turns those neighbors into a
 * CSV row of embedded values plus optional quality scores, in the same column order as the header
 * from getEmbeddedParsAsString. Every array and the search are set up in the constructor, so it
 * must complete before any query.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.FullEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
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

public class ReferenceData{

    /**
     * Number of data rows actually loaded after downsampling; it is the row count of both value
     * arrays.
     */
    protected int nRows = 0;
    final protected EmbedAttributes fEmbed;
    /**
     * Maps an input parameter name to its column slot in fInputVals, assigned in header order.
     */
    protected Map<String, Integer> fRefDataInputPars = null; // params of the reference data
    /**
     * Maps an embedding parameter name to its column slot in fEmbedVals.
     */
    protected Map<String, Integer> fRefDataEmbedPars = null; // params of the embedding spaces
    /**
     * Entry i describes column i of fEmbedVals; its type decides how getValue combines neighbor
     * values.
     */
    protected EmbedParameter[] fRefEmbedPars = null; // reference embedded params
    /**
     * Rows of fInputVals and fEmbedVals line up, so the reference index of one neighbor selects
     * the same CSV row in both.
     */
    protected double[][] fInputVals = null; // all the reference data is held in memory
    protected double[][] fEmbedVals = null;

    /**
     * Constructor
     *
     * @param pRefCsvFile: CSV file with the reference data
     * @param pEmbed: Embed with parameters for the inputs and the embeddings
     * @throws java.io.IOException
     */
    public ReferenceData(File pRefCsvFile, EmbedAttributes pEmbed) throws IOException {
        // Columns are matched against pEmbed's parameter lists, while the stored EmbedParameter
        // objects and the search come from this clone.
        fEmbed = pEmbed.clone();
        // Keyed by CSV column index. The LinkedHashMap keeps header order, and that order decides
        // the array column slots.
        Map<Integer, String> fInputParNames = null;
        Map<Integer, String> fEmbedParNames = null;
        int nCols = 0;
        // I NEED THE INDEX OF THE COLUMN AND THE NAME OF THE PARAMTER
        System.out.println("ReferenceData constructor on " + pRefCsvFile.getAbsolutePath());
        System.out.print("- inputParNames: ");
        for (InputParameter inputParameter : fEmbed.fParametersInput) {
            System.out.print(inputParameter +" ");
        }
        System.out.println();
        System.out.print("- embedParNames: ");
        for (EmbedParameter embedParameter : fEmbed.fParametersEmbeddings) {
            System.out.print(embedParameter +" "+ embedParameter.getType());
        }
        System.out.println();

        fInputParNames = new LinkedHashMap<>();
        fEmbedParNames = new LinkedHashMap<>();
        try ( BufferedReader sampleFileReader = new BufferedReader(new FileReader(pRefCsvFile))) {
            // The file is read twice:
            //    first time to count the data rows
            //    second time to parse the header and load everything into static arrays
            // header
            nRows = 0;
            // The header is skipped so nRows counts data lines only; an empty file leaves nRows at
            // 0.
            sampleFileReader.readLine();
            while (sampleFileReader.readLine() != null) {
                nRows++;
            }
        }
        try ( BufferedReader sampleFileReader = new BufferedReader(new FileReader(pRefCsvFile))) {
            ArrayList<String> samplePars = new ArrayList<>();
            // If the file is empty, line is null and the StringTokenizer constructor throws
            // NullPointerException.
            String line = sampleFileReader.readLine();
            StringTokenizer tokenizer = new StringTokenizer(line, ",");
            nCols = 0;
            while (tokenizer.hasMoreTokens()) {
                // Matching is by exact name after stripStainName and the removal of double quotes.
                // A column found in both lists counts as input only, because the input list is
                // checked first.
                final String colName = ParameterUtil.stripStainName(tokenizer.nextToken()).replaceAll("\"", "");
                samplePars.add(colName);
                if (pEmbed.fParametersInput.stream().filter((InputParameter parameter)
                        -> parameter.getName().equals(colName)).findAny().isPresent()) {
                    System.out.println("Parameter \"" + colName + "\" at index " + nCols + " recognized as input parameter.");
                    fInputParNames.put(nCols, colName);
                } else {
                    if (pEmbed.fParametersEmbeddings.stream().filter((EmbedParameter parameter)
                            -> parameter.getName().equals(colName)).findAny().isPresent()) {
                        System.out.println("Parameter \"" + colName + "\" at index " + nCols + " recognized as embedding parameter.");
                        fEmbedParNames.put(nCols, colName);
                    } else {
                        System.out.println("Parameter \"" + colName + "\" at index " + nCols + " not recognized.");
                    }
                }
                nCols++;
            }
            // randomly keep each row with a probability that yields about downsampleLimit rows
            final int nRowsTotal = nRows;
            IBooleanEventList finalRows=new FullEventList(nRowsTotal);
            // Downsampling happens only when the limit is positive and below the row count;
            // otherwise FullEventList keeps every row. For example, a limit of 1000 on 10000 rows
            // gives probability 0.1, so about 1000 rows are kept, with the exact count varying
            // because each row is an independent draw.
            if (pEmbed.downsampleLimit>0 && pEmbed.downsampleLimit<nRowsTotal ){
                final double downsampleProbability = ((double)pEmbed.downsampleLimit)/nRowsTotal;
                finalRows=new BooleanEventList(nRowsTotal);
                Random rnd=new Random();
                for (int rowIndex = 0; rowIndex < nRowsTotal; rowIndex++) {
                    double rd=rnd.nextDouble();
                    // A row is kept when rd <= probability. The Random is unseeded, so separate
                    // runs keep different rows.
                    if (!(rd>downsampleProbability)){
                        finalRows.set(rowIndex);
                    }
                }
                nRows=finalRows.size();
            } 
            // The array widths equal the number of recognised columns, so with no recognised input
            // columns each row has zero width.
            fInputVals = new double[nRows][fInputParNames.keySet().size()];
            fEmbedVals = new double[nRows][fEmbedParNames.keySet().size()];

            // i want a correspondence between parameter name and row/column
            int i = 0;
            fRefDataInputPars = new HashMap<>();
            // If two columns share a name, the name keeps only the later slot, and the earlier
            // slot's array column stays at zero.
            for (final String p : fInputParNames.values()) {
                fRefDataInputPars.put(p, i);
                i++;
            }
            i = 0;
            fRefDataEmbedPars = new HashMap<>();
            fRefEmbedPars = new EmbedParameter[fEmbedParNames.size()];
            for (final String p : fEmbedParNames.values()) {
                fRefDataEmbedPars.put(p, i);
                // The name comes from pEmbed's list but is looked up in the clone's list; get()
                // throws if the clone does not hold it.
                fRefEmbedPars[i] = fEmbed.fParametersEmbeddings.stream().filter((EmbedParameter parameter)
                        -> parameter.getName().equals(p)).findAny().get();
                i++;
            }
            int lineIndex=-1;
            int rowIndex=0;
            // lineIndex counts data lines from 0, matching the row indexes used when downsampling,
            // and reading stops once nRows rows are filled.
            while ((line = sampleFileReader.readLine()) != null && rowIndex<nRows) {
                lineIndex++;
                if (!finalRows.contains(lineIndex)){
                    continue;
                } 
                tokenizer = new StringTokenizer(line, ",");
                int colIndex = 0;
                // Cells beyond the header's column count are ignored, and a short line leaves its
                // remaining slots at zero.
                while (tokenizer.hasMoreTokens() && colIndex<nCols) {
                    String valStr = tokenizer.nextToken();
                    if (!fInputParNames.containsKey(colIndex) && !fEmbedParNames.containsKey(colIndex)) {
                        colIndex++;
                        continue;
                    }
                    // Only recognised columns are parsed, so a non-numeric cell in one of them
                    // throws NumberFormatException.
                    double val = Double.parseDouble(valStr);
                    if (fInputParNames.containsKey(colIndex)) {
                        final String p = fInputParNames.get(colIndex);
                        final int refI = fRefDataInputPars.get(p);
                        // Input values are arcsinh-transformed so they match transformed query
                        // values, while embedding values are stored raw.
                        fInputVals[rowIndex][refI] = transform(val);
                    }
                    if (fEmbedParNames.containsKey(colIndex)) {
                        final String p = fEmbedParNames.get(colIndex);
                        final int refI = fRefDataEmbedPars.get(p);
                        fEmbedVals[rowIndex][refI] = val;
                    }
                    colIndex++;
                }
                rowIndex++;
            }
            // The search gets the transformed input matrix and pEmbed's distance, not the clone's.
            fEmbed.search.init(fInputVals, pEmbed.distance);
        }
    }

    /**
     * Computes asinh(v / 150) as sign * ln(sqrt(x*x + 1) + x) on the absolute value x. For
     * example, 150 gives ln(1 + sqrt 2), about 0.8814, and -150 gives about -0.8814.
     */
    public final static double transform(double v) {
        // arcsinh transform with a cofactor of 150
        v /= 150;
        double sign;
        // Testing the raw sign bit also catches -0.0, which then yields -0.0.
        if (Double.doubleToRawLongBits(v) < 0) {
            v = Math.abs(v);
            sign = -1;
        } else {
            sign = 1;
        }

        return sign * Math.log(Math.sqrt(v * v + 1) + v);
    }

    /**
     * Builds the query vector in the reference slot order. Each value is transformed like the
     * reference inputs before the k-nearest search.
     */
    public Neighbor[] findNN(HashMap<String, Double> vals, int k) {
        final double[] input = new double[fRefDataInputPars.keySet().size()];
        Arrays.fill(input, 0);
        for (final String p : vals.keySet()) {
            // reference parameters missing from vals keep the default value of zero,
            //  values of parameters not present in the reference data are ignored.
            if (fRefDataInputPars.containsKey(p)) {
                input[fRefDataInputPars.get(p)] = transform(vals.get(p));
            }
        }
        return fEmbed.search.findKNN(input, k);
    }

    /**
     * Transforms vals in place, so the caller's array is overwritten, and passing the same array
     * twice transforms it twice. Values are taken by position and must already be in reference
     * slot order.
     */
    public Neighbor[] findNN(double[] vals, int k) {
        int i = 0;
        for (double v : vals) {
            vals[i++] = transform(v);
        }
        return fEmbed.search.findKNN(vals, k);
    }

    /**
     * Produces the header for the embedded columns in fRefEmbedPars order, followed by the
     * optional IQ and OQ names. For example, prefix "ref", suffix "_1" and parameters A and B give
     * "ref_A_1,ref_B_1". A blank prefix adds no underscore.
     */
    public String getEmbeddedParsAsString(String parameterPreffix, String suffix, boolean includeIQ, boolean includeOQ, boolean forceSuffix) {
        // Suffix will have preference, otherwise we'd random it
        String ret = "";
        String concat = (StringUtil.isEmptyOrWhite(parameterPreffix)) ? "" : parameterPreffix + "_";
        for (int i = 0; i < fRefEmbedPars.length; i++) {
            if (!ret.isEmpty()) {
                ret += ",";
            }
            ret += concat + fRefEmbedPars[i].getName() + suffix;
        }
        if (suffix.isEmpty() && forceSuffix) {
            suffix = generateNameSuffix(6);
        }
        if (includeIQ) {
            ret += "," + concat + "EmbedIQ" + suffix;
        }
        if (includeOQ) {
            ret += "," + concat + "EmbedOQ" + suffix;
        }
        return ret;
    }

    /**
     * One value per embedding column comes from getValue, followed by IQ and OQ when they are
     * enabled. The width is read from fEmbedVals[0], so a reference with no rows throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getEmbeddedValuesAsString(Neighbor[] NN, final EmbedAttributes pEmbedAttributtes) {
        // CSV
        String ret = "";
        for (int i = 0; i < fEmbedVals[0].length; i++) {
            if (!ret.isEmpty()) {
                ret += ",";
            }
            ret += Double.toString(getValue(NN, i, pEmbedAttributtes));
        }
        if (pEmbedAttributtes.includeIQ) {
            ret += "," + Double.toString(calIQ(NN));
        }
        if (pEmbedAttributtes.includeOQ) {
            ret += "," + Double.toString(calOQ(NN));
        }
        return ret;
    }

    /**
     * Mean distance from the query to its neighbors, normalised through the distance using the
     * input dimension count. Null gives -1, and an empty array gives the norm of 0.
     */
    private double calIQ(Neighbor[] NN) {
        if (NN == null) {
            return -1;
        }
        double iDist = 0;
        int n = 0;
        for (final Neighbor nn : NN) {
            iDist += nn.fDistance;
            n++;
        }
        if (n > 0) {
            iDist /= n;
        }
        return fEmbed.distance.norm(iDist, fInputVals[0].length);
    }

    /**
     * Mean pairwise distance between the neighbors' embedding vectors. Each unordered pair is
     * counted twice, so 3 distinct neighbors give 6 terms.
     */
    private double calOQ(Neighbor[] NN) {
        if (NN == null) {
            return -1;
        }
        double oDist = 0;
        int n = 0;
        for (final Neighbor n1 : NN) {
            for (final Neighbor n2 : NN) {
                if (!n1.equals(n2)) {
                    oDist += fEmbed.distance.calcDistance(fEmbedVals[n1.fNeighboxIndex], fEmbedVals[n2.fNeighboxIndex]);
                    n++;
                }
            }
        }
        if (n > 0) {
            oDist /= n;
        }
        return fEmbed.distance.norm(oDist, fEmbedVals[0].length);
    }

    /**
     * Null or empty neighbors give -1 for every column.
     */
    private double getValue(Neighbor[] NN, int i, EmbedAttributes embedAttributtes) {
        if (NN == null || NN.length == 0) {
            return -1;
        }
        final EmbedParameter parameter = fRefEmbedPars[i];
        switch (parameter.getType()) {
            case DEFAULT:
                // Uses an inverse-distance weighted mean with weight 1 / (1 + d). For example,
                // distances 0 and 1 with values 10 and 20 give weights 1 and 0.5 and a result of
                // (10 + 10) / 1.5 = 13.33.
                double weightsSum = 0;
                double result = 0;
                for (final Neighbor nn : NN) {
                    double w = 1 / (1 + nn.fDistance);
                    weightsSum += w;
                    result += fEmbedVals[nn.fNeighboxIndex][i] * w;
                }
                if (weightsSum > 0) {
                    result /= weightsSum;
                }
                return result;
            case CLUSTER:
                // Uses a majority vote that needs strictly more than half of the neighbors. With 5
                // neighbors, 3 votes for cluster 2 gives 0.6 and returns 2, while 2 of 4 is not
                // enough. Among tied counts, the value that first reached the maximum stays the
                // candidate.
                Map<Double, AtomicInteger> map = new HashMap<>();
                int maxVotes = 0;
                double cCandidate = Double.NEGATIVE_INFINITY;
                for (final Neighbor nn : NN) {
                    final double c = fEmbedVals[nn.fNeighboxIndex][i];
                    AtomicInteger votesCount = map.computeIfAbsent(c, k -> new AtomicInteger(0));
                    int votes = votesCount.incrementAndGet();
                    if (votes > maxVotes) {
                        maxVotes = votes;
                        cCandidate = c;
                    }
                }
                if (((double) maxVotes) / NN.length > 0.5) {
                    return cCandidate;
                }
                // Without a majority, forceAssign takes the first neighbor's value; otherwise the
                // result is -1.
                if (embedAttributtes.forceAssign) {
                    return fEmbedVals[NN[0].fNeighboxIndex][i];
                }
                return -1;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Appends random characters after "_" until the length exceeds randomNameSuffix. For example,
     * 6 gives 7 characters in all, while 0 or less returns an empty string.
     */
    public String generateNameSuffix(int randomNameSuffix) {
        if (randomNameSuffix <= 0) {
            return "";
        }
        final StringBuilder result = new StringBuilder();
        result.append("_");
        Random rnd = new Random();
        while (result.length() <= randomNameSuffix) {
            result.append((char) (65 + rnd.nextFloat() * 26));
        }
        return result.toString();
    }

}
