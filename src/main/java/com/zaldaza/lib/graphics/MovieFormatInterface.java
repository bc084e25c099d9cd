package com.zaldaza.lib.graphics;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * A movie encoder that adds frames, writes the movie and then releases its resources.
 */
public interface MovieFormatInterface {
    /**
     * Initialize the creation of a movie.
     *
     * @param size     the size of the movie.
     * @param filename the output filename, with the extension.
     * @return true if successful
     */
    boolean initialize(Dimension size, String filename) throws Exception;

    /**
     * Add a File to the movie.
     *
     * @param file The file, typically an image, to add to the movie
     * @return true if successful
     */
    boolean addImageFile(File file) throws Exception;


    /**
     * Add a BufferedImage to the Movie.
     *
     * @param frame The image to add to the movie
     */
    void addImageFrame(BufferedImage frame) throws Exception;

    /**
     * Attempts to write the video to disk and returns a value indicating success.
     */
    boolean writeMovie() throws Exception;

    /**
     * Release all resources
     */
    boolean release() throws Exception;
}
