/*
 * Builds a self-contained HTML slideshow in a folder. It copies a bundled HTML template and
 * support files from classpath resources, copies any existing user images, writes each collected
 * frame as a numbered image file, and finally writes a JSON config assigned to a JavaScript
 * variable. Frames are collected first through the constructor or addFrame, and output is the only
 * step that writes to disk. The config records the frame path pattern, the index range and
 * padding, the frame size, the delay, autoplay and the names of the user files.
 */
package com.zaldaza.lib.gui.animation;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.i18n.FormatKey;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieCreator {

    /**
     * Classpath prefix put in front of every resource name in copyResourceToFile.
     */
    public final static String RES_ROOT = "/resources/htmlmovie/";
    public final static String HTML_TEMPLATE_FILE = "html-movie.html";
    /**
     * Copied to the same relative paths under the output folder, with each parent folder created
     * first.
     */
    public final static String[] ADDITIONAL_FILES = {
            "media/jquery.js",
            "media/fj-logo-small.png",
    };
    public final static String CONFIG_FILE = "media/config.js";
    public final static String JS_VAR_DEF = "var user_config = ";
    public final static String FRAME_FILE_PREFIX = "frame-";
    public final static String FRAME_FOLDER = "media/frames";
    public final static String USER_FOLDER = "media/user";
    public final static String HTML_EXT = "html";

    public final static FormatKey DIR_ERROR = new FormatKey("plat.movie.output.baddir");

    private GraphicsFileType imageOutputType = GraphicsFileType.PNG;

    /**
     * Frames in playback order; a frame's index becomes the zero-padded number in its file name.
     */
    protected List<BufferedImage> frames = new ArrayList<BufferedImage>();

    private File logoImage = null;
    private File headerImage = null;
    private File footerImage = null;
    private File metaContentFile = null;

    /**
     * Milliseconds per frame written to the config; zero or negative values leave the key out.
     */
    private int frameDelay = 500;
    private boolean autoPlay = true;

    public MovieCreator() {

    }

    public MovieCreator(Collection<BufferedImage> frames) {
        this.frames.addAll(frames);
    }

    public void addFrame(BufferedImage image) {
        frames.add(image);
    }

    public GraphicsFileType getImageOutputType() {
        return imageOutputType;
    }

    public void setImageOutputType(GraphicsFileType imageOutputType) {
        this.imageOutputType = imageOutputType;
    }

    public void setFrameDelay(int frameDelay) {
        this.frameDelay = frameDelay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Uses the folder's absolute path as the output directory and its own name as the HTML file
     * name, so a folder named show holds show with the html extension ensured.
     */
    public File output(File selectedFolder) throws IOException {
        return output(selectedFolder.getAbsolutePath(), selectedFolder.getName());
    }

    // creates a new directory for this HTML page and all the sub dir.s
    public File output(String dir, String filename) throws IOException {
        // create the root directory
        if (!FileUtil.ensureDirectoryExists(dir)) {
            // The message names the intended page path; no files are written if the root folder
            // can't be made.
            throw new IOException(DIR_ERROR.format(FileUtil.concat(dir, filename)));
        }

        // write the main html file
        filename = FileUtil.ensureValidExtension(filename, HTML_EXT);
        String filepath = FileUtil.concat(dir, filename);
        copyResourceToFile(HTML_TEMPLATE_FILE, filepath);

        FileUtil.ensureDirectoryExists(FileUtil.concat(dir, USER_FOLDER));

        // Each entry that is an existing regular file is copied under USER_FOLDER by its own name;
        // nulls and missing paths are skipped, and the same checks decide its config key below.
        File[] userFiles = {
                logoImage, headerImage, footerImage, metaContentFile
        };
        for (File file : userFiles) {
            if (file != null && file.isFile()) {
                FileUtil.copyFile(file.getAbsolutePath(), FileUtil.concat(dir, USER_FOLDER, file.getName()));
            }
        }

        // write all the additional files
        for (String file : ADDITIONAL_FILES) {
            String dest = FileUtil.concat(dir, file);
            FileUtil.ensureDirectoryExists(new File(dest).getParent());
            copyResourceToFile(file, dest);
        }

        // create the frames folder
        FileUtil.ensureDirectoryExists(FileUtil.concat(dir, FRAME_FOLDER));

        // Absolute prefix used for writing frame files, while the config gets the same path
        // relative to dir.
        String framePrefix = FileUtil.concat(dir, FRAME_FOLDER, FRAME_FILE_PREFIX);
        String frameSuffix = imageOutputType.getPrimarySuffix();

        JSONObject config = new JSONObject();
        try {
            config.put("framePrefix", FRAME_FOLDER + "/" + FRAME_FILE_PREFIX);
            config.put("frameSuffix", imageOutputType.getPrimarySuffix());
            int size = frames.size();
            // Digits in the largest index: 12 frames give index 11 and idLength 2, so the names
            // run from frame-00 to frame-11; with no frames, "-1" gives length 2 and endFrameID
            // -1.
            int len = String.valueOf((size - 1)).length();
            config.put("startFrameID", 0);
            config.put("endFrameID", size - 1);
            config.put("idLength", len);
            if (frameDelay > 0) {
                config.put("frameDelay", frameDelay);
            }
            if (autoPlay) {
                // Written only when true, so a false setting leaves the key out of the config.
                config.put("autoPlay", autoPlay);
            }
            if (logoImage != null && logoImage.isFile()) {
                config.put("logo", logoImage.getName());
            }
            if (headerImage != null && headerImage.isFile()) {
                config.put("header", headerImage.getName());
            }
            if (footerImage != null && footerImage.isFile()) {
                config.put("footer", footerImage.getName());
            }
            if (metaContentFile != null && metaContentFile.isFile()) {
                config.put("metadata", metaContentFile.getName());
            }
            for (int i = 0; i < size; i++) {
                BufferedImage image = frames.get(i);
                String fileNum = StringUtil.lpad("" + i, "0", len);
                File file = new File(framePrefix + fileNum + frameSuffix);
                // A failed frame write is logged and skipped, so the remaining frames and the
                // config are still written.
                try {
                    MediaExporterUtil.write(image, file, imageOutputType);
                } catch (IOException ex) {
                    Debug.p("Error writing frame " + fileNum + " :: " + ex);
                }
                // Width and height come from the first frame only; with no frames these keys are
                // absent.
                if (i == 0) {
                    config.put("width", image.getWidth());
                    config.put("height", image.getHeight());
                }
            }
        } catch (JSONException ex) {

        }

        // write out a config object in a JS file
        String configData = JS_VAR_DEF + config.toString();

        // Written last, once the frame loop has filled in the size; the folder is ensured again in
        // case CONFIG_FILE lies outside the folders made above.
        File configFile = new File(FileUtil.concat(dir, CONFIG_FILE));
        FileUtil.ensureDirectoryExists(configFile.getParent());
        FileUtil.write(configFile, configData);

        // return the main html file
        return new File(filepath);
    }

    /**
     * A missing resource or a failed write is only logged, never thrown, so output still returns
     * the page path even when some files weren't written.
     */
    public void copyResourceToFile(String filename, String targetFilePath) {
        String name = RES_ROOT + filename;
        InputStream stream = this.getClass().getResourceAsStream(name);
        if (stream == null) {
            Debug.p("Error: could not find resource: " + name);
            return;
        }

        IOException ex = null;
        try {
            FileUtil.transfer(stream, new FileOutputStream(targetFilePath));
        } catch (FileNotFoundException e) {
            ex = e;
        } catch (IOException e) {
            ex = e;
        }
        if (ex != null) {
            Debug.p(String.format("Error: writing resource %s to '%s' : %s", name, targetFilePath, ex.toString()));
        }
    }
}
