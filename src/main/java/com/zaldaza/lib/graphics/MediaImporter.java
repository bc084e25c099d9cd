package com.zaldaza.lib.graphics;

import com.zaldaza.lib.Debug;

import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Loads image sequences (splash and about animations) from class path resources or a folder.
 */
public class MediaImporter {
    private static MediaImporter instance;

    public static synchronized MediaImporter getInstance() {
        if (instance == null) {
            instance = new MediaImporter();
        }
        return instance;
    }

    /**
     * The size of the first image whose size is known, or null when none is.
     */
    public Dimension getSizeOfFirst(Image[] images) {
        if (images == null) {
            return null;
        }
        for (Image image : images) {
            if (image != null && image.getWidth(null) >= 0 && image.getHeight(null) >= 0) {
                return new Dimension(image.getWidth(null), image.getHeight(null));
            }
        }
        return null;
    }

    /**
     * Loads the class path resources in order. A frame that fails is left out; if none loads this
     * throws.
     */
    public Image[] loadResourceImages(String[] paths) throws IOException {
        List<Image> images = new ArrayList<Image>();
        for (String path : paths) {
            URL url = MediaImporter.class.getResource(path);
            if (url == null) {
                Debug.p("Missing image resource: " + path);
                continue;
            }
            try {
                Image image = ImageIO.read(url);
                if (image != null) {
                    images.add(image);
                }
            } catch (IOException e) {
                Debug.p("Could not read image resource " + path + ": " + e);
            }
        }
        if (images.isEmpty() && paths.length > 0) {
            throw new IOException("None of the " + paths.length + " images could be loaded, starting with " + paths[0]);
        }
        return images.toArray(new Image[images.size()]);
    }

    /**
     * The readable images of the folder, in file name order. A null, empty or missing folder gives
     * an empty array.
     */
    public Image[] loadImagesInFolder(String folder) throws IOException {
        if (folder == null || folder.trim().isEmpty()) {
            return new Image[0];
        }
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return new Image[0];
        }
        Arrays.sort(files);
        List<String> suffixes = Arrays.asList(ImageIO.getReaderFileSuffixes());
        List<Image> images = new ArrayList<Image>();
        for (File f : files) {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            if (!f.isFile() || dot < 0 || !suffixes.contains(name.substring(dot + 1).toLowerCase())) {
                continue;
            }
            Image image = ImageIO.read(f);
            if (image != null) {
                images.add(image);
            }
        }
        return images.toArray(new Image[images.size()]);
    }

    /**
     * Frees the pixel memory of the images.
     */
    public void dispose(Image[] images) {
        if (images == null) {
            return;
        }
        for (Image image : images) {
            if (image != null) {
                image.flush();
            }
        }
    }
}
