/*
 * Writes an animated GIF, either from an in-memory array of images or from a list of image files
 * read one at a time through PNGFixLutError. Both save methods follow the same order: pick a GIF
 * ImageWriter, build default metadata from the first frame's image type, set the per-frame delay,
 * optionally add a looping application extension, then write every frame in one sequence. Set
 * delayTime and loopMovie before saving, because they are only read while the metadata is built.
 * curWriteFrame is updated as each frame is written, so another thread can poll progress.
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
     * File-based frame source used by loadAndSaveGIF(File); the list-taking constructor keeps the
     * caller's list rather than copying it.
     */
    ArrayList<File> fileList;

    BufferedImage[] frames = null;

	/**
	 * Zero-based index of the frame most recently passed to the writer.
	 */
	private int curWriteFrame;

	/**
	 * For example, setDelayTime(50) gives half a second per frame.
	 */
	private int delayTime = 0; // in hundredths of a second
	private boolean loopMovie = true;

	public int getCurWriteFrame() {
		return curWriteFrame;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}
	
	public GIFCreator() {
		fileList = new ArrayList<File>();
	}
	
	public GIFCreator(ArrayList<File> frameList) {
		fileList = frameList;
	}

	public void setFrameList(BufferedImage[] imgList) {
		frames = imgList;

	}

	public void setLoopMovie(boolean cb) {
		loopMovie = cb;
	}

	public void loadAndSaveGIF(BufferedImage[] imgList, File outFile)
			throws IOException {
		ImageWriter writer = null;
		// If no GIF writer is registered, the list stays empty and writers.get(0) throws
		// IndexOutOfBoundsException.
		Iterator it = ImageIO.getImageWritersByFormatName("gif");
		
		List<ImageWriter> writers = new ArrayList<ImageWriter>();
		while (it.hasNext())
			writers.add((ImageWriter) it.next());
		
		// find the gif writer directly, if necessary
		writer = writers.get(0);
		for (ImageWriter test: writers)
			if (test instanceof com.sun.imageio.plugins.gif.GIFImageWriter) {
				writer = test;
				break;
			}
		
		ImageOutputStream ios = ImageIO.createImageOutputStream(outFile);
		writer.setOutput(ios);

		ImageTypeSpecifier imageTypeSpecifier = ImageTypeSpecifier
				.createFromRenderedImage(imgList[0]);
		IIOMetadata metadata = writer.getDefaultImageMetadata(
				imageTypeSpecifier, writer.getDefaultWriteParam());
		if (metadata == null)
			return;

		String metaFormatName = metadata.getNativeMetadataFormatName();

		Node root = metadata.getAsTree(metaFormatName);
		Node search;
		// Scans the top-level children of the native tree for the GraphicControlExtension node. If
		// none is found, search ends null and the setAttribute call below throws
		// NullPointerException.
		for (search = root.getFirstChild(); search != null; search = search
				.getNextSibling())
			if ("GraphicControlExtension".equals(search.getNodeName()))
				break;
		IIOMetadataNode graphicsControlExtensionNode = (IIOMetadataNode) search;

		graphicsControlExtensionNode.setAttribute("userDelay", "FALSE");
		graphicsControlExtensionNode.setAttribute("delayTime",
				Integer.toString(delayTime));

		if (loopMovie) {
			IIOMetadataNode extensionsNode = new IIOMetadataNode(
					"ApplicationExtensions");
			IIOMetadataNode extensionNode = new IIOMetadataNode(
					"ApplicationExtension");
			extensionNode.setAttribute("applicationID", "NETSCAPE");
			extensionNode.setAttribute("authenticationCode", "2.0");
			// loop sub-block, repeat count 0 means loop forever
			byte[] uo = new byte[] { 0x01, 0x00, 0x00 };
			extensionNode.setUserObject(uo);
			extensionsNode.appendChild(extensionNode);
			root.appendChild(extensionsNode);
		}

		// meta is the same object as metadata, so every frame is written with this one tree,
		// including the loop extension when loopMovie is set.
		IIOMetadata meta = metadata;
		try {
			if (loopMovie)
				meta.setFromTree(meta.getNativeMetadataFormatName(), root);
			metadata.setFromTree(metadata.getNativeMetadataFormatName(), root);
		} catch (IIOInvalidTreeException e) {
			throw new Error(e);
		}

		// Stream metadata is passed here and per-image metadata goes with each IIOImage;
		// endWriteSequence must follow the last frame for the file to be finished.
		writer.prepareWriteSequence(metadata);
		for (int i = 0; i < imgList.length; i++) {
			curWriteFrame = i;
			writer.writeToSequence(new IIOImage(imgList[i], null,
					(loopMovie && i == 0) ? meta : metadata), null);
		}
		writer.endWriteSequence();
		ios.close();
	}
	
	/**
	 * Reads the first file only to learn the image type. If it cannot be read, or the list is
	 * empty, the method returns before any output stream is opened.
	 */
	public void loadAndSaveGIF(File outFile)
			throws IOException {
		BufferedImage img = null;
		try {
			img = PNGFixLutError.read(fileList.get(0));
		} catch (IOException e1) {
			return;
		} catch (IndexOutOfBoundsException e) {
			return;
		}
		
		ImageWriter writer = null;
		Iterator it = ImageIO.getImageWritersByFormatName("gif");
		
		List<ImageWriter> writers = new ArrayList<ImageWriter>();
		while (it.hasNext())
			writers.add((ImageWriter) it.next());
		
		// find the gif writer directly, if necessary
		writer = writers.get(0);
		for (ImageWriter test: writers)
			if (test instanceof com.sun.imageio.plugins.gif.GIFImageWriter) {
				writer = test;
				break;
			}

		System.out.println("GIFCreator.loadAndSaveGIF using writer " + writer.getClass().getName());
		
		ImageOutputStream ios = ImageIO.createImageOutputStream(outFile);
		// Detaches any output the writer already holds before binding it to the new stream.
		writer.setOutput(null);
		writer.setOutput(ios);

		ImageTypeSpecifier imageTypeSpecifier = ImageTypeSpecifier
				.createFromRenderedImage(img);
		IIOMetadata metadata = writer.getDefaultImageMetadata(
				imageTypeSpecifier, writer.getDefaultWriteParam());
		if (metadata == null)
			return;

		String metaFormatName = metadata.getNativeMetadataFormatName();

		Node root = metadata.getAsTree(metaFormatName);
		Node search;
		for (search = root.getFirstChild(); search != null; search = search
				.getNextSibling())
			if ("GraphicControlExtension".equals(search.getNodeName()))
				break;
		IIOMetadataNode graphicsControlExtensionNode = (IIOMetadataNode) search;

		graphicsControlExtensionNode.setAttribute("userDelay", "FALSE");
		graphicsControlExtensionNode.setAttribute("delayTime",
				Integer.toString(delayTime));

		if (loopMovie) {
			IIOMetadataNode extensionsNode = new IIOMetadataNode(
					"ApplicationExtensions");
			IIOMetadataNode extensionNode = new IIOMetadataNode(
					"ApplicationExtension");
			extensionNode.setAttribute("applicationID", "NETSCAPE");
			extensionNode.setAttribute("authenticationCode", "2.0");
			// loop sub-block, repeat count 0 means loop forever
			byte[] uo = new byte[] { 0x01, 0x00, 0x00 };
			extensionNode.setUserObject(uo);
			extensionsNode.appendChild(extensionNode);
			root.appendChild(extensionsNode);
		}

		IIOMetadata meta = metadata;
		try {
			if (loopMovie)
				meta.setFromTree(meta.getNativeMetadataFormatName(), root);
			metadata.setFromTree(metadata.getNativeMetadataFormatName(), root);
		} catch (IIOInvalidTreeException e) {
			throw new Error(e);
		}

		writer.prepareWriteSequence(metadata);
		for (int i = 0; i < fileList.size(); i++) {
			curWriteFrame = i;
			// Files are read again one by one inside the loop, so only one frame is held in memory
			// at a time; a read failure here propagates as IOException.
			img = PNGFixLutError.read(fileList.get(i));
			writer.writeToSequence(new IIOImage(img, null,
					(loopMovie && i == 0) ? meta : metadata), null);
		}
		writer.endWriteSequence();
		ios.close();		
	}
}
