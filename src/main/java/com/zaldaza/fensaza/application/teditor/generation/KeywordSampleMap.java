package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.lib.iteration.SIteration;

import java.util.LinkedHashMap;

/**
 * Maps a group key to the SampleList of samples in that group, keeping insertion order.
 */
public class KeywordSampleMap extends LinkedHashMap<String, Object> {

    public KeywordSampleMap(TableData selectedTable, SampleList sampleData, SIteration iter) {
        super();

        // Sample or panel iteration: group consecutive samples in blocks of the panel size,
        // keyed by the descriptor of the first sample in each block.
        if (iter.isSampleIteration() || iter.isPanelIteration()) {
            // Panel iteration steps by the panel size, so each block of consecutive samples forms
            // one panel.
            int stride = iter.isSampleIteration() ? 1 : iter.getPanelSize();
            if (stride == 0) stride = 1;  // Avoid a zero step in the loop below
            int nSamples = sampleData.size();

            //Make sure there are some samples to process
            if (stride == 0 || nSamples == 0)
                return;

            // Loop through all samples, finding matching samples and adding them to hashmap
            for (int ii = 0; ii < sampleData.size(); ii += stride) {
                final Sample sample = sampleData.get(ii);
                final String descriptor = sample.getDescriptor();
                // An omitted first sample drops its whole block.
                if (selectedTable.isOmitted(descriptor))
                    continue;
                SampleList matchers = new SampleList();
                // The last block may be shorter when the sample count is not a multiple of the
                // stride.
                for (int ii_sub = 0; (ii_sub < stride) && (ii + ii_sub < nSamples); ii_sub++) {
                    matchers.add(sampleData.get(ii + ii_sub));
                }
                this.put(descriptor, matchers);
            }
            return;
        } // Sample or panel iteration


        // Otherwise group the samples by their value of the iteration keyword.
        final String iterKeyword = iter.getIterationKeyword();
        // Samples without the iteration keyword are left out of every group.
        for (Sample sample : sampleData) {
            if (sample.getKeywordList().containsKeyword(iterKeyword)) {
                String keyword = sample.getKeywordList().getKeywordValue(iterKeyword).toString();
                if (this.containsKey(keyword)) {
                    SampleList matchers = (SampleList) this.get(keyword);
                    matchers.add(sample);
                } else {
                    SampleList matchers = new SampleList();
                    matchers.add(sample);
                    this.put(keyword, matchers);
                }
            }
        } // Sample Loop

    }
}
