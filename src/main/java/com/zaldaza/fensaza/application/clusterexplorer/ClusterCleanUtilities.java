/*
 * Flags a cluster's outlier events by their Mahalanobis distance from the cluster's column means,
 * measured over the drawn parameters and, optionally, the map axes. cleanOutliers picks either the
 * plain sample covariance or a robust one from covmcd. Both paths invert that matrix, measure
 * every event, and pass the distances with a chi-square cutoff to Cluster.setCleaned. covmcd
 * scales each column by its IQR and searches random subsets for the smallest covariance
 * determinant. It then keeps the events under a rescaled cutoff and returns their covariance in
 * the original units. A failure clears the cluster's cleaning, and where a reason is known it is
 * shown in a warning dialog over the cluster frame.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix1D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.doublealgo.Statistic;
import cern.colt.matrix.impl.DenseDoubleMatrix1D;
import cern.colt.matrix.impl.DenseDoubleMatrix2D;
import cern.colt.matrix.linalg.Algebra;

import com.zaldaza.fensaza.application.clusterexplorer.model.CleanInfo;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;

import javax.swing.JOptionPane;

import umontreal.ssj.probdist.ChiSquareDistQuick;

public class ClusterCleanUtilities {

    private static final String M_IS = "m is ";
    private static final String COLUMNS_OF = " columns of ";
    private static final String EVENTS = " events";
    private static final String ROBUST_MAHALANOBIS_DISTANCE_CLUSTER = "ClusterUtilities::addRobustMahalanobisDistance Cluster ";
    private static final String LEVEL = " level ";
    private static final String DATA_MATRIX_IS = "Data matrix is ";
    private static final String COLUMNS_OF1 = " columns of ";
    private static final String EVENTS1 = " events";
    private static final String PROBLEM_PROCESSING_CLUSTER = "Problem processing cluster ";
    private static final String RELATIONSHIPS_ARE_PROBABLY_COLLINEAR = "Relationships are probably collinear.";
    private static final String NORMALIZED_DATA_TO_IQR = "Normalized data to IQR...";
    private final DisplayEngine displayEngine;
    /**
     * Shared by every instance of this class and by the parallel streams below.
     */
    static final Algebra algebra = new Algebra();

    public ClusterCleanUtilities(DisplayEngine displayEngine) {
        this.displayEngine = displayEngine;
    }

    /**
     * Returns false only when the chosen calculation fails or is interrupted; it returns true when
     * the settings match the last run, when plevel is 0, and on success.
     */
    public boolean cleanOutliers(Cluster cluster, String chilevel, double plevel, boolean useRobust, boolean useFast, boolean includeMap) {
        CleanInfo cleanInfo = new CleanInfo(chilevel, plevel, useRobust, useFast, includeMap);
        // Skips recomputation when these settings equal, by Objects.equals, the ones stored from
        // the cluster's last cleaning.
        if (Objects.equals(cluster.getLastCleanInfo(), cleanInfo)) {
            return true;
        }
        // A p-level of zero means no cleaning, so any earlier result is cleared instead of
        // computed.
        if ( plevel == 0.0 ) {
            cluster.unsetCleaned();
            return true;  // Trivial, but ok
        }
        if ( useRobust ) {
            return calcRobustMahalanobisDistance(cluster, cleanInfo);
        } else {
            return calcMahalanobisDistance(cluster, cleanInfo);
        }
    }

    private boolean calcMahalanobisDistance(Cluster cluster, CleanInfo info) {
        int nevents = cluster.getSize();

        double[][] data = getClusterData(info.isIncludeMap(), cluster);
        // Rows are events and columns are the chosen parameters; with no rows, the degrees of
        // freedom fall to 0.
        int ndf = data.length > 0 ? data[0].length : 0;

        // Chi squared distribution for given degrees of freedom
        ChiSquareDistQuick chiSq = new ChiSquareDistQuick(ndf);

        // get covariance matrix of 'm'
        DoubleMatrix2D m = new DenseDoubleMatrix2D(data);

        ClusterExplorer.logger.info(M_IS + ndf + COLUMNS_OF + nevents + EVENTS);

        DoubleMatrix2D inv;
        try {
            // Inverting a singular covariance, as when one column is a linear mix of others,
            // throws here, so the cluster is left uncleaned and the user is warned.
            inv = algebra.inverse(Statistic.covariance(m));
        } catch (IllegalArgumentException e) {
            cluster.unsetCleaned();
            // Cluster numbers shown to the user are 1-based, hence getIndex() + 1.
            JOptionPane.showMessageDialog(displayEngine.getClusterFrame(), RELATIONSHIPS_ARE_PROBABLY_COLLINEAR,
                    PROBLEM_PROCESSING_CLUSTER + (cluster.getIndex() + 1), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        double[] smeans = new double[ndf];
        // Each parallel task sums one column into its own array slot, so no two tasks write the
        // same element.
        IntStream.range(0, ndf).parallel().forEach(i -> {
            for (int j = 0; j < nevents; j++) {
                smeans[i] += data[j][i];
            }
            smeans[i] /= nevents;
        });

        double[] sm = new double[ndf];
        ArrayList<Double> mdArray = new ArrayList<>();

        // The chi-square quantile is in squared-distance units, so its square root puts the cutoff
        // on the same scale as the distances below; for 2 parameters at plevel 0.95 the quantile
        // is about 5.99 and the cutoff about 2.45.
        double mdLevel = Math.sqrt(chiSq.inverseF(info.getPlevel()));
        // get mahalanobis distance for each point
        for (int row = 0; row < nevents; row++) {
            for (int col = 0; col < ndf; col++) {
                // The sign of the difference does not matter, because the quadratic form below
                // uses it twice.
                sm[col] = smeans[col] - data[row][col];
            }

            DenseDoubleMatrix1D meanDiff = new DenseDoubleMatrix1D(sm);
            // Computes sqrt(d' * inv * d), the distance of this event from the column means.
            double mdist = Math.sqrt(algebra.mult(algebra.mult(inv, meanDiff), meanDiff));
            mdArray.add(mdist);
        }

        // Distances are stored in event order, one per row of data.
        cluster.setCleaned(info, mdLevel, mdArray.stream().mapToDouble(i -> i).toArray()); // m-distance
        return true;
    }

    private double[][] getClusterData(boolean includeMap, Cluster cluster) {
        int params = cluster.params();
        List<Integer> parameters = new ArrayList<>();
        // Each parameter index is tested once, so an index that is both drawn and a map axis is
        // added once, and the list stays in ascending order.
        for (int par = 0; par < params; par++) {
            if ( displayEngine.getDrawList().contains(par) ||
                    (includeMap && (par == displayEngine.getMapx() || par == displayEngine.getMapy())) )
                parameters.add(par);
        }
        return cluster.getClusterChannelData(parameters);
    }

    /**
     * Compute mahalanobis distances for the cluster's events, using the "minimum covariance determinant (MCD)" method
     * to compute the covariance matrix.
     *
     * @param cluster -- the cluster to clean
     * @param info    -- the cleaning settings
     */

    @SuppressWarnings("UnusedReturnValue")
    private boolean calcRobustMahalanobisDistance(Cluster cluster, CleanInfo info) {
        int nevents = cluster.getSize();
        ClusterExplorer.logger.info(ROBUST_MAHALANOBIS_DISTANCE_CLUSTER + (1 + cluster.getIndex()) + LEVEL + info
                .getChilevel());

        double[][] data = getClusterData(info.isIncludeMap(), cluster);
        int ndf = data.length > 0 ? data[0].length : 0;

        // Chi squared distribution for given degrees of freedom
        ChiSquareDistQuick chiSq = new ChiSquareDistQuick(ndf);

        // get covariance matrix of 'm'
        DoubleMatrix2D m = new DenseDoubleMatrix2D(data);

        ClusterExplorer.logger.info(DATA_MATRIX_IS + ndf + COLUMNS_OF1 + nevents + EVENTS1);

        StringBuilder message = new StringBuilder();
        // covmcd returns null on failure and writes the reason into message, which becomes the
        // dialog text.
        DoubleMatrix2D mcdcov = covmcd(m, info.isUseFast(), message);
        if ( Objects.isNull(mcdcov) ) {
            cluster.unsetCleaned();
            JOptionPane.showMessageDialog(displayEngine.getClusterFrame(), message.toString(),
                    PROBLEM_PROCESSING_CLUSTER + (cluster.getIndex() + 1), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Checked after the long subset search, so a cancelled run stops before any event is
        // measured.
        if (Thread.currentThread().isInterrupted() ) {
            cluster.unsetCleaned();
            return false;
        }
        DoubleMatrix2D invrcov = algebra.inverse(mcdcov);

        double[] smeans = new double[ndf];
        IntStream.range(0, ndf).parallel().forEach(i -> {
            for (int j = 0; j < nevents; j++) {
                smeans[i] += data[j][i];
            }
            smeans[i] /= nevents;
        });

        double[] diff = new double[ndf];
        ArrayList<Double> mdArray = new ArrayList<>();

        // Uses the same square-rooted chi-square cutoff as the classical path; only the covariance
        // differs, and the centre is still the plain column mean.
        double mdLevel = Math.sqrt(chiSq.inverseF(info.getPlevel()));
        // get mahalanobis distance for each point
        for (int row = 0; row < nevents; row++) {
            for (int col = 0; col < ndf; col++) {
                diff[col] = smeans[col] - data[row][col];
            }

            DoubleMatrix1D mDiff = new DenseDoubleMatrix1D(diff);
            double mdist = Math.sqrt(algebra.mult(algebra.mult(invrcov, mDiff), mDiff));

            mdArray.add(mdist);
            // Checked for each event, so a cancellation stores no partial set of distances.
            if ( Thread.currentThread().isInterrupted() ) {
                cluster.unsetCleaned();
                return false;
            }
        }

        cluster.setCleaned(info, mdLevel, mdArray.stream().mapToDouble(i -> i).toArray()); // m-distance
        return true;
    }

    /**
     * raw - nxp matrix i.e. [n x p] with n > p
     */
    private DoubleMatrix2D covmcd(DoubleMatrix2D m, boolean fast, StringBuilder message) {
        int n = m.rows();
        int p = m.columns();
        // A p-column covariance needs at least p+1 rows to be invertible, so smaller inputs are
        // rejected with a message.
        if ( n < p + 1 ) {
            message.append("At least ").append(p + 1).append(" events are needed with ").append(p).append(" dimensions.");
            return null;
        }

        // Each sample considers (n+p+1)/2 points.
        int quant = (int) Math.floor((n + p + 1.0) / 2.0);
        // With n = 100 events and p = 3 columns, quant is floor(104 / 2) = 52, which passes both
        // range checks.
        if ( quant < p + 1 ) {
            // Don't depend on the strange statistics above. This will prevent a crash. The function isn't
            // meant to run on tiny data.
            message.append("Quantile must be at least ").append(p + 1);
            return null;
        }
        if ( quant > n - 1 ) {
            // Similarly, crash protection against pathological numbers e.g. varying by a single event or two.
            message.append("Quantile must be at most ").append(n - 1);
            return null;
        }

        // Used for the squared robust distances in p dimensions.
        ChiSquareDistQuick chi = new ChiSquareDistQuick(p);

        // Direct access to the raw values; the copy protects the data matrix
        double[][] raw = m.toArray(); // RxC
        double[] iqr = new double[p];

        // Transposed so that each inner array holds one parameter's values across all events.
        double[][] rawCxR = algebra.transpose(m).toArray();
        StringBuilder iqrbuff = new StringBuilder("IQRs: ");
        double[] dval = new double[n];
        int col = 0;
        // calculate the initial IQRs
        for (double[] ev : rawCxR) {
            // dval is reused for every column; copying into it first keeps the sort from
            // reordering rawCxR.
            System.arraycopy(ev, 0, dval, 0, n);
            Arrays.parallelSort(dval);
            iqr[col] = IQR(dval);
            // A zero IQR would divide the column by zero in the normalisation below.
            if ( iqr[col] == 0.0 ) {
                message.append("At least one data matrix column has an IQR of 0.\n")
                        .append("Discovered in column index ")
                        .append(col)
                        .append(".\n")
                        .append("This is usually caused by including a parameter like ")
                        .append("SampleID").append(" where\n")
                        .append("the column variance is zero.");
                return null;
            }
            iqrbuff.append(iqr[col]).append(" ");
            col++;
        }
        ClusterExplorer.logger.info(iqrbuff.toString());

        // normalize the data.
        for (double[] row : raw) { // swap the loops: better cache performance
            // Dividing by the IQR puts every column on a comparable scale before determinants are
            // compared.
            for (int j = 0; j < p; j++) {
                row[j] /= iqr[j];
            }
        }
        ClusterExplorer.logger.info(NORMALIZED_DATA_TO_IQR);

        double[][] subsetRxC = new double[quant][p];
        AtomicReference<Double> bestdet = new AtomicReference<>();
        AtomicReference<int[]> bestSample = new AtomicReference<>();
        bestdet.set(0.0);
        AtomicInteger improved = new AtomicInteger(0);

        int nTrials = fast ? 500 : 5000;
        // Random subsets are tried; the one with the smallest covariance determinant wins
        IntStream.range(0, nTrials).parallel().forEach(sequence -> {
            // Indices are drawn independently, so one sample may contain the same event more than
            // once.
            int[] rlist = ThreadLocalRandom.current().ints(0, n - 1).limit(quant).toArray();
            double[][] sampleRxC = new double[quant][p];
            for (int sampleRow = 0; sampleRow < quant; sampleRow++)
                System.arraycopy(raw[(rlist[sampleRow])], 0, sampleRxC[sampleRow], 0, p); // assign ith row

            // get the current cov det
            double determinant =
                    algebra.det(Statistic.covariance(new DenseDoubleMatrix2D(sampleRxC)));
            // The lock makes the comparison and both updates one step, so bestdet and bestSample
            // always describe the same trial.
            synchronized (bestSample) {
                // bestdet starts at 0, so the first trial to take the lock always becomes the
                // best.
                if (bestdet.get() == 0 || determinant < bestdet.get()) {
                    bestdet.set(determinant);
                    bestSample.set(rlist);
                    improved.getAndIncrement();
                }
            }
        }); // Note 1-indexing: improvement output starts at 1

        // improved counts how often the best was replaced, and a count of 1 means only one trial
        // was ever accepted; that case is reported as collinear.
        if ( improved.get() - 1 == 0 ) {
            message.append(RELATIONSHIPS_ARE_PROBABLY_COLLINEAR);
            return null;
        }

        ClusterExplorer.logger.info("Best cov determinante: " + bestdet.get() + " improved sampled sequence " +
                "" + improved.get() + "/" + nTrials + " times.");

        // reconstitute bestdat
        int[] idx = new int[1];

        // idx is a one-element array so that the lambda can advance the target row while it copies
        // the winning sample back out.
        IntStream.of(bestSample.get()).forEach(rndIndex -> System.arraycopy(raw[rndIndex], 0, subsetRxC[idx[0]++], 0, p));
        DoubleMatrix2D bestdat = DoubleFactory2D.dense.make(subsetRxC);

        double[][] besttdat = algebra.transpose(bestdat).toArray();  // RxC -> CxR
        double[] means = new double[p];

        int par = 0;
        // The column means of the best subset become the robust centre; quant is at least p+1, so
        // no column is empty.
        for (double[] ev : besttdat) means[par++] = DoubleStream.of(ev).average().orElse(Double.NaN);

        DoubleMatrix2D cov = Statistic.covariance(bestdat);
        DoubleMatrix2D rcovinv = algebra.inverse(cov);

        double[] centered = new double[p]; // reuse for speed
        ArrayList<Double> distance = new ArrayList<>();
        // calculate robust distances
        for (int row = 0; row < n; row++) {
            for (int cols = 0; cols < p; cols++) {
                centered[cols] = means[cols] - raw[row][cols];
            }
            DoubleMatrix1D mdiff = new DenseDoubleMatrix1D(centered);
            // These are squared distances with no square root, which matches the chi-square scale
            // used for the cutoff.
            double mdist = algebra.mult(algebra.mult(rcovinv, mdiff), mdiff);
            distance.add(mdist);
        }

        // q is the fraction of events in each subset, for example 52 / 100 = 0.52.
        double q = (double) quant/n;
        double qMD = getQuant(distance, q);
        double qchisq = chi.inverseF(q);
        // The 97.5% chi-square quantile is scaled by the ratio of the observed q-quantile of
        // distances to the chi-square q-quantile, which fits the cutoff to this data's spread.
        double cutoff = chi.inverseF(0.975) * qMD/qchisq;

        ArrayList<double[]> events = new ArrayList<>();
        // Only events under the cutoff feed the final covariance, and their rows are still
        // IQR-scaled.
        IntStream.range(0, n).filter(rowIndex -> distance.get(rowIndex) < cutoff).forEach(rowIndex -> events.add(raw[rowIndex]));
        double[][] z = new double[events.size()][p];
        IntStream.range(0, events.size()).parallel().forEach(rowIndex ->
                System.arraycopy(events.get(rowIndex), 0, z[rowIndex], 0, p)
        );

        double[][] rcov  = Statistic.covariance(new DenseDoubleMatrix2D(z)).toArray();

        // normalize things so that the magnitudes of the covariances appear correct again
        for (int i = 0; i < rcov.length; i++) {
            for (int j = 0; j < rcov[0].length; j++) {
                // Undoes the IQR scaling, since cov(x/a, y/b) = cov(x, y) / (a*b).
                rcov[i][j] *= iqr[j] * iqr[i];
            }
        }
        return new DenseDoubleMatrix2D(rcov);
    }

    /**
     * Expects d sorted ascending and uses the rounded (n+1)/4 and 3(n+1)/4 positions as 0-based
     * indices; for 8 values, 2.25 rounds to 2 and 6.75 to 7, giving d[7] - d[2].
     */
    protected double IQR(double[] d) {
        double q1 = 0.25 * (d.length + 1);
        double q3 = 0.75 * (d.length + 1);

        int i25 = (int) (q1 + 0.5);
        // The upper index is capped at the last element; for 4 values, 3.75 rounds to 4 and is
        // capped to 3.
        int i75 = Math.min(d.length - 1, (int) (q3 + 0.5));

        return d[i75] - d[i25];
    }

    /**
     * Sorts a copy of the distances and returns the value at the rounded q*(n+1) position, capped
     * at the last; for 10 values and q = 0.55, 6.05 + 0.5 truncates to index 6.
     */
    protected double getQuant(ArrayList<Double> dist, double q) {
        double[] vals = dist.stream().mapToDouble(i->i).toArray();
        Arrays.parallelSort(vals);
        int index = Math.min(vals.length - 1, (int)(q * (vals.length + 1) + 0.5));
        return vals[index];
    }

}
