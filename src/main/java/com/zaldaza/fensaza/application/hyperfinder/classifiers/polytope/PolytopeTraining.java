/*
 * Trains a small neural network that separates target events from background events in binned
 * data, then turns its decision region into one polygon gate per pair of columns. prebuildGates
 * drives the whole pipeline: it imports and one-hot labels the data, then normalizes it with a
 * quantile normalizer fitted on the target class. It trims the data to a cube, trains the network
 * in staged rounds and traces each 2D slice of the positive region by bisecting the radii of 360
 * rays. It then rescales the polygons and keeps only those whose recall nearly matches the
 * network's, ordered best first. Pairs are traced in parallel, each on its own clone of the
 * network, and results are gathered into a synchronized list.
 */
package com.zaldaza.fensaza.application.hyperfinder.classifiers.polytope;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.Binner;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.FStats;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.GatingStrategy;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.HyperFinderException;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.PolygonGateResult;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;
import com.zaldaza.fensaza.application.hyperfinder.util.HyperfinderConfig;
import com.zaldaza.lib.util.Pair;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;

import org.deeplearning4j.eval.Evaluation;
import org.deeplearning4j.nn.api.OptimizationAlgorithm;
import org.deeplearning4j.nn.api.layers.LayerConstraint;
import org.deeplearning4j.nn.conf.ComputationGraphConfiguration;
import org.deeplearning4j.nn.conf.NeuralNetConfiguration;
import org.deeplearning4j.nn.conf.layers.DenseLayer;
import org.deeplearning4j.nn.conf.layers.OutputLayer;
import org.deeplearning4j.nn.graph.ComputationGraph;
import org.deeplearning4j.nn.weights.WeightInit;
import org.nd4j.linalg.activations.Activation;
import org.nd4j.linalg.api.ndarray.INDArray;
import org.nd4j.linalg.dataset.DataSet;
import org.nd4j.linalg.factory.Nd4j;
import org.nd4j.linalg.learning.config.Adam;
import org.nd4j.linalg.learning.regularization.L1Regularization;
import org.nd4j.linalg.learning.regularization.Regularization;
import org.nd4j.linalg.lossfunctions.ILossFunction;
import org.nd4j.linalg.lossfunctions.impl.LossFMeasure;
import org.nd4j.linalg.schedule.FixedSchedule;
import org.nd4j.linalg.schedule.ISchedule;

public class PolytopeTraining {
    /**
     * Column indices of the two classes in the one-hot label matrix; background is column 0 and
     * target is column 1.
     */
    static final int POS_CLASS_BG = 0;
    static final int POS_CLASS_TARGET = 1;

    /**
     * Returns gates sorted by descending F-measure, keeping only those whose recall exceeds 95% of
     * the trained network's training-set recall. Reports status through progressController and may
     * throw HyperFinderException when training cannot proceed.
     */
    public static PolygonGateResult[] prebuildGates(Binner binner, ProgressController progressController)
            throws IllegalArgumentException, IOException, InterruptedException, HyperFinderException {
        HyperfinderConfig config = HyperfinderConfig.getConfig();

        progressController.setIndeterminate(true);
        progressController.setProgressText("Importing data");

        System.out.println("Importing data train:");
        // Background and target events are passed as separate class ids so each row gets exactly
        // one of the two label columns.
        DataSet train = importDataset(binner, (byte) POS_CLASS_TARGET, (byte) POS_CLASS_BG);

        progressController.setProgressText("Training the polytope");
        System.out.println("Training the polytope");
        // The result nests as ((network, normalizer), cubeSize); cubeSize is NaN when training
        // fell back to untrimmed data.
        var network_normalizer_cubeSize = createAndTrainPolytopeModel(train, binner.getSeed(), progressController);
        var network_normalizer = network_normalizer_cubeSize.getKey();
        var norm = network_normalizer.getValue();
        progressController.setStatusText("Creating polytope projections");
        progressController.setProgressText("");
        System.out.println("Creating projections");
        PolygonGateResult[] pgr = create2DPolygonProjectionsByExpandingRadii(
                train,
                network_normalizer.getKey(),
                POS_CLASS_TARGET,
                network_normalizer_cubeSize.getValue(),
                progressController);
        progressController.setStatusText("Scaling projections");
        System.out.println("Scaling projections");
        // The same array is then scored and returned, so any rescaling must act on these gate
        // objects in place.
        norm.scalePolygonsToRaw(pgr, progressController);

        Evaluation eval = new Evaluation();
        System.out.println("------------------Evaluating Training set-------------------");
        INDArray output = network_normalizer.getKey().outputSingle(train.getFeatures());
        eval.eval(train.getLabels(), output);
        var polytopeFm = eval.f1();
        FStats polytopeFs = new FStats(eval.precision(), eval.recall());
        System.out.println("Network F-stats: " + eval.recall());

        // A strategy with no gates scores each polygon on its own, so gates are compared
        // independently of one another.
        var gsNull = new GatingStrategy(new PolygonGateResult[0], binner);
        var pgrSorted =
                Arrays.stream(pgr)
                        .map(gate -> new Pair<>(gate, gsNull.tryAddGate(gate)))
                        .filter(p -> {
                            // Keeps a gate only if it recovers nearly as many targets as the
                            // network; e.g. a network recall of 0.80 gives a threshold of 0.76.
                            if (p.getValue().getRecall() > polytopeFs.getRecall() * 0.95) {
                                System.out.println("pre-selecting gate:" + p.getKey().paramName1 + " vs  " + p.getKey().paramName2 + " F-stats: " + p.getValue());
                                return true;
                            } else return false;
                        })
                        .sorted((o1, o2) -> (int) Math.signum(o2.getValue().getFMeasure() - o1.getValue().getFMeasure()))
                        .map(Pair::getKey)
                        .toArray(PolygonGateResult[]::new);
        return pgrSorted;
    }

    /**
     * @return an ND4J dataset with data binned to match the annotated populations
     */
    private static DataSet importDataset(Binner binner, byte target, byte bg) throws IOException, InterruptedException {
        IBooleanEventList datapointClassification0 = binner.getDatapointClassification(bg);
        IBooleanEventList datapointClassification1 = binner.getDatapointClassification(target);
        // Events in neither class are left out of the dataset entirely.
        IBooleanEventList total = datapointClassification0.or(datapointClassification1);

        String[] names = binner.getColumnNames();
        int[][] binnedColumns = binner.getBinnedColumns();
        float[][] data = new float[total.size()][names.length];
        float[][] labels = new float[total.size()][2];
        int row = 0;
        for (int i : total) {
            for (int c = 0; c < names.length; c++) {
                data[row][c] = (float) binnedColumns[c][i];
            }
            // One-hot label: exactly one of the two columns is set to 1.0 per row.
            labels[row][datapointClassification1.contains(i) ? POS_CLASS_TARGET : POS_CLASS_BG] = 1.0f;
            row++;
        }
        System.out.println("total: " + total.size() + ", target: " + datapointClassification1.size() + ", bg: " + (total.size() - datapointClassification1.size()));
        // Column names are attached so later steps can label gate axes by column index.
        DataSet ds = new DataSet(Nd4j.create(data), Nd4j.create(labels), null, null);
        ds.setColumnNames(Arrays.asList(names));
        return ds;
    }

    /**
     * Keeps only rows whose every feature lies in the closed range [-cubeSize, cubeSize]. For
     * example, with cubeSize 2 a row [-1.5, 0.3, 2.0] is kept, while any row containing 2.1 is
     * dropped.
     */
    private static DataSet selectDataInCube(DataSet ds, double cubeSize) {
        double uBound = cubeSize;
        double lBound = -cubeSize;
        final LinkedList<Integer> idx = new LinkedList<>();
        // Per-row max and min over the feature axis; testing both against the bounds checks every
        // feature at once.
        double[] max = ds.getFeatures().max(1).toDoubleVector();
        double[] min = ds.getFeatures().min(1).toDoubleVector();
        for (int i = 0; i < ds.numExamples(); i++) {
            if (min[i] >= lBound && max[i] <= uBound) {
                idx.add(i);
            }
        }
        int[] indices = idx.stream().mapToInt(Integer::intValue).toArray();
        return new DataSet(
                ds.getFeatures().getRows(indices),
                ds.getLabels().getRows(indices));
    }

    /**
     * Builds a new DataSet from all rows, labels included, in their original order; column names
     * are not carried over.
     */
    static DataSet selectAllData(DataSet ds) {
        int[] indices = IntStream.range(0, ds.numExamples()).toArray();
        return new DataSet(
                ds.getFeatures().getRows(indices),
                ds.getLabels().getRows(indices));
    }

    /**
     * Shrinks the cube by initCubeSize/100 per pass until at least targetRatio of the in-cube
     * events are positive, or the size drops to 1 or below. The last evaluated size is returned.
     * With init 3 and target 0.20, the step is 0.03; if the 3.00 cube already reaches 0.25, the
     * loop exits with 2.97 and the add-back returns 3.00.
     */
    private static double optimizeCubeSize(DataSet ds, double initCubeSize, int posClassCol, double targetRatio) {
        double numSearchSteps = 100;
        double step = initCubeSize / numSearchSteps;
        double posNegRatio;
        double cubeSize = initCubeSize;
        do {
            double uBound = cubeSize;
            double lBound = -cubeSize;

            double[] max = ds.getFeatures().max(1).toDoubleVector();
            double[] min = ds.getFeatures().min(1).toDoubleVector();

            double countInCube = 0, countInCubePos = 0, countPosTotal = 0;
            for (int i = 0; i < ds.numExamples(); i++) {
                // A row counts as positive when its label in posClassCol exceeds 0.5.
                boolean pos = ds.getLabels().getDouble(i, posClassCol) > 0.5;

                if (min[i] >= lBound && max[i] <= uBound) {
                    countInCube++;
                    if (pos) countInCubePos++;
                }
                if (pos) countPosTotal++;
            }

            // If no row falls in the cube this is NaN, and since NaN < targetRatio is false the
            // loop ends there.
            posNegRatio = countInCubePos / countInCube;
            System.out.println("Padding:" + cubeSize + ", posNegRatio:" + posNegRatio + ". ds size=" + countInCube + ", recall= " + (countInCubePos / countPosTotal));

            cubeSize -= step;
        }
        while (cubeSize > 1 && posNegRatio < targetRatio);
        // Undoes the final decrement so the returned size is the one whose ratio ended the loop.
        cubeSize += step;
        return cubeSize;
    }

    /**
     * Builds a two-layer graph: dense rectified-tanh units, twice as many as there are features,
     * feed a softmax output trained with the given loss. The hidden weights are then overwritten
     * so that, before training, the network marks the unit hypercube [-1,1]^n as target.
     */
    private static ComputationGraph buildNetwork(DataSet ds, ILossFunction loss,
                                                 Regularization outputLayerReg,
                                                 ISchedule learningSchedule,
                                                 LayerConstraint constraint, Random seed) {
        int numFeatures = (int) ds.getFeatures().size(1);
        int numClasses = (int) ds.getLabels().size(1);

        // Two hidden units per input feature, one for each face of the cube along that axis.
        int hiddenLayerSize = numFeatures * 2;
        System.out.println("Building network : numFeatures: " + numFeatures + ", numClasses: " + numClasses
                + ", hiddenLayerSize:" + " " + hiddenLayerSize);
        var graph = new NeuralNetConfiguration.Builder()
                .seed(seed.nextLong())
                .optimizationAlgo(OptimizationAlgorithm.STOCHASTIC_GRADIENT_DESCENT)
                .updater(new Adam(learningSchedule))
                .miniBatch(true)
                .graphBuilder();
        graph
                .addLayer("hidden1", new DenseLayer.Builder()
                                .nIn(numFeatures)
                                .nOut(hiddenLayerSize)
                                .activation(Activation.RECTIFIEDTANH)
                                .weightInit(WeightInit.NORMAL)
                                .biasInit(-1)
                                .constrainWeights(constraint)
                                .build(),
                        "input")
                .addLayer("output", new OutputLayer.Builder(loss)
                                .nIn(hiddenLayerSize)
                                .nOut(numClasses)
                                .activation(Activation.SOFTMAX)
                                .weightInit(WeightInit.ONES)
                                .biasInit(1)
                                .regularization(Arrays.asList(outputLayerReg))
                                .build(),
                        "hidden1")
                .setOutputs("output")
                .addInputs("input");

        ComputationGraphConfiguration conf = graph.build();
        ComputationGraph network = new ComputationGraph(conf);
        network.init();

        Map<String, INDArray> paramTable = network.paramTable();
        Set<String> keys = paramTable.keySet();
        for (String key : keys) {
            INDArray values = paramTable.get(key);
            System.out.print(key + " ");
            System.out.println(Arrays.toString(values.shape()));
            System.out.println(values);

            if (key.equals("hidden1_W")) {
                // The weight matrix is [inputs x hidden units]; row i connects feature i to its +1
                // unit at column 2i and its -1 unit at column 2i+1.
                float[][] orthogonalWeights = new float[(int) values.shape()[0]][(int) values.shape()[1]];
                for (int i = 0; i < values.shape()[0]; i++) {
                    orthogonalWeights[i][i * 2] = 1;
                    orthogonalWeights[i][i * 2 + 1] = -1;
                }
                // Fills any hidden columns beyond the two per feature with Gaussian weights. With
                // the width set to exactly twice the inputs, this loop runs zero times.
                for (int j = (int) values.shape()[0] * 2; j < values.shape()[1];  j++) {
                    for (int i = 0; i < values.shape()[0]; i++) {
                        orthogonalWeights[i][j] = (float) seed.nextGaussian();
                    }
                }
                network.setParam(key, Nd4j.createFromArray(orthogonalWeights));
                System.out.println("Weights after modification:");
                values = paramTable.get(key);
                System.out.print(key + " ");
                System.out.println(Arrays.toString(values.shape()));
                System.out.println(values);
            }
            // Each active hidden unit adds 20 to the background logit and subtracts 20 from the
            // target logit, so crossing any face quickly flips the prediction to background.
            if (key.equals("output_W")) {
                float[][] orthogonalWeights = new float[(int) values.shape()[0]][(int) values.shape()[1]];
                for (int i = 0; i < values.shape()[0]; i++) {
                    orthogonalWeights[i][0] = 20;
                    orthogonalWeights[i][1] = -20;
                }
                network.setParam(key, Nd4j.createFromArray(orthogonalWeights));
                System.out.println("Weights after modification:");
                values = paramTable.get(key);
                System.out.print(key + " ");
                System.out.println(Arrays.toString(values.shape()));
                System.out.println(values);
            }
            // With all hidden units at 0 (inside the cube), the logits are -5 for background and
            // +5 for target, giving a softmax target probability of about 0.99995.
            if (key.equals("output_b")) {
                float[][] orthogonalWeights = new float[(int) values.shape()[0]][(int) values.shape()[1]];
                orthogonalWeights[0][0] = -5;
                orthogonalWeights[0][1] = 5;
                network.setParam(key, Nd4j.createFromArray(orthogonalWeights));
                System.out.println("Weights after modification:");
                values = paramTable.get(key);
                System.out.print(key + " ");
                System.out.println(Arrays.toString(values.shape()));
                System.out.println(values);
            }
        }
        return network;
    }

    /**
     * Runs up to maxIter full fits on trainData, stopping early if the progress controller is
     * interrupted. Every printEach iterations it evaluates the target-class F1, updates the
     * progress bar and applies the stall and early-stopping checks.
     */
    private static void trainNetwork(ComputationGraph network, org.nd4j.linalg.dataset.DataSet trainData,
                                     int maxIter, boolean triggerEarlyStopping, int printEach, Evaluation eval,
                                     ProgressController prog) throws HyperFinderException {
        prog.setProgressMax(maxIter);
        ArrayList<Double> fHistory = new ArrayList<>();
        HyperfinderConfig config = HyperfinderConfig.getConfig();
        for (int i = 0; i < maxIter && !prog.isInterrupted(); i++) {
            network.fit(trainData);
            if (printEach > 0 && i % printEach == 0) {
                INDArray output = network.outputSingle(trainData.getFeatures());
                eval.reset();
                eval.eval(trainData.getLabels(), output);
                Double f1 = eval.f1(1);
                System.out.println("Training iter #" + i + " loss: " + network.score() + ", F-score: " + f1);
                // Aborts when the current F1 is 0 and the last list entry is also 0. Because new
                // values are inserted at the front, that entry is the first evaluation made.
                if (f1 == 0.0 && fHistory.size() > 0 && fHistory.get(fHistory.size()-1) == 0.0) {
                    System.out.print(eval.stats(false,false));
                    throw new HyperFinderException("There is a problem training the network. " +
                            "Try to reduce the number of parameters or include more events in the target population.");
                }
                // Newest first: index 0 always holds the latest F1.
                fHistory.add(0, f1);

                prog.setProgressText(String.format("Polytope F-score: %.4f", f1));
                prog.setValue(i);

                int bs = 5;
                // Compares the mean of the newest five F1 values with the mean of the five before
                // them and stops if the gain is below 0.001. With printEach 10, the first possible
                // stop is iteration 100, when the eleventh value is added.
                if (triggerEarlyStopping && fHistory.size() > bs * 2) {
                    double b1 = fHistory.subList(0,bs).stream().reduce((sum,value) -> sum+value).orElseGet(() -> 0.0) / bs;
                    double b2 = fHistory.subList(bs,bs*2).stream().reduce((sum,value) -> sum+value).orElseGet(() -> 0.0) / bs;
                    if (b1 - b2 < 0.001) {
                        System.out.println("fMeasure delta " + (b1 - b2) + " is below cutoff, stopping early");
                        return;
                    }

                }
            }
        }

    }

    /**
     * For every column pair x < y, traces the positive region of the network in the plane through
     * the origin spanned by those two columns. It finds each ray's boundary radius by bisection,
     * recentres on the mean of the boundary points and searches again. It then keeps only the rays
     * where the contour bends, and runs a last search along those directions. Returns one gate per
     * pair, ordered by column indices.
     */
    private static PolygonGateResult[] create2DPolygonProjectionsByExpandingRadii(
            DataSet fullData,
            ComputationGraph network,
            int posClassColumn,
            double cubeSize,
            ProgressController prog) {
        ArrayList<PolygonGateResult> pgr = new ArrayList<>();
        final var columnNames = fullData.getColumnNames();
        // Number of unordered column pairs, e.g. 5 columns give 10.
        int max = columnNames.size() * (columnNames.size() - 1) / 2;
        // sqrt(2)*cubeSize is the half-diagonal of the square slice, e.g. 3 gives about 4.24. A
        // NaN cube means no bound, so the search starts from Float.MAX_VALUE.
        final float maxRadius = Double.isNaN(cubeSize) ?
                Float.MAX_VALUE :
                (float) Math.sqrt(Math.pow(cubeSize, 2) * 2);

        prog.setProgressMax(max);
        AtomicInteger iter = new AtomicInteger(0);
        int numRays = 360;
        // Bisection stops once the widest bracket of any ray is at or below this tolerance.
        double lenStep = 1E-3f;
        IntStream.range(0, columnNames.size()).parallel().forEach(
                x -> IntStream.range(x + 1, columnNames.size()).parallel().forEach(
                        y -> {
                            if (prog.isCancelled()) return;
                            // Each parallel task runs outputSingle on its own copy of the network.
                            var clonedNetwork = network.clone();
                            String markerX = columnNames.get(x);
                            String markerY = columnNames.get(y);

                            // The counter orders progress updates across threads, not the pairs
                            // themselves.
                            prog.setValue(iter.getAndIncrement());
                            prog.setProgressText(markerX.split("::")[0] + " vs " + markerY.split("::")[0]);
                            float[] centroid = new float[]{0f, 0f};
                            float[] vecLenWeights = new float[numRays];
                            float[][] unityLenVec = new float[numRays][2];
                            double angleStep = Math.PI * 2 / vecLenWeights.length;
                            int cnt = 0;
                            double a = 0;
                            // Builds 360 unit direction vectors spaced one degree apart, starting
                            // at angle 0.
                            while (cnt < unityLenVec.length) {
                                float[] uLenVec = new float[]{(float) Math.cos(a), (float) Math.sin(a)};
                                unityLenVec[cnt++] = uLenVec;
                                a += angleStep;
                            }

                            float[] minVecLenW = Arrays.copyOf(vecLenWeights, vecLenWeights.length);
                            float[] maxVecLenW = Arrays.copyOf(vecLenWeights, vecLenWeights.length);
                            Arrays.fill(maxVecLenW, maxRadius);
                            Arrays.fill(minVecLenW, 0f);
                            // Every ray starts at half the maximum radius, bracketed by [0,
                            // maxRadius].
                            Arrays.fill(vecLenWeights, maxRadius / 2f);
                            int searchRounds = 10000;
                            float maxGap = Float.MAX_VALUE;
                            // Per round, all 360 trial points are classified in one batch. A
                            // positive point raises that ray's lower bound, a negative one lowers
                            // its upper bound, and the midpoint becomes the next trial. With a
                            // 4.24 bracket, the gap is 4.24/2^13 ≈ 0.0005 after 13 rounds, which
                            // ends the loop.
                            for (int r = 0; r < searchRounds && maxGap > lenStep; ++r) {
                                maxGap = 0;
                                IBooleanEventList posMask = areRadialVectorsWithinPolytopeBounds(
                                        clonedNetwork, cubeSize, x, y, fullData.numInputs(), posClassColumn,
                                        centroid,
                                        unityLenVec, vecLenWeights);
                                // posMask has one slot per ray, so i indexes rays.
                                for (int i = 0; i < posMask.maxSize(); i++) {
                                    if (posMask.contains(i)) {
                                        minVecLenW[i] = vecLenWeights[i];
                                    } else {
                                        maxVecLenW[i] = vecLenWeights[i];
                                    }
                                    maxGap = Math.max(maxGap, maxVecLenW[i] - minVecLenW[i]);
                                    vecLenWeights[i] = (maxVecLenW[i] + minVecLenW[i]) / 2;
                                }
                            }
                            float[] newCentroid = new float[2];
                            // The new centroid is the mean of the 360 boundary points found around
                            // the origin.
                            for (int i = 0; i < 360; i++) {
                                newCentroid[0] += centroid[0] + unityLenVec[i][0] * vecLenWeights[i];
                                newCentroid[1] += centroid[0] + unityLenVec[i][1] * vecLenWeights[i];
                            }
                            newCentroid[0] /= 360;
                            newCentroid[1] /= 360;

                            // This block re-optimizes the vector lengths given the new centroid
                            float maxDist = maxRadius + (float) new Point2D.Float(centroid[0], centroid[1]).distance(newCentroid[0], newCentroid[1]);
                            // The upper bound widens by the centroid shift so the boundary stays
                            // reachable from the new centre; e.g. maxRadius 4.24 and a 0.3 shift
                            // give 4.54.
                            maxGap = Float.MAX_VALUE;
                            Arrays.fill(minVecLenW, 0f);
                            Arrays.fill(maxVecLenW, maxDist);
                            Arrays.fill(vecLenWeights, maxDist / 2f);
                            for (int r = 0; r < searchRounds && maxGap > lenStep; ++r) {
                                maxGap = 0;
                                IBooleanEventList posMask = areRadialVectorsWithinPolytopeBounds(
                                        clonedNetwork, cubeSize, x, y, fullData.numInputs(), posClassColumn,
                                        newCentroid,
                                        unityLenVec, vecLenWeights);
                                for (int i = 0; i < posMask.maxSize(); i++) {
                                    if (posMask.contains(i)) {
                                        minVecLenW[i] = vecLenWeights[i];
                                    } else {
                                        maxVecLenW[i] = vecLenWeights[i];
                                    }
                                    maxGap = Math.max(maxGap, maxVecLenW[i] - minVecLenW[i]);
                                    vecLenWeights[i] = (maxVecLenW[i] + minVecLenW[i]) / 2;
                                }
                            }

                            // finalize
                            centroid = newCentroid;

                            // Keep only the rays at which the gate contour bends (the vertices), so that
                            // nearly collinear neighbouring rays do not make the contour wobbly.
                            List<Integer> vertexRays = new ArrayList<>();
                            double cosThreshold = -.99; // corresponds to around 8 degrees each side
                            for (int i = 0; i < 360; i++) {
                                // The boundary points of ray i and its two neighbours, wrapping 0
                                // and 359 around the circle.
                                Point2D[] triplet = new Point2D[3];
                                for (int j = -1; j <= 1; ++j) {
                                    int idx = i + j;
                                    if (idx == -1) idx = 359;
                                    if (idx == 360) idx = 0;
                                    double len = vecLenWeights[idx];
                                    double ptX = centroid[0] + unityLenVec[idx][0] * len;
                                    double ptY = centroid[1] + unityLenVec[idx][1] * len;
                                    triplet[j + 1] = new Point2D.Double(ptX, ptY);
                                }
                                double dist1 = triplet[1].distance(triplet[0]);
                                double dist2 = triplet[1].distance(triplet[2]);
                                double dotProd = (triplet[0].getX() - triplet[1].getX()) * (triplet[2].getX() - triplet[1].getX()) +
                                        (triplet[0].getY() - triplet[1].getY()) * (triplet[2].getY() - triplet[1].getY());
                                // Cosine of the angle at the middle point. If a neighbouring point
                                // coincides with it, a zero distance makes this NaN, and the ray
                                // is not taken as a vertex.
                                double cos = dotProd / (dist1 * dist2);
                                // the contour bends at this ray if its neighbours are not nearly collinear
                                if (cos > cosThreshold) vertexRays.add(i);
                            }

                            // merge adjacent vertex rays into one
                            for (int i = 0; i < vertexRays.size(); ++i) {

                                if (i == 0) {
                                    // the first and last selected rays may be neighbours across the 0/359 boundary
                                    if (vertexRays.get(0) == 0 & vertexRays.get(vertexRays.size() - 1) == 359) {
                                        float[] uLenVec = bisector(
                                                unityLenVec[vertexRays.get(vertexRays.size() - 1)],
                                                unityLenVec[vertexRays.get(0)]);
                                        unityLenVec[vertexRays.get(vertexRays.size() - 1)] = uLenVec;
                                        // After merging across the wrap, ray 359 takes the
                                        // bisected direction and ray 0's entry is dropped.
                                        vertexRays.remove(0);
                                    }
                                } else {
                                    // Two selected rays one degree apart are merged: the earlier
                                    // one takes their bisector direction and the later entry is
                                    // removed. The removal shifts the next entry into index i, so
                                    // the loop's increment skips it; a run 10, 11, 12 leaves the
                                    // redirected 10 and 12.
                                    if (vertexRays.get(i) - vertexRays.get(i - 1) == 1) {
                                        float[] uLenVec = bisector(
                                                unityLenVec[vertexRays.get(i - 1)],
                                                unityLenVec[vertexRays.get(i)]);
                                        unityLenVec[vertexRays.get(i - 1)] = uLenVec;
                                        vertexRays.remove(i);
                                    }
                                }
                            }

                            // The final search re-brackets every ray from the updated centroid and
                            // the merged directions, using the same widened bound.
                            maxGap = Float.MAX_VALUE;
                            Arrays.fill(minVecLenW, 0f);
                            Arrays.fill(maxVecLenW, maxDist);
                            Arrays.fill(vecLenWeights, maxDist / 2f);

                            for (int r = 0; r < searchRounds && maxGap > lenStep; ++r) {
                                maxGap = 0;
                                IBooleanEventList posMask = areRadialVectorsWithinPolytopeBounds(
                                        clonedNetwork, cubeSize, x, y, fullData.numInputs(), posClassColumn,
                                        centroid,
                                        unityLenVec, vecLenWeights);
                                for (int i = 0; i < posMask.maxSize(); i++) {
                                    if (posMask.contains(i)) {
                                        minVecLenW[i] = vecLenWeights[i];
                                    } else {
                                        maxVecLenW[i] = vecLenWeights[i];
                                    }
                                    maxGap = Math.max(maxGap, maxVecLenW[i] - minVecLenW[i]);
                                    vecLenWeights[i] = (maxVecLenW[i] + minVecLenW[i]) / 2;
                                }
                            }


                            // Only the vertex rays' directions and radii are stored, in ascending
                            // ray order, together with the centroid.
                            PolygonGateResult pg = new PolygonGateResult(x, y, markerX, markerY,
                                    new double[]{centroid[0], centroid[1]},
                                    floatToDouble(unityLenVec, vertexRays),
                                    floatToDouble(vecLenWeights, vertexRays));
                            // Tasks run in parallel, so additions to the shared list are
                            // serialized.
                            synchronized (pgr) {
                                pgr.add(pg);
                            }


                        }));

        // Parallel completion order is arbitrary, so gates are sorted by colX, then colY, to give
        // a stable output.
        Comparator<PolygonGateResult> comparator = (a, b) -> {
            int compare = Integer.compare(a.getColX(), b.getColX());
            if (compare == 0)
                return Integer.compare(a.getColY(), b.getColY());
            else
                return compare;
        };
        List<PolygonGateResult> list = new ArrayList(pgr.stream().toList());
        list.sort(comparator);
        return list.toArray(PolygonGateResult[]::new);

    }

    /**
     * Copies only the listed positions, in list order, widening each value to double.
     */
    private static double[] floatToDouble(float[] arr, List<Integer> indicesToKeep) {
        double[] out = new double[indicesToKeep.size()];
        for (int i = 0; i < indicesToKeep.size(); i++) {
            out[i] = arr[indicesToKeep.get(i)];
        }
        return out;
    }
    /**
     * Returns the unit vector halfway between u and v, e.g. (1,0) and (0,1) give (0.707, 0.707).
     * Callers pass neighbouring rays, so the sum is never near zero.
     */
    private static float[] bisector(float[] u, float[] v) {
        float sx = u[0] + v[0];
        float sy = u[1] + v[1];
        float n = (float) Math.sqrt(sx * sx + sy * sy);
        return new float[]{sx / n, sy / n};
    }

    /**
     * Copies the listed rows in list order as new double arrays.
     */
    private static double[][] floatToDouble(float[][] arr, List<Integer> indicesToKeep) {
        double[][] out = new double[indicesToKeep.size()][];
        for (int i = 0; i < indicesToKeep.size(); i++) {
            float[] subArr = arr[indicesToKeep.get(i)];
            out[i] = new double[subArr.length];
            for (int j = 0; j < subArr.length; j++) {
                out[i][j] = subArr[j];
            }
        }
        return out;
    }


    /**
     * Marks the rays whose trial point the network classifies as positive (probability above 0.5).
     * When cubeSize is set, the point must also lie strictly inside the cube on both plotted axes;
     * a NaN cubeSize skips that bound.
     */
    private static IBooleanEventList areRadialVectorsWithinPolytopeBounds(ComputationGraph network, double cubeSize,
                                                                          int dim1,
                                                                          int dim2, int numDimensions, int posClassColumn,
                                                                          float[] centroid,
                                                                          float[][] unityLenVec,
                                                                          float[] vecLenWeights) {
        INDArray synth = createSynthFromRadii(centroid, unityLenVec, vecLenWeights, dim1, dim2, numDimensions);
        INDArray out = network.outputSingle(synth);
        IBooleanEventList posArr = new BooleanEventList(vecLenWeights.length);
        if (Double.isNaN(cubeSize)) {
            for (int i = 0; i < posArr.maxSize(); i++) {
                boolean isPos = out.getDouble(i, posClassColumn) > .5;
                if (isPos)
                    posArr.set(i);
            }
        } else {
            for (int i = 0; i < posArr.maxSize(); i++) {
                boolean isPos = Math.abs(synth.getDouble(i, dim1)) < cubeSize
                        && Math.abs(synth.getDouble(i, dim2)) < cubeSize
                        && out.getDouble(i, posClassColumn) > .5;
                if (isPos)
                    posArr.set(i);
            }
        }

        return posArr;
    }

    /**
     * Builds one row per ray: centroid plus radius times direction on colX and colY, with all
     * other columns left at 0. For example, centroid (0.1, -0.2), direction (0, 1) and length 0.5
     * give 0.1 on colX and 0.3 on colY.
     */
    private static INDArray createSynthFromRadii(float[] centroid, float[][] unityLenVec, float[] vecLenWeights,
                                                 int colX,
                                                 int colY, int totalDim) {
        var rows = unityLenVec.length;
        float[][] mtx = new float[rows][totalDim];

        for (int i = 0; i < rows; i++) {
            mtx[i][colX] = centroid[0];
            mtx[i][colX] += vecLenWeights[i] * unityLenVec[i][0];
            mtx[i][colY] = centroid[1];
            mtx[i][colY] += vecLenWeights[i] * unityLenVec[i][1];
        }
        return Nd4j.createFromArray(mtx);
    }

    /**
     * Counts rows whose label in posColumn is exactly 1, the value importDataset writes.
     */
    private static int getClassLabels(INDArray labels, int posColumn) {
        INDArray column = labels.getColumn(posColumn);
        int size = 0;
        for (int i = 0; i < labels.size(0); i++) {
            double v = column.getDouble(i);
            if (v == 1) {
                size++;
            }
        }
        return size;
    }

    private static boolean checkDataset(DataSet ds) {
        // Training needs more than one example and at least one row of each class.
        if (ds.numExamples() > 1 && getClassLabels(ds.getLabels(), POS_CLASS_TARGET) >= 1
                && getClassLabels(ds.getLabels(), POS_CLASS_BG) >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Normalizes the data, trims it to a cube and trains in stages, calling setMaxNumDim with 1,
     * then fullDim, then each value from fullDim down to 2. Returns ((network, normalizer),
     * cubeSize), where cubeSize is NaN if trimming left too little data.
     */
    private static Pair<Pair<ComputationGraph, UnityHypercubeNormalizer_Quantile2>, Double> createAndTrainPolytopeModel(DataSet train, Random seed, ProgressController prog)
            throws HyperFinderException {
        int posClassColumn = 1;
        double initCubeSize = 3;

        // The 0.95 ratio is passed to normalize, which does not use it.
        Pair<DataSet, UnityHypercubeNormalizer_Quantile2> original_norm = normalize(train, posClassColumn, .95);
        train = original_norm.getKey();

        double trimCubeSize = initCubeSize;
        if (!checkDataset(train))
            throw new HyperFinderException("Not enough events to train the network");

        prog.setStatusText("Trimming the data to the hypercube");
        var trimmed = trimToCube(train, initCubeSize, posClassColumn);
        train = trimmed.getKey();
        trimCubeSize = trimmed.getValue();
        boolean usingOriginalDS = false;
        // If trimming removed a whole class, trains on all normalized rows instead. The NaN size
        // later removes the cube bound and the radius cap.
        if (!checkDataset(train)) {
            train = selectAllData(original_norm.getKey());
            trimCubeSize = Double.NaN;
            usingOriginalDS = true;
            System.out.println("Using original data");
        }


        System.out.println("Building network for data:");
        // The L1 coefficient is read through this reference on every step and stays 0.0 in this
        // method. clone returns the same schedule so all copies share it.
        final AtomicReference<Double> regCoeff = new AtomicReference<>(0.0);
        var reg = new L1Regularization(new ISchedule() {
            @Override
            public double valueAt(int iteration, int epoch) {
                return regCoeff.get();
            }

            @Override
            public ISchedule clone() {
                return this;
            }
        });
        var fullDim = train.getFeatures().columns();
        var maxDim = 2;
        var constraint = new DimensionalityConstraint(fullDim);

        var network = buildNetwork(train, new LossFMeasure(1.0), reg,
                new FixedSchedule(0.02), constraint, seed);
        prog.setStatusText(usingOriginalDS ? "Training the hyperbox using all data":"Training the hyperbox");
        prog.setIndeterminate(false);
        constraint.setMaxNumDim(1);
        // The stages share one network and continue its weights: 1500 iterations at limit 1, then
        // 3000 at full dimensionality.
        fitPolytope(train, network, 1500, true, prog);

        prog.setStatusText(usingOriginalDS ? "Training the polytope using all data":"Training the polytope");
        constraint.setMaxNumDim(fullDim);
        fitPolytope(train, network, 3000, true, prog);

        // One 500-iteration round per limit, e.g. fullDim 5 runs limits 5, 4, 3 and 2. The loop
        // stops early if progress is interrupted.
        for (int i = fullDim; i >= maxDim && !prog.isInterrupted(); i--) {
            constraint.setMaxNumDim(i);
            prog.setStatusText("Reducing polytope dimensionality: " + fullDim +  "\u2192" + i);
            fitPolytope(train, network, 500, true, prog);
        }


        System.out.println("Parameters after training:");
        printParams(network);

        return new Pair<>(new Pair<>(network, original_norm.getValue()), trimCubeSize);
    }

    private static void printParams(ComputationGraph network) {
        Map<String, INDArray> paramTable = network.paramTable();
        Set<String> keys = paramTable.keySet();
        for (String key : keys) {
            INDArray values = paramTable.get(key);
            if (key.equals("hidden1_W"))
                values = values.getColumns(IntStream.range((int) values.shape()[0] * 2, (int) values.shape()[1]).toArray());
            System.out.print(key + ", shape=");
            System.out.println(Arrays.toString(values.shape()));
            System.out.println(values.toStringFull());
        }
    }

    private static Pair<DataSet, UnityHypercubeNormalizer_Quantile2> normalize(DataSet train, int posClassColumn, double ratio) {
        // extract a positive dataset copy
        DataSet positive = train.copy();
        // Keeps only the rows labelled with the positive column, so the normalizer is fitted on
        // target events alone.
        positive.filterAndStrip(new int[]{posClassColumn});
        System.out.println("Positive dataset size: " + positive.numExamples());

        // Fit the normalizer on the positive class and apply it to all features
        UnityHypercubeNormalizer_Quantile2 norm = new UnityHypercubeNormalizer_Quantile2(positive);

        // The transform's result is not assigned, and the same train object is returned with the
        // normalizer.
        norm.transform(train.getFeatures());

        return new Pair<>(train, norm);
    }


    private static Pair<DataSet, Double> trimToCube(DataSet train, double initCubeSize, int posClassColumn) {
        // At least 20% of the in-cube events must be targets for the cube search to stop.
        double targetRatio = 0.20;
        // trim away events outside of the optimized cube
        double cubeSize = PolytopeTraining.optimizeCubeSize(train, initCubeSize, posClassColumn, targetRatio);
        System.out.println("train shape pre cube selection: " + train.numExamples() + ", "
                + train.numInputs() + ", " + train.numOutcomes());
        train = PolytopeTraining.selectDataInCube(train, cubeSize);
        System.out.println("train shape post cube selection: " + train.numExamples() + ", "
                + train.numInputs() + ", " + train.numOutcomes());
        return new Pair<>(train, cubeSize);
    }

    /**
     * Trains with evaluation every 10 iterations, then prints a full evaluation on the training
     * set. The returned F1 is not used by the callers in this class.
     */
    private static double fitPolytope(DataSet train, ComputationGraph network, int maxIter, boolean earlyStopping,
                                      ProgressController prog) throws HyperFinderException {
        Evaluation eval = new Evaluation();
        PolytopeTraining.trainNetwork(network, train,
                maxIter, earlyStopping, 10,
                eval, prog);

        System.out.println("------------------Evaluating Training set-------------------");

        INDArray output = network.outputSingle(train.getFeatures());
        eval.reset();
        eval.eval(train.getLabels(), output);
        double f1 = eval.f1();
        System.out.println(eval);
        return f1;
    }

}
