/*
 * Adapts a workspace PopNode into a chart Population. It computes per-parameter histograms,
 * percentiles and normalized spectra by running engine queries against the node. Results are
 * cached per query kind and stamped with the model's invalidation time, so they are recomputed on
 * the next request after the model changes. A workspace listener clears the cache when transforms,
 * derived parameters or the node change, and deletes this population when its sample or node is
 * removed. The node is created lazily through create(), which returns null in this class. When a
 * computation is cancelled, the superclass result is returned instead of partial data.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.histogram.SimpleHistogramContainer;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.stream.IntStream;

public class PopNodePopulation<POPULATION extends PopNode> extends Population implements PropertyChangeListener {

    /**
     * Null until it is set or created lazily. Changes must go through setPopNode so the listener
     * follows the node.
     */
    private POPULATION node;

    /**
     * When true, the cache is bypassed and timings are printed.
     */
    private final static boolean debug = false;

    /**
     * Keys are "histograms", "percentiles_" followed by each value, and "normalized_" followed by
     * the mode name. Invalidation clears every key.
     */
    private ConcurrentHashMap<String, CacheData> cache = new ConcurrentHashMap<>();

    public PopNodePopulation(POPULATION node) {
        super(node.getName());
        setPopNode(node);
    }

    /**
     * The node stays null until getPopNode asks create() for one.
     */
    public PopNodePopulation(String name) {
        super(name);
    }

    public PopNode getEditNode() {
        return getPopNode();
    }

    /**
     * Moves the listener from the old node's workspace to the new one, so events from an abandoned
     * workspace stop arriving. Returns true only when the reference actually changed.
     */
    protected boolean setPopNode(POPULATION node) {
        if (this.node != node) {
            if (this.node != null) {
                this.node.getWorkspace().removePropertyChangeListener(this);
            }
            this.node = node;
            if (this.node != null) {
                this.node.getWorkspace().addPropertyChangeListener(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean delete() {
        // The node is removed from its parent only when it has no children and has a parent. The
        // listener is detached in every case.
        if (node != null) {
            if (node.getChildCount() == 0 && node.getParent() != null) {
                node.getParent().removeAnalysisNode(node);
            }
        }
        setPopNode(null);
        return super.delete();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // These workspace-wide changes clear the cache whichever sample caused them, because
        // transforms and derived parameters feed every query.
        if (WSPropertyChange.SAMPLE_DERIVED_PARAMETER_UPDATED.match(evt.getPropertyName()) ||
                WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(evt.getPropertyName())) {
            invalidate();
        } else if (WSPropertyChange.APPNODE_UPDATED.match(evt.getPropertyName()) && (evt.getSource() == getPopNode() || evt.getSource() == getEditNode())) {
            invalidate();
        } else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(evt.getPropertyName()) && (Sample) evt.getOldValue() == getSample()) {
            // we have been removed
            delete();
        } else
            // our node was removed from its parent
            if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(evt.getPropertyName()) && (evt.getOldValue() == getPopNode() || evt.getOldValue() == getEditNode())) {
                // Removal of the node is detected by reference on the event's old value, and it
                // deletes this population.
                delete();
            }
    }

    public final POPULATION getPopNode() {
        // If create() returns null, node stays null and creation is tried again on every call.
        if (node == null) {
            setPopNode(create());
        }
        return node;
    }

    protected POPULATION create() {
        return null;
    }

    @Override
    public Sample getSample() {
        // Unlike getSize, this does not create the node, so it returns null before the node
        // exists.
        if (node != null) {
            return node.getSample();
        }
        return null;
    }

    @Override
    public int getSize() {
        // Forces lazy creation and reports 0 when there is still no node.
        POPULATION popNode = getPopNode();
        return popNode == null ? 0 : popNode.getCount();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Detaches the workspace listener so the disposed object no longer receives events.
        setPopNode(null);
    }

    @Override
    public synchronized void setName(String name) {
        // The name is stored both locally and on the node. getName prefers the node's name while
        // one is attached.
        super.setName(name);
        if (node != null) {
            node.setName(name);
        }
    }

    @Override
    public final String getName() {
        if (node != null) {
            return node.getName();
        }
        return super.getName();
    }

    @Override
    public final String getPathName() {
        if (node != null) {
            return node.getDescriptor();
        }
        return super.getPathName();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to a PopNode only if it is the same node, and equal to a population of exactly the
        // same class when both wrap the same node.
        if (obj instanceof PopNode) {
            return node == obj;
        } else if (obj.getClass().equals(getClass())) {
            return node == ((PopNodePopulation<?>) obj).node;
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Caches one value with the invalidation time that produced it. An empty lastTime marks an
     * entry that never computed successfully.
     */
    private static class CacheData {
        protected String lastTime = "";
        protected Object cacheData = null;
    }

    @Override
    public void invalidate() {
        cache.clear();
        super.invalidate();
    }

    /**
     * First, an existing entry is recomputed if its stamp differs from the model's invalidation
     * time. Second, a missing entry is created and computed. A null result, as on cancel, leaves
     * the old data and stamp in place or leaves an empty entry, so the next call retries. For
     * example, data stamped "42" is reused until the model reports 43. The calculation runs inside
     * the map's atomic compute, so other updates to the same key wait while a query runs.
     */
    protected <T> T getCacheData(SpectralChartModel model, String key, Supplier<T> calculation) {
        long modelInvalidationTime = model.invalidationTime();
        String lastTime = "" + modelInvalidationTime;

        cache.computeIfPresent(key, (k, existing) -> {
            if (existing.lastTime.equals(lastTime)) {
                return existing;
            }
            T t = calculation.get();
            if (t != null) {
                existing.lastTime = lastTime;
                existing.cacheData = t;
            }
            return existing;
        });

        CacheData cacheData = cache.computeIfAbsent(key, (k) -> {
            CacheData data = new CacheData();
            T t = calculation.get();
            if (t != null) {
                data.lastTime = lastTime;
                data.cacheData = t;
            }
            return data;
        });
        // Unchecked cast, so callers must use the same type for each key.
        return (T) cacheData.cacheData;
    }

    /**
     * The cancel check comes after the cache lookup, so a cancelled request gets the superclass
     * fallback rather than a possibly stale value.
     */
    @Override
    public final Histogram[] getHistograms(SpectralChartModel model, CancelledProcess cancelled) {
        if (debug) {
            return _getHistograms(model, cancelled);
        }
        Histogram[] histo = getCacheData(model, "histograms", () -> {
            return _getHistograms(model, cancelled);
        });
        return cancelled.isCancelled() ? super.getHistograms(model, cancelled) : histo;
    }

    private final Histogram[] _getHistograms(SpectralChartModel model, CancelledProcess cancelled) {
        PopNode popNode = getPopNode();
        // Without a node, a sample or any events, the superclass default is used.
        if (popNode == null || popNode.getSample() == null || getSize() == 0) {
            return super.getHistograms(model, cancelled);
        }
        long turnOffLoadingTimes = System.currentTimeMillis();
        try {
            int binSize = model.getBinSize();
            boolean smooth = model.isSmooth();
            // A copied snapshot, so the parallel tasks index a stable list.
            List<Parameter> parameters = new ArrayList(model.getParameters());
            Histogram[] histo = new Histogram[parameters.size()];

            // Runs one histogram query per parameter in parallel. Each task writes only its own
            // slot, so no locking is needed. A slot stays null when the task is cancelled, the
            // sample is gone, or the query returns no histogram.
            IntStream.range(0, histo.length).parallel().forEach(i -> {
                if (cancelled.isCancelled() || popNode.getSample() == null) return;
                String name = parameters.get(i).getName();
                // Passes 13 when smoothing is on and 0 otherwise, together with the model's bin
                // size.
                HistogramRequest r
                        = new HistogramRequest(popNode, name,
                        smooth ? 13 : 0, binSize);

                SimpleHistogramContainer container = new SimpleHistogramContainer();
                HistogramQueryCallback callback = new HistogramQueryCallback(container, name);
                Query query = new Query(r, callback);
                query.executeQuery();

                com.zaldaza.fensaza.core.histogram.Histogram histogram = container.getHistogram();
                if (histogram != null) {
                    double[] values = histogram.getValues();

                    // The minimum is fixed at 1, and the peak comes from the query callback.
                    histo[i] = new Histogram(values, (int) histogram.getCount(), binSize, smooth,
                            1, callback.getMaxPeak(),
                            parameters.get(i).getTransform());
                }
            });

            if (debug) {
                System.out.println(getName() + " : Get Generated Histograms " + (System.currentTimeMillis() - turnOffLoadingTimes));
            }
            // Returning null keeps a partial array out of the cache.
            if (cancelled.isCancelled()) {
                return null;
            }
            return histo;
        } catch (Throwable e) {
            if (debug) {
                System.out.println(getName() + " : " + (System.currentTimeMillis() - turnOffLoadingTimes));
            }
            // Rethrown unchanged after the optional timing print.
            throw e;
        }
    }

    /**
     * The key lists every requested percentile, so 5 and 95 give "percentiles_5.0_95.0" and
     * different requests are cached separately.
     */
    @Override
    public final double[][] getPercentiles(SpectralChartModel model, CancelledProcess cancelled, float... percentiles) {
        if (debug) {
            return _getPercentiles(model, cancelled, percentiles);
        }
        String key = "percentiles";
        for (float p : percentiles) key += "_" + p;

        double[][] perc = getCacheData(model, key, () -> {
            return _getPercentiles(model, cancelled, percentiles);
        });
        return cancelled.isCancelled() ? super.getPercentiles(model, cancelled, percentiles) : perc;
    }

    private final double[][] _getPercentiles(SpectralChartModel model, CancelledProcess cancelled, float... percentiles) {
        PopNode popNode = getPopNode();
        // Without a node, any events or a sample, the superclass default is used.
        if ((popNode == null) || getSize() == 0 || popNode.getSample() == null) {
            return super.getPercentiles(model, cancelled, percentiles);
        }
        long start = System.currentTimeMillis();
        Boolean useFastPreview = null;
        // The node's forced fast-preview setting is saved and switched off for this query. The
        // finally block restores it even on cancel or exception.
        if (popNode instanceof SampleNode) {
            useFastPreview = ((SampleNode) popNode).getForceUseFastPreview();
            ((SampleNode) popNode).setForceUseFastPreview(false);
        }
        try {
            List<String> fs = new ArrayList<>();
            // Percentiles are truncated to whole numbers, so 2.5 becomes "2". The same strings
            // build the request and match the response's percent attribute.
            for (float f : percentiles) {
                fs.add("" + (int) f);
            }

            List<SElement> statElements = new ArrayList<>();
            final List<Parameter> parameters = model.getParameters();
            for (Parameter p : parameters) {
                for (String element : fs) {
                    statElements.addAll(StatisticRequest.getPercentileStatisticsQueryElements(
                            Arrays.asList(p.getName()), Double.parseDouble(element)));
                }
            }

            // Prefilled with NaN, so any parameter and percentile pair that gets no matching
            // result stays NaN.
            final double[][] allPercentiles = new double[parameters.size()][fs.size()];
            for (double[] p : allPercentiles) {
                Arrays.fill(p, Double.NaN);
            }

            SElement n = new StatisticRequest(popNode, statElements);
            // Checked before the query runs. A null result is not cached.
            if (cancelled.isCancelled()) {
                return null;
            }

            Query query = new Query(n, new QueryCallback() {

                @Override
                public void callback(SElement results) {
                    // Searches every returned query element for Percentile entries whose id equals
                    // the parameter name and whose percent string matches exactly. Each match is
                    // converted to channel scale with that parameter's transform. The work grows
                    // with parameters times result elements times percentiles.
                    List<SElement> fcmlChildren = results.getChildren("FcmlQuery");
                    for (int i = 0; i < parameters.size(); i++) {
                        for (SElement fcmlQuery : fcmlChildren) {
                            List<SElement> queryChildren = fcmlQuery.getChildren();
                            for (SElement elem : queryChildren) {
                                if (elem.getString("name").equals("Percentile")) {
                                    if (elem.getString("id").equals(parameters.get(i).getName())) {
                                        for (int x = 0; x < percentiles.length; x++) {
                                            if (elem.getString("percent").equals(fs.get(x))) {
                                                allPercentiles[i][x] = parameters.get(i).getTransform().scaleToChannel(elem.getDouble("value"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
            query.executeQuery();
            if (debug) {
                System.out.println(getName() + " : Get Percentile " + (System.currentTimeMillis() - start));
            }
            return allPercentiles;
        } finally {
            if (popNode instanceof SampleNode) {
                ((SampleNode) popNode).setForceUseFastPreview(useFastPreview);
            }
        }
    }

    /**
     * Cached per normalization mode and falls back to the superclass on cancel.
     */
    @Override
    public final double[] getNormalizedSpectral(SpectralChartModel model, Normalization normalization, CancelledProcess cancelled) {
        if (debug) {
            return _getNormalizedSpectral(model, normalization, cancelled);
        }
        String key = "normalized_" + normalization.name();
        double[] data = getCacheData(model, key, () -> {
            return _getNormalizedSpectral(model, normalization, cancelled);
        });
        return cancelled.isCancelled() ? super.getNormalizedSpectral(model, normalization, cancelled) : data;
    }

    private final double[] _getNormalizedSpectral(SpectralChartModel model, Normalization normalization, CancelledProcess cancelled) {
        // Only normalized modes are accepted, so callers must not pass NONE.
        if (normalization == Normalization.NONE) {
            throw new IllegalArgumentException();
        }

        // The positive population defaults to this node and the negative one to none. Without a
        // negative population, its spectrum counts as 0.
        PopNode positive = getPositivePopulation();
        if (positive == null) {
            return super.getNormalizedSpectral(model, normalization, cancelled);
        }
        PopNode negative = getNegativePopulation();

        List<Parameter> parameters = model.getParameters();

        double[] spectral_positive = new double[parameters.size()];
        double[] spectral_negative = new double[parameters.size()];

        List<String> channelNames = new ArrayList<>();
        for (Parameter parameter : parameters) {
            channelNames.add(parameter.getName());
        }

        for (int p = 0; p < parameters.size(); p++) {
            // Medians for all channels are requested on each pass, and entry p is read.
            NumberMap positiveMedians = positive.requestMedians(channelNames, true);
            NumberMap negativeMedians = negative != null ? negative.requestMedians(channelNames, true) : null;
            String s = channelNames.get(p);
            spectral_positive[p] = positiveMedians.get(s);
            spectral_negative[p] = negativeMedians != null ? negativeMedians.get(s) : 0;
        }

        double[] spectral_normalized = new double[parameters.size()];

        // First, find the max delta and the difference between positive and negative.
        double max_delta = 0;
        // Subtracts the negative spectrum from the positive one, zeroes negatives in ONLY_POSITIVE
        // mode, and tracks the largest magnitude. For example, positives [300, 100, 50] and
        // negatives [100, 150, 50] give [200, -50, 0]. ONLY_POSITIVE makes that [200, 0, 0], with
        // a max of 200.
        for (int index = 0; index < parameters.size(); index++) {
            spectral_normalized[index] = spectral_positive[index] - spectral_negative[index];
            switch (normalization) {
                case ONLY_POSITIVE:
                    spectral_normalized[index] = Math.max(0, spectral_normalized[index]);
                    break;
            }
            max_delta = Math.max(Math.abs(spectral_normalized[index]), max_delta);
        }
        // Second, scale all values by the max value.
        for (int index = 0; index < parameters.size(); index++) {
            // Dividing by the largest magnitude gives [1, -0.25, 0] in the mixed mode. A max of 0
            // yields all zeros instead of dividing by zero.
            spectral_normalized[index] = max_delta == 0 ? 0 : spectral_normalized[index] / max_delta;
        }

        return spectral_normalized;
    }

    /**
     * Hook that returns no negative population here.
     */
    protected PopNode getNegativePopulation() {
        return null;
    }

    /**
     * Hook whose default is this population's own node, which may be created lazily.
     */
    protected PopNode getPositivePopulation() {
        return getPopNode();
    }
}
