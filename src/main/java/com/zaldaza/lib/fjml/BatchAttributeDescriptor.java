/*
 * Reads and writes BatchDestination attributes, parsing with fromString, writing with toFCML, and
 * using LAYOUT when no default is given.
 */
package com.zaldaza.lib.fjml;

import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.fensaza.application.leditor.Batch.BatchDestination;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;

public class BatchAttributeDescriptor extends AttributeDescriptor<BatchDestination> {

    public BatchAttributeDescriptor(String tag, String label) {
        super(tag, label);

    }

    public BatchAttributeDescriptor(String tag, String label, BatchDestination defValue) {
        super(tag, label, defValue);
    }

    @Override
    protected BatchDestination valueOf(String str) {

        return Batch.BatchDestination.fromString(str);
    }

    @Override
    protected String stringValue(BatchDestination val) {
        return val.toFCML();
    }

    @Override
    protected BatchDestination getTypeDefault() {
        // LAYOUT is the fallback when the attribute has no explicit default.
        return BatchDestination.LAYOUT;
    }

}
