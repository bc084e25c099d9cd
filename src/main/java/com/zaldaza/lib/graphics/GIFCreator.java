/*
 * Writes an animated GIF through ImageIO, either from an in-memory frame array or from a list of
 * image files read one at a time. Both paths pick a GIF writer and derive the image metadata from
 * the first frame. They set the per-frame delay and, when looping is on, add a looping application
 * extension, then write every frame in order into one sequence. delayTime and loopMovie must be
 * set before a save call, since they are read only while the metadata is built. curWriteFrame
 * records the index of the frame being written.
 */
package com.zaldaza.lib.graphics;

import com.sun.imageio.plugins.gif.GIFImageWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.w3c.dom.Node;

public class GIFCreator {
    /**
     * Source images for loadAndSaveGIF(File); frames are written in list order.
     */
    ArrayList<File> fileList = new ArrayList<>();
    BufferedImage[] frames=null;

    private int curWriteFrame;
    /**
     * Per-frame delay written into each frame's graphic control extension; 0 unless set.
     */
    private int delayTime=0;
    private boolean loopMovie=true;

    public int getCurWriteFrame() {
        return curWriteFrame;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public GIFCreator()
    {

    }

    public GIFCreator(ArrayList<File> fileList)
    {
        this.fileList=fileList;
    }

    public void setFrameList(BufferedImage[] frames)
    {
        this.frames=frames;
    }

    public void setLoopMovie(boolean loopMovie)
    {
        this.loopMovie=loopMovie;
    }

    /**
     * Writes frames to destFile; frames must hold at least one image, since frame 0's type decides
     * the metadata for the whole sequence.
     */
    public void loadAndSaveGIF(BufferedImage[]frames, File destFile) throws IOException
    {

        // Get the GIF writers from ImageIO, preferring GIFImageWriter
        ImageWriter writer = null;
        //Iterator for the gif
        Iterator iter = ImageIO.getImageWritersByFormatName("gif");
        List<ImageWriter> writers = new ArrayList<>();

        while (iter.hasNext())
            writers.add((ImageWriter)iter.next());

        // Falls back to the first registered GIF writer but prefers a GIFImageWriter when one is
        // listed; get(0) throws when no GIF writer is registered.
        writer = writers.get(0);

        for (ImageWriter candidate : writers) {
            if (candidate instanceof GIFImageWriter) {
                writer = candidate;
                break;
            }
        }

        // Use ImageOutputStream
        ImageOutputStream ios = ImageIO.createImageOutputStream(destFile);
        writer.setOutput(ios);


        // Set up general metadata according to frame #0
        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frames[0]), writer.getDefaultWriteParam());
        if (metadata != null) {
            // Set up animation metadata for #0
            String metaFormatName = metadata.getNativeMetadataFormatName();
            Node animation0 = metadata.getAsTree(metaFormatName);
            Node temp;
            // Find the GraphicControlExtension node among the root's children
            for (temp = animation0.getFirstChild();
                 temp != null && !"GraphicControlExtension".equals(temp.getNodeName());
                 temp = temp.getNextSibling()){
                // No-op
            }
            IIOMetadataNode animation=(IIOMetadataNode) temp;
            animation.setAttribute("userDelay", "FALSE");
            //Sets the delay time in 1/100ths of a second.
            animation.setAttribute("delayTime", Integer.toString(delayTime));
            // Set up animation metadata for looping
            Node loopmetadata = animation0;
            // With looping off, no application extension is added, so the file carries no loop
            // instruction.
            if (loopMovie) {
                {
                    IIOMetadataNode appEntensionsNode = new IIOMetadataNode("ApplicationExtensions");
                    IIOMetadataNode child = new IIOMetadataNode("ApplicationExtension");
                    child.setAttribute("applicationID", "NETSCAPE");
                    child.setAttribute("authenticationCode", "2.0");
                    child.setUserObject(new byte[] { 1, 0, 0 });
                    appEntensionsNode.appendChild(child);
                    loopmetadata.appendChild(appEntensionsNode);
                }
            }
            // Set metadata to metadata object
            IIOMetadata meta = metadata;
            try {
                if (loopMovie)
                    meta.setFromTree(meta.getNativeMetadataFormatName(), loopmetadata);
                metadata.setFromTree(metadata.getNativeMetadataFormatName(), animation0);
            } catch (IIOInvalidTreeException e) {
                throw new Error(e);
            }

            // Opens the sequence on the output stream; each writeToSequence call after it appends
            // one frame.
            writer.prepareWriteSequence(metadata);

            // Write the animation for each frame
            for (int i = 0; i < frames.length; i++)
            {

                // Updated before each write, so getCurWriteFrame reports the frame in progress,
                // e.g. 2 while the third frame is written.
                curWriteFrame=i;
                writer.writeToSequence(new IIOImage(frames[i], null, (loopMovie && i == 0) ? meta : metadata), null);
            }

            // End animated GIF, close streams

            writer.endWriteSequence();
            ios.close();
        }
    }

    /**
     * Follows the same steps as the array overload, but frames come from fileList through
     * PNGFixLutError.read; returns without writing anything when the list is empty or its first
     * file cannot be read.
     */
    public void loadAndSaveGIF(File destFile) throws IOException {
        BufferedImage frame1 = null;
        try {
            // The first file is read here only to take its image type for the metadata; it is read
            // again when the loop writes frame 0.
            frame1 = PNGFixLutError.read(fileList.get(0));
        } catch (IOException ex) {

            return;
        }catch(IndexOutOfBoundsException ex)
        {
            return ;
        }

        ImageWriter writer;
        Iterator iter = ImageIO.getImageWritersByFormatName("gif");
        List<ImageWriter> writers=new ArrayList<>();

        while(iter.hasNext())
            writers.add((ImageWriter)iter.next());

        writer = writers.get(0);

        for(ImageWriter candidate : writers) {
            if(candidate instanceof GIFImageWriter) {
                writer = candidate;
                break;
            }
        }

        System.out.println("GIFCreator.loadAndSaveGIF using writer "+writer.getClass().getName());

        // Use ImageOutputStream
        ImageOutputStream ios = ImageIO.createImageOutputStream(destFile);
        // Clears any output already attached to the writer before the new stream is set.
        writer.setOutput((Object)null);
        writer.setOutput(ios);

        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame1), writer.getDefaultWriteParam());
        if (metadata != null) {
            // Set up animation metadata for #0
            String metaFormatName = metadata.getNativeMetadataFormatName();

            Node animation0 = metadata.getAsTree(metaFormatName);
            Node temp;
            for(temp = animation0.getFirstChild(); temp != null && !"GraphicControlExtension".equals(temp.getNodeName()); temp = temp.getNextSibling()) {
            }

            IIOMetadataNode animation = (IIOMetadataNode) temp;
            animation.setAttribute("userDelay", "FALSE");
            //Sets the delay time in 1/100ths of a second.
            animation.setAttribute("delayTime", Integer.toString(delayTime));

            {
                Node loopmetadata = animation0;
                if(loopMovie) {
                    {
                        IIOMetadataNode appEntensionsNode = new IIOMetadataNode("ApplicationExtensions");
                        IIOMetadataNode child = new IIOMetadataNode("ApplicationExtension");
                        child.setAttribute("applicationID", "NETSCAPE");
                        child.setAttribute("authenticationCode", "2.0");
                        child.setUserObject(new byte[]{1, 0, 0});
                        appEntensionsNode.appendChild(child);
                        loopmetadata.appendChild(appEntensionsNode);
                    }
                }
                // Set metadata to metadata object
                IIOMetadata meta = metadata;
                try {
                    if(loopMovie) {
                        meta.setFromTree(meta.getNativeMetadataFormatName(), loopmetadata);
                    }

                    metadata.setFromTree(metadata.getNativeMetadataFormatName(), animation0);
                } catch (IIOInvalidTreeException e) {
                    throw new Error(e);
                }

                writer.prepareWriteSequence(metadata);

                // Write the animation for each frame
                for (int i = 0; i < fileList.size(); i++) {

                    curWriteFrame=i;

                    // Each frame is read just before it is written, so an IOException from a later
                    // file stops the save with the earlier frames already in the stream.
                    BufferedImage frame = PNGFixLutError.read(fileList.get(i));

                    writer.writeToSequence(new IIOImage(frame, null, (loopMovie && i == 0) ? meta : metadata), null);
                }

                // End animated GIF, close streams

                writer.endWriteSequence();
                ios.close();
            }
        }


    }
}
