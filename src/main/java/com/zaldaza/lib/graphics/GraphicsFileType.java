package com.zaldaza.lib.graphics;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The graphics formats images and layouts are exported to. The first extension of each type is its
 * primary one; for the raster types it is also the ImageIO format name.
 */
public enum GraphicsFileType implements TextPresentable {
    PNG(true, "png"),
    JPG(true, "jpg", "jpeg"),
    GIF(true, "gif"),
    TIFF(true, "tif", "tiff"),
    SVG(false, "svg"),
    PDF(false, "pdf"),
    EMF(false, "emf");

    public static final GraphicsFileType[] ALL_SUPPORTED_EXPORT = {PNG, JPG, GIF, TIFF, SVG, PDF, EMF};

    public static final DictKey IMAGE_FILES = new DictKey("fj.files.imagefiles");

    private final boolean raster;
    private final String[] exts;

    GraphicsFileType(boolean raster, String... exts) {
        this.raster = raster;
        this.exts = exts;
    }

    public String getPrimaryExtension() {
        return exts[0];
    }

    /**
     * The primary extension with its dot, e.g. ".png".
     */
    public String getPrimarySuffix() {
        return "." + exts[0];
    }

    public String[] getExts() {
        return exts.clone();
    }

    public String getPresentationString() {
        return name();
    }

    /**
     * Finds the type by any of its extensions or by its name, ignoring case and a leading dot, so
     * "jpeg", ".JPG" and "Jpg" all give JPG. Anything else, null included, gives the fallback.
     */
    public static GraphicsFileType fromString(String s, GraphicsFileType fallback) {
        if (s == null) {
            return fallback;
        }
        String t = s.trim().toLowerCase();
        if (t.startsWith(".")) {
            t = t.substring(1);
        }
        for (GraphicsFileType type : values()) {
            if (type.name().equalsIgnoreCase(t) || Arrays.asList(type.exts).contains(t)) {
                return type;
            }
        }
        return fallback;
    }

    /**
     * Every extension of the given types, primary ones first within each type.
     */
    public static List<String> getAllExtenstions(GraphicsFileType... types) {
        List<String> all = new ArrayList<String>();
        for (GraphicsFileType type : types) {
            all.addAll(Arrays.asList(type.exts));
        }
        return all;
    }

    /**
     * The extensions of the raster types this Java runtime can write through ImageIO.
     */
    public static String[] getImageIOSupportedExts() {
        List<String> supported = new ArrayList<String>();
        for (GraphicsFileType type : values()) {
            if (type.raster && ImageIO.getImageWritersBySuffix(type.getPrimaryExtension()).hasNext()) {
                supported.addAll(Arrays.asList(type.exts));
            }
        }
        return supported.toArray(new String[supported.size()]);
    }
}
