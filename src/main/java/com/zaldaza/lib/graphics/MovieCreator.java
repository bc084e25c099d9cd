/*
 * Builds an animated GIF from images by writing each frame as a numbered temporary PNG beside the
 * destination path. On finish it hands the collected files to GIFCreator and then deletes the
 * temporaries. When a MovieFormatInterface is set, frames and writing go to it instead, but both
 * constructors leave it null. The FigList constructor runs the whole pipeline: it renders each Fig
 * onto a white image, adds it as a frame, finishes, releases, and can then open the result. The
 * GIF finish path first calls stopCapturing, which resets the capture state shared through
 * isCapturing, framelimit and curframe.
 */
package com.zaldaza.lib.graphics;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Creates an animated GIF from frames that are first written as temporary PNG files.
 */
public class MovieCreator {
    protected MovieFormatInterface movieFormat;
    protected MovieFormatType formatType;
    /**
     * Passed unchanged as the GIF delay value, so every frame gets a delay of 10.
     */
    private final int LOW_QUALITY_FRAMERATE = 10;
    private final ArrayList<File> animFiles = new ArrayList<>();
    private boolean isCapturing = false;
    private boolean capturingAnimation = false;
    private int framelimit = 0;
    private int curframe;
    private File animFileDestination;
    private boolean loopMovie = true;
    /**
     * Only the value 1 is tested: it skips GIF creation and temp-file deletion when finishing.
     */
    public int saveOutPutFormat = 0;
    public static String QT7Needed =
            "You must install Quicktime 7 or higher to create movies.  Please visit http://quicktime.apple.com to install.";
    public static String QT7NotFound = "Quicktime Was Not Detected";
    public static String QTError = "Error creating movie file.\n";
    public static String QTHint = "\n(Check if another movie file with the same name is currently playing.)";

    /**
     * Use this constructor to create an animation from a list of Figs at layout export.
     */
    public MovieCreator(Dimension size, FigList figs, String filename, SElement map) {
        // The frame limit is the number of figs, and no listener is used.
        this(size, filename, figs.size(), null);
        try {
            try {
                writeMovie(figs);
            } catch (Exception e) {
                SDialogs.clearLastPrompt();
                SDialogs.notify(QTError + e.toString() + QTHint);
            }
        } finally {
            try {
                release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The original filename is checked first, so for "clip.mov" it does not exist and the
        // normalized "clip.gif" destination is opened instead.
        File animFile = new File(filename);
        if (!animFile.exists() && animFileDestination != null)
            animFile = animFileDestination;
        // Open the movie for viewing if the option is checked.
        if (animFile.exists() && map.getBool("openMovieViewer"))
            try {
                Desktop.getDesktop().open(animFile);
            } catch (IOException e) {
                new Object();
            }
    }

    public MovieCreator(Dimension size, String filename, int framelimit, ActionListener listener) {
        movieFormat = null;
        animFiles.clear();
        if (filename.endsWith(".mov")) //dont really want someone to create a mov with a gif
            filename = filename.substring(0, filename.length() - ".mov".length());
        if (!filename.endsWith(".gif"))
            filename += ".gif";
        animFileDestination = new File(filename);
        this.framelimit = framelimit;
    }


    private void writeMovie(FigList figs) throws Exception {
        try {
            // An exception on any fig ends the loop, but writeMovie below still builds the GIF
            // from the frames added so far.
            for (Fig fig : figs)
                if (fig != null) {
                    addImageFrame(toBufferedImage(fig));
                }
        } catch (Exception e) {
            Log.error("Exception thrown in addImageFrame:\n" + e.toString());
        }
        writeMovie();
    }

     /**
     * Adds a BufferedImage to the Movie.
     *
     * If no movie format is set, writes the BufferedImage to a temporary PNG file in the offline file array instead.
     */
    public void addImageFrame(BufferedImage image) throws Exception {
        if (movieFormat == null) {
            // Temporary frames are named after the destination plus the frame counter, e.g.
            // "clip.gif0.png", "clip.gif1.png". A failed PNG write is only printed, yet the file
            // stays in the list.
            File imageFile = new File(animFileDestination.getAbsolutePath() + Integer.toString(curframe) + ".png");
            animFiles.add(imageFile);
            try {
                ImageIO.write(image, "png", imageFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            curframe++;
        } else {
            MovieFormatInterface movie = movieFormat;
            movie.addImageFrame(image);
        }
    }

    /**
     * Finish movie generation.
     */
    public void finish() {
        try {
            // A set format is written and released here, while the offline path needs no release.
            if (movieFormat != null) {
                writeMovie();
                release();
            } else
                doFinishWritingFrameForOfflineGIF();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Convert a Fig to a BufferedImage. */
    private BufferedImage toBufferedImage(Fig fig) {
        int width = fig.getWidth();
        int height = fig.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        //Clip to the image bounds and fill with white before painting the fig.
        g.setClip(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
        g.setColor(Color.white);
        // The white fill fixes the background, so the areas the fig leaves unpainted end up white
        // rather than transparent.
        g.fillRect(0, 0, width, height);
        fig.paint(g);
        g.dispose();
        return image;
    }


    /**
     * Returns a value indicating if a video format was detected on the system.
     *
     */
    public boolean wasFormatDetected() {
        if (movieFormat != null) {
            return true;
        } else {
            // With no format set, the answer depends on the static cFormat, which this class
            // initializes to OFFLINE_GIF and never reassigns, so it is true.
            return cFormat == captureFormat.OFFLINE_GIF;
        }

    }

    /**
     * Attempts to write the video to disk and returns a value indicating success.
     */
    private boolean writeMovie() throws Exception {
        if (movieFormat != null) {
            return movieFormat.writeMovie();
        } else {
            // Returns true even if GIF creation fails, because that failure is reported through a
            // dialog instead of being thrown.
            doFinishWritingFrameForOfflineGIF();
            return true;
        }
    }

    /**
     * Release all resources
     */
    private void release() throws Exception {
        if (movieFormat != null) {
            movieFormat.release();
        }
    }

    public void setCaptureStatus(boolean status, int framelimit, String capType) {
        isCapturing = status;
        this.framelimit = framelimit;
    }

    public enum captureFormat {
        MOV,
        GIF,
        OFFLINE_GIF;
    }

    private static captureFormat cFormat = captureFormat.OFFLINE_GIF;

    public captureFormat getCaptureFormat() {
        return cFormat;
    }

    public boolean getCaptureStatus() {
        return isCapturing;
    }

    public int getCaptureFrameLimit() {
        return framelimit;
    }

    public void setAnimFileDestination(File destination) {
        animFileDestination = destination;
    }

    public void captureFrame() {
        if (isCapturing)
            captureBufferCallback();
    }

    public void setLoopMovie(boolean state) {
        loopMovie = state;
    }

    public void setFrameLimit() {
        curframe = framelimit + 1;
    }

    public void stopCapturing() {
        isCapturing = false;
        if (capturingAnimation)
            capturingAnimation = false;
        // Moving curframe past the limit also changes later temporary file numbers: after stopping
        // with limit 5, the next frame is written as "…6.png".
        curframe = framelimit + 1;
    }

    public void setOutFormat(int out) {
        saveOutPutFormat = out;
    } //1 is video, 0 is gif

    private void doFinishWritingFrameForOfflineGIF() {
        stopCapturing();
        //remove null entries
        for (int i = 0; i < animFiles.size(); i++)
            if (animFiles.get(i) == null)
                animFiles.remove(i);
        String errorString = "";
        // When the value is 1, the temporary PNGs are only dropped from the list and stay on disk.
        if (saveOutPutFormat != 1) {
            GIFCreator createGIF = new GIFCreator(animFiles);

            float gifFPS = Math.round(LOW_QUALITY_FRAMERATE);
            createGIF.setDelayTime((int) gifFPS);
            createGIF.setLoopMovie(loopMovie);
            try {
                createGIF.loadAndSaveGIF(animFileDestination);
            } catch (Exception e) {
                e.printStackTrace();
                errorString = QTError + e.toString() + QTHint;
            }
            // Deletion runs whether or not the GIF was saved, and it must come before the clear
            // below, which empties the list of paths.
            deleteTempFiles();
        }
        animFiles.clear();
        // The previous prompt is cleared before any error dialog is shown, so it cannot stay on
        // screen alongside it.
        SDialogs.clearLastPrompt();
        if (errorString.length() > 0)
            SDialogs.notify(errorString);
    }

    public void deleteTempFiles() {
        // Only files that still exist are deleted, and the list itself is left intact for the
        // caller.
        for (int i = 0; i < animFiles.size(); i++)
            if (animFiles.get(i).exists())
                animFiles.get(i).delete();
    }

    private void captureBufferCallback() {
    }


    public boolean isCapturing() {
        return isCapturing;
    }


    public void cancelMovie() {
        stopCapturing();
        // Removes the temporary files from disk but keeps their entries in animFiles.
        deleteTempFiles();
    }

}
