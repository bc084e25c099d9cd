/*
 * Stands for a reference whose target is unknown: it keeps the raw reference text as its name, has
 * no local path and is neither readable nor writable.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.FormatKey;

import java.io.File;
import java.net.URI;

/**
 * A placeholder reference to an unknown file, not requiring caching
 */
public class DummyFile extends FJFileRef {
    public static final FormatKey UNKNOWN_REF = new FormatKey("fj.file.unknownref");

    private String ref;

    public DummyFile(String ref) {
        super(ref);
        this.ref = ref;
    }

    @Override
    public String getLocalFilepath() {
        return null;
    }

    @Override
    public boolean isReadable() {
        return false;
    }

    @Override
    public boolean isWritable() {
        return false;
    }

    @Override
    public URI createURI() {
        // The nofile scheme plus the encoded text makes equals and hashCode compare by the
        // reference text.
        URI ret = UriUtil.fromString("nofile:" + UriUtil.encode(ref));
        return ret;
    }

    public String toString() {
        return UNKNOWN_REF.format(ref);
    }

    /**
     * Both factory methods accept any input and never return null, so once installed any factories
     * after it in the list are never consulted.
     */
    public static FJFileRefFactory makeFactory() {
        return new FJFileRefFactory() {
            @Override
            public FJFileRef makeFileRef(URI uri, File localFile, FJFileRef parent) throws Exception {
                return new DummyFile(uri.toString());
            }

            @Override
            public FJFileRef makeFileRef(String path, File localFile, FJFileRef parent) throws Exception {
                return new DummyFile(path);
            }
        };
    }
}
