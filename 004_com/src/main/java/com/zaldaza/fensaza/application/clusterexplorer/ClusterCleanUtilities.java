/*
 * Flags outlier events in a cluster by Mahalanobis distance, using either the plain sample
 * covariance or a robust covariance from a random-subset minimum covariance determinant search.
 * cleanOutliers decides whether to recompute and picks the classical or the robust path. Both
 * paths read the cluster columns chosen from the display engine's draw list and map axes, then
 * store per-event distances and a chi-square cutoff on the cluster through setCleaned. The robust
 * path relies on covmcd, which scales columns by their interquartile ranges, keeps the
 * lowest-determinant sample and refits on events under a rescaled cutoff. Failures clear the
 * cluster's cleaning and, except on interruption, show a warning dialog.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.doublealgo.Statistic;
import cern.colt.matrix.impl.DenseDoubleMatrix1D;
import cern.colt.matrix.impl.DenseDoubleMatrix2D;
import cern.colt.matrix.linalg.Algebra;

import com.zaldaza.fensaza.application.clusterexplorer.model.CleanInfo;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;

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
    /**
     * One shared Colt Algebra instance, used for every inverse, determinant, transpose and product
     * in this class.
     */
    static final Algebra algebra = new Algebra();

    /**
     * Text fragments assembled into log lines and into warning dialog titles and messages.
     */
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
    /**
     * Supplies the data set's new-run flag, the draw list, the map x and y parameter indices and
     * the parent frame for dialogs.
     */
    private final DisplayEngine displayEngine;

    public ClusterCleanUtilities(DisplayEngine displayEngine) {
        this.displayEngine = displayEngine;
    }

    /**
     * A plevel of 0 clears the cleaning; otherwise distances are recomputed only when the data set
     * forces a new run or the settings differ from the cluster's last clean. Returns false only
     * when the clean fails or is interrupted.
     */
    public boolean cleanOutliers(Cluster cluster, String technique, double plevel, boolean useRobust, boolean sameAsMainDisplay, boolean useFastMCD) {

        // When the data set asks for a new clean, distances are recomputed even if the settings
        // match the last clean.
        boolean enableNewRun = this.displayEngine.getClusterDataSet().isRunNewClean();

        // Compared by equals with the cluster's last CleanInfo to detect changed settings.
        CleanInfo newCleanInfo = new CleanInfo(technique, plevel, useRobust, sameAsMainDisplay, useFastMCD);

        if (plevel == 0) {
            cluster.unsetCleaned();
        } else {
            // recompute only when forced or when the clean settings changed
            if (enableNewRun || !Objects.equals(newCleanInfo, cluster.getLastCleanInfo())) {
                if (useRobust) {
                    return this.calcRobustMahalanobisDistance(cluster, newCleanInfo, cluster.getLastCleanInfo());
                }
                return this.calcMahalanobisDistance(cluster, newCleanInfo, cluster.getLastCleanInfo());
            } else {
                // Settings are unchanged, so the stored cutoff and distances are reapplied under
                // the new CleanInfo without recomputing.
                cluster.setCleaned(newCleanInfo, cluster.getMdLevel(), cluster.getMD());
            }
        }

        return true;
    }

    /**
     * Classical path: measures each event's distance from the column means with the inverse of the
     * full sample covariance. It stores the distances with a cutoff equal to the square root of
     * the chi-square quantile at plevel, with m degrees of freedom. For example, m = 2 and plevel
     * 0.975 give a quantile near 7.38 and a cutoff near 2.72.
     */
    private boolean calcMahalanobisDistance(Cluster n, CleanInfo newCleanInfo, CleanInfo lastCleanInfo) {

        int ev = n.getSize();
        double[][] data = this.getClusterData(newCleanInfo.isIncludeMap(), n);
        // m is the number of selected parameters; an empty cluster gives m = 0.
        int m = data.length > 0 ? data[0].length : 0;
        ChiSquareDistQuick cs = new ChiSquareDistQuick(m);

        // compute covariance inverse
        DenseDoubleMatrix2D dm2 = new DenseDoubleMatrix2D(data);
        ClusterExplorer.logger.info(M_IS + m + COLUMNS_OF + ev + EVENTS);
        DoubleMatrix2D covInverse;
        try {
            // A singular covariance, as with linearly dependent parameters, makes the inverse
            // throw IllegalArgumentException. The cluster is then uncleaned and the user is
            // warned.
            covInverse = algebra.inverse(Statistic.covariance(dm2));
        } catch (IllegalArgumentException e) {
            n.unsetCleaned();
            JOptionPane.showMessageDialog(
                    this.displayEngine.getClusterFrame(),
                    RELATIONSHIPS_ARE_PROBABLY_COLLINEAR,
                    PROBLEM_PROCESSING_CLUSTER + (n.getIndex() + 1),
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }

        double[] mean = new double[m];
        // Each parallel task writes only its own mean[i], so the column sums do not race.
        IntStream.range(0, m).parallel().forEach(i -> {
                    for (int j = 0; j < ev; ++j) {
                        mean[i] += data[j][i];
                    }
                    mean[i] /= ev;
                }
        );

        double[] xMinusMean = new double[m];
        ArrayList<Double> mahal = new ArrayList<>();

        double mdl = Math.sqrt(cs.inverseF(newCleanInfo.getPlevel()));

        for (int i = 0; i < ev; ++i) {

            for (int j = 0; j < m; ++j) {
                // Computed as mean minus value; the sign does not change the quadratic form below.
                xMinusMean[j] = mean[j] - data[i][j];
            }

            DenseDoubleMatrix1D xMM = new DenseDoubleMatrix1D(xMinusMean);

            // d is the squared distance x·C⁻¹·x; its square root is what gets compared with mdl.
            double d = algebra.mult(algebra.mult(covInverse, xMM), xMM);
            mahal.add(Math.sqrt(d));
        }
        n.setCleaned(newCleanInfo, mdl, mahal.stream().mapToDouble(value -> value).toArray());
        return true;
    }


    /**
     * Selects parameter indices in ascending order: those in the draw list, plus the map x and y
     * axes when the flag is set. It returns the cluster's rows for just those columns.
     */
    private double[][] getClusterData(boolean sameAsMainDisplay, Cluster n) {
        int prms = n.params();
        List<Integer> usedParams = new ArrayList<>();
        for (int i = 0; i < prms; ++i) {
            if (this.displayEngine.getDrawList().contains(i) || (sameAsMainDisplay && (i == this.displayEngine.getMapx() || i == this.displayEngine.getMapy()))) {
                usedParams.add(i);
            }
        }
        return n.getClusterData(usedParams);
    }

    /**
     * Robust path: the same distance computation as the classical one, but the covariance comes
     * from covmcd while the mean is still the plain mean of all events. A null from covmcd means
     * it failed, and its log text becomes the dialog message. Interruption is checked after the
     * covariance search and after each event, so a cancelled thread leaves the cluster uncleaned
     * without a dialog.
     */
    private boolean calcRobustMahalanobisDistance(Cluster cluster, CleanInfo newCleanInfo, CleanInfo lastCleanInfo) {
        int ev = cluster.getSize();

        ClusterExplorer.logger.info(ROBUST_MAHALANOBIS_DISTANCE_CLUSTER + (1 + cluster.getIndex()) +
                LEVEL + newCleanInfo.getChilevel());

        double[][] data = this.getClusterData(newCleanInfo.isIncludeMap(), cluster);
        int m = data.length > 0 ? data[0].length : 0;

        ChiSquareDistQuick cs = new ChiSquareDistQuick(m);

        // build data matrix
        DenseDoubleMatrix2D dm2 = new DenseDoubleMatrix2D(data);
        ClusterExplorer.logger.info(DATA_MATRIX_IS + m + COLUMNS_OF1 + ev + EVENTS1);

        StringBuilder log = new StringBuilder();
        DoubleMatrix2D covmcd = this.covmcd(dm2, newCleanInfo.isUseFast(), log);
        if (Objects.isNull(covmcd)) {
            cluster.unsetCleaned();
            JOptionPane.showMessageDialog(
                    this.displayEngine.getClusterFrame(),
                    log.toString(),
                    PROBLEM_PROCESSING_CLUSTER + (cluster.getIndex() + 1),
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (Thread.currentThread().isInterrupted()) {
            cluster.unsetCleaned();
            return false;
        }

        // compute covariance matrix inverse
        DoubleMatrix2D covInverse = algebra.inverse(covmcd);

        double[] mean = new double[m];
        IntStream.range(0, m).parallel().forEach(i -> {
                    for (int j = 0; j < ev; ++j) {
                        mean[i] += data[j][i];
                    }
                    mean[i] /= ev;
                }
        );

        double[] xMinusMean = new double[m];
        ArrayList<Double> mahal = new ArrayList<>();

        // This cutoff applies to unsquared distances, whereas covmcd's internal cutoff works on
        // squared distances.
        double mdl = Math.sqrt(cs.inverseF(newCleanInfo.getPlevel()));
        for (int i = 0; i < ev; ++i) {

            for (int j = 0; j < m; ++j) {
                xMinusMean[j] = mean[j] - data[i][j];
            }

            DenseDoubleMatrix1D xMM = new DenseDoubleMatrix1D(xMinusMean);

            double d = algebra.mult(algebra.mult(covInverse, xMM), xMM);
            mahal.add(Math.sqrt(d));
            if (Thread.currentThread().isInterrupted()) {
                cluster.unsetCleaned();
                return false;
            }
        }
        cluster.setCleaned(newCleanInfo, mdl, mahal.stream().mapToDouble(value -> value).toArray());
        return true;
    }

    /**
     * Returns the robust covariance in the original units, or null with a reason appended to log;
     * it needs at least m + 1 events.
     */
    private DoubleMatrix2D covmcd(DoubleMatrix2D x, boolean useFastMCD, StringBuilder log) {
        int ev = x.rows();
        int m = x.columns();
        if (ev < m + 1) {
            log.append("At least ");
            log.append(m + 1);
            log.append(" events are needed with ");
            log.append(m);
            log.append(" dimensions.");
            return null;
        }

        // h is the subset size, about half the events: ev = 10 and m = 3 give h = floor(14 / 2) =
        // 7. With ev = 4 and m = 3, h = 4 exceeds ev - 1 = 3 and the run fails.
        int h = (int) Math.floor((ev + m + 1.0) / 2.0);
        if (h < m + 1) {
            log.append("Quantile must be at least ");
            log.append(m + 1);
            return null;
        }
        if (h > ev - 1) {
            log.append("Quantile must be at most ");
            log.append(ev - 1);
            return null;
        }
        ChiSquareDistQuick cs = new ChiSquareDistQuick(m);
        double[][] data = x.toArray();

        double[] iqr = new double[m];
        // Each row of x2 holds one parameter's values across all events. It is copied into x3 and
        // sorted because IQR reads order statistics.
        double[][] x2 = algebra.transpose(x).toArray(); // transpose data for easy access
        StringBuilder iqrs = new StringBuilder("IQRs: ");
        double x3[] = new double[ev];
        int count = 0;
        for (double[] next : x2) {
            System.arraycopy(next, 0, x3, 0, ev);
            Arrays.parallelSort(x3);
            iqr[count] = IQR(x3);      // get IQR

            // A zero IQR would make the rescaling below divide that column by zero.
            if (iqr[count] == 0) {
                log.append("At least one data matrix column has an IQR of 0.");
                log.append("\nDiscovered in column index ");
                log.append(count);
                log.append(".");
                log.append("\nThis is usually caused by including a parameter like SampleID where");
                log.append("\nthe column variance is zero.");
                return null;
            }

            iqrs.append(Config.df2.format(iqr[count])).append(" ");
            count++;
        }
        ClusterExplorer.logger.info(iqrs.toString());

        // Rescales data in place so every column is in IQR units; the final covariance multiplies
        // these units back out.
        for (double[] next : data) {
            for (int j = 0; j < m; ++j)
                next[j] /= iqr[j];  // rescale event parameters into IQR units
        }

        ClusterExplorer.logger.info(NORMALIZED_DATA_TO_IQR);

        // z holds the best sample after sampling; each parallel task fills its own sample array.
        final double[][] z = new double[h][m];  // new array for next event set

////////////////////////////////  parallel implementation /////////////////////////////////////////////////////////////

        final AtomicReference<Double> bestd = new AtomicReference<>();
        final AtomicReference<int[]> besti = new AtomicReference<>();
        bestd.set(0d);
        final AtomicInteger cnt = new AtomicInteger(0);
        int SEQS = useFastMCD ? 500 : 5000;
        // Each task draws h random row indices, possibly repeated, and takes the determinant of
        // that sample's covariance. bestd and besti hold the smallest determinant seen and its
        // indices. cnt counts how often the best was replaced, counting the first sample.
        IntStream.range(0, SEQS).parallel().forEach(i -> { // SEQS sample sequences
            int test[] = ThreadLocalRandom.current().ints(0, ev - 1).limit(h).toArray();
            final double[][] zs = new double[h][m];
            for (int j = 0; j < h; ++j) {
                System.arraycopy(data[test[j]], 0, zs[j], 0, m);  // grab sample
            }
            DoubleMatrix2D zdm = new DenseDoubleMatrix2D(zs);  // build matrix
            double d = algebra.det(Statistic.covariance(zdm));  // get covariance determinant
            if (bestd.get() == 0 || d < bestd.get()) {  // keep samples with lowest covariance determinant
                bestd.set(d);
                besti.set(test);
                cnt.getAndIncrement();
            }
        });
        // A cnt of 1 means the first sample was never beaten, which the search treats as a sign of
        // collinear parameters.
        if ((cnt.get() - 1) == 0) {
            log.append(RELATIONSHIPS_ARE_PROBABLY_COLLINEAR);
            return null;
        }
        ClusterExplorer.logger.info("Best cov determinante: " + bestd.get() + " improved sampled sequence " +
                cnt.get() + "/" + SEQS + " times.");

        int[] row = new int[1];
        int i[] = besti.get();
        // Builds z from the winning indices.
        IntStream.of(i).forEach(v -> System.arraycopy(data[v], 0, z[row[0]++], 0, m));  // rebuild z sample

////////////////////////////////  parallel implementation /////////////////////////////////////////////////////////////

        DoubleMatrix2D zdm = DoubleFactory2D.dense.make(z);

        double[][] zdmt = algebra.transpose(zdm).toArray(); // transpose z for easy column sums
        double[] mean = new double[m];

        int j = 0;
        for (double[] next : zdmt) { // get safe mean
            // Columns have h ≥ m + 1 entries, so the NaN fallback is reached only for an empty
            // column.
            mean[j++] = DoubleStream.of(next).average().orElse(Double.NaN);
        }

        DoubleMatrix2D covmcd = Statistic.covariance(zdm);
        DoubleMatrix2D covInverse = algebra.inverse(covmcd);

        // squared mahalanobis distances for cutoff

        double[] xMinusMean = new double[m];
        ArrayList<Double> mahal = new ArrayList<>();

        for (int ii = 0; ii < ev; ++ii) {

            for (int jj = 0; jj < m; ++jj) {
                xMinusMean[jj] = mean[jj] - data[ii][jj];
            }

            DenseDoubleMatrix1D xMM = new DenseDoubleMatrix1D(xMinusMean);

            double d = algebra.mult(algebra.mult(covInverse, xMM), xMM);
            // Kept squared, unlike in the callers, because the cutoff below is built from
            // chi-square quantiles of squared distances.
            mahal.add(d);
        }

        // Consistency rescaling: the empirical quantile of the squared distances at h / ev is
        // divided by the chi-square quantile at the same probability and multiplied by the 0.975
        // chi-square quantile. With ev = 10 and h = 7, p50 = 0.7.
        double p50 = (double) h / (double) ev;
        double q50 = getQuant(mahal, p50);
        double qchi = cs.inverseF(p50);
        double mdl = cs.inverseF(.975) * q50 / qchi;

        ArrayList<double[]> filtered = new ArrayList<>();
        // Only events strictly below the cutoff feed the final covariance. Rows are referenced
        // from data until z2 copies them.
        IntStream.range(0, ev).filter(k -> mahal.get(k) < mdl).forEach(k -> filtered.add(data[k]));

        double[][] z2 = new double[filtered.size()][m];  // new array for next event set

        IntStream.range(0, filtered.size()).parallel().forEach(ii -> System.arraycopy(filtered.get(ii), 0, z2[ii], 0, m));  // rebuild z2 sample

        DoubleMatrix2D zdm2 = new DenseDoubleMatrix2D(z2);
        DoubleMatrix2D covfin = Statistic.covariance(zdm2);
        double[][] finalMat = covfin.toArray();
        for (int l = 0; l < finalMat.length; ++l) {
            for (int o = 0; o < finalMat[0].length; ++o) {
                // Scaling the columns by 1/iqr scales covariance entry (l, o) by
                // 1/(iqr[l]·iqr[o]), so multiplying by both restores the original units.
                finalMat[l][o] *= (iqr[o] * iqr[l]);  // un-standardize good data matrices
            }
        }
        return new DenseDoubleMatrix2D(finalMat);
    }

    /**
     * Needs ascending input. Positions .25(n+1) and .75(n+1) are rounded to the nearest index,
     * with the upper one capped at n - 1. For n = 10, 2.75 gives index 3 and 8.25 gives index 8,
     * so the result is x[8] - x[3].
     */
    protected double IQR(double[] x) {
        double p25 = .25 * (x.length + 1);
        double p75 = .75 * (x.length + 1);
        int ip75 = Math.min(x.length - 1, (int) (p75 + .5));
        int ip25 = (int) (p25 + .5);
        return (x[ip75] - x[ip25]);
    }

    /**
     * Sorts a copy of the values and picks the element at prob·(n + 1) rounded, capped at the last
     * index. For n = 10 and prob 0.7, 7.7 rounds to 8, which returns the ninth smallest value.
     */
    protected double getQuant(ArrayList<Double> d2, double prob) {
        double obsx[] = d2.stream().mapToDouble(x -> x).toArray();
        Arrays.parallelSort(obsx);
        int iqtl = (int) (prob * (1 + obsx.length) + .5);

        return obsx[Math.min(obsx.length - 1, iqtl)];
    }

}
