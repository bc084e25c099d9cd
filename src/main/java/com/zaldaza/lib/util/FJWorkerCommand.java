package com.zaldaza.lib.util;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;

/**
 * The kinds of long operations an FJWorker runs. The progress panel shows one widget per kind,
 * labelled with its presentation string.
 */
public enum FJWorkerCommand implements TextPresentable {
    SAMPLEADD("fj.worker.sampleadd", "Adding samples"),
    SAMPLEFIND("fj.worker.samplefind", "Finding samples"),
    UNZIP("fj.worker.unzip", "Unpacking"),
    BATCHLE("fj.worker.batchle", "Batching layout"),
    COMP_CALC("fj.worker.compcalc", "Calculating compensation"),
    COMP_ANIMATION("fj.worker.companimation", "Creating compensation movie"),
    CC2DCALC("fj.worker.cc2dcalc", "Calculating cell cycle model");

    private final DictKey fKey;

    FJWorkerCommand(String key, String defaultText) {
        fKey = new DictKey(key, defaultText);
    }

    @Override
    public String getPresentationString() {
        return fKey.lookup();
    }
}
