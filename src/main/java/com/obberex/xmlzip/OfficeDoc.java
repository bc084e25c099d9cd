/*
 * Converts a recorded tree of Java2D drawing instructions into PresentationML shape markup and
 * writes it, with any images it contains, into the last slide of a zipped presentation package.
 * appendToPowerPoint finds the last slide and its relationships part and parses both. It then
 * calls create, which builds a p:grpSp group, recurses into nested GraphicsWriter children and
 * passes every other instruction to createInstruction, which emits a p:sp with a custom path,
 * fill, outline and optional text runs. Image instructions write temporary PNG files into a shared
 * rId-to-File table, which appendToPowerPoint turns into image relationships and media entries
 * before writing a new package through XMLZip. A shared MutableInt and name list keep shape ids
 * and names unique across the tree, and coordinates go from points to EMUs at 12700 per point
 * (914400 per inch, 72 points per inch).
 */
package com.obberex.xmlzip;

import com.obberex.awt.DualGraphics2D;
import com.obberex.awt.GradientUtils;
import com.obberex.graphics.AbstractGraphics2D;
import com.obberex.graphics.DrawInstruction;
import com.obberex.graphics.FillInstruction;
import com.obberex.graphics.GraphicInstruction;
import com.obberex.graphics.GraphicsWriter;
import com.obberex.graphics.ImageInstruction;
import com.obberex.graphics.TextBoxInstruction;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class OfficeDoc {
	
	/**
	 * Passed to JdomUtil.read for every XML part this class parses.
	 */
	static boolean useDispatcher = false;
	
	/**
	 * Demo entry point: asks for a document, draws into a 900x900 ARGB image and a recording
	 * writer, saves the image as a PNG beside the document, then appends the recorded shapes to
	 * it.
	 */
	public static void main(String[] args)  {
		try {
			final FileDialog d = new FileDialog((Frame)null);
			d.pack();
			d.setLocationRelativeTo(null);
			d.setVisible(true);
			
			final String fileName = d.getFile();
			// A cancelled dialog throws a NullPointerException, which the IOException handler
			// below does not catch, so it leaves main.
			if(fileName == null)
				throw new NullPointerException();//user canceled
			final File docFile = new File(d.getDirectory()+fileName);
		
			BufferedImage img = new BufferedImage(900, 900, BufferedImage.TYPE_INT_ARGB);
	        
			GraphicsWriter gw = null;
			
			File data = new File("/instructions.obj");
			
			try {
				// For an existing document, tries to read a serialized GraphicsWriter from a fixed
				// path and replay it onto the image; any Throwable is printed and leaves gw null,
				// so the sample drawing below is built instead.
				if(docFile.exists()) {
					FileInputStream in = new FileInputStream(data);
					gw = (GraphicsWriter)new ObjectInputStream(in).readObject();
					Graphics2D g = img.createGraphics();
					gw.paint(g);
					g.dispose();
				}
			} catch(Throwable t) {
				if(docFile.exists()) 
			    	t.printStackTrace();
			}
			
			if(gw == null) {
			
				// The DualGraphics2D wraps both the image's graphics and the writer, so the PNG
				// written below comes from img and the appended shapes from gw.
				gw = new GraphicsWriter(true);
				Graphics2D g = new DualGraphics2D(img.createGraphics(), gw);
				// Four passes, i = 0, 50, 100, 150; at i = 150 the ellipse sits at (200,200), is
				// 150 wide, has alpha 100 and a 17-point stroke (2 + 150/10).
				for(int i = 0; i < 200; i+= 50) {
			    	// At i = 100 the gradient runs from (150,100) to (290,300), since (int)(300 -
			    	// sqrt(100)) is 290, going from color (255,150,0,150) to (255,0,150,150).
			    	g.setPaint(new GradientPaint(50+i, 50+i/2, new Color(255, 50+i, 0, 250-i), (int)(300-Math.sqrt(i)), 300, new Color(255, 0, 50+i, 250-i)));
			    	final Ellipse2D.Float e = new Ellipse2D.Float(50+i, 50+i, 300-i, 300-i);
			    	g.fill(e);
			    	g.setPaint(new Color(0, 50+i, 250-i));
			    	g.setStroke(new BasicStroke(2+i/10));
			    	g.draw(e);
			    }
				try {
					// Draws source pixels 0..250 by 0..223 into the destination square 350..550; a
					// load failure is only printed, so the ellipses are still saved and appended.
					g.drawImage(ImageIO.read(new URL("http://pictures.example/.Pictures/despair_img.jpg")), 350, 350, 550, 550, 0, 0, 250, 223, null);
				} catch(Exception e) {
					e.printStackTrace();
				}
				g.dispose();
			}
			             
			// The PNG gets the document's full name plus ".png", e.g. deck.pptx becomes
			// deck.pptx.png in the same folder.
			File png = new File(docFile.getParentFile(), docFile.getName()+".png");
			
			ImageIO.write(img, "png", png);
			
			appendToPowerPoint(docFile, gw);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after success and after a handled IOException alike; the dialog shown above starts
		// AWT threads that would otherwise keep the JVM running.
		System.exit(0);
	}
	
	/**
	 * The popup menu is built lazily on the first popup trigger and reused after that; only
	 * mousePressed is checked for the trigger.
	 */
	public static void installContextualMenu(final Component c) {
		c.addMouseListener(new MouseAdapter() {
			FJPopupMenu m;
			@Override
			public void mousePressed(MouseEvent e) {
				if(e.isPopupTrigger()) {
					if(m == null) {
						m = new FJPopupMenu();
						FJMenuItem miAppend = new FJMenuItem(new DictKey("office.doc.append").lookup());
						miAppend.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								GraphicsWriter gw = new GraphicsWriter(true);
								// The writer is handed to paint as a Graphics, so whatever the
								// component draws is recorded as instructions rather than pixels.
								c.paint(gw);
								try {
									// A null file makes appendToPowerPoint ask for one; only
									// IOException is caught here, so a cancelled dialog's
									// NullPointerException escapes the listener.
									appendToPowerPoint(null, gw);
								} catch(IOException ioe) {
									ioe.printStackTrace();
								}
							}
						});
						m.add(miAppend);
					}
					m.show((Component)e.getSource(), e.getX(), e.getY());
				}
			}
		});
	}
	
	/**
	 * Add a shape to the slide's object tree, and add an image to the media parts.
	 * 
	 */
	public static void appendToPowerPoint(File docFile, GraphicsWriter gw) throws IOException {
		// A null docFile is resolved with a file dialog; cancelling throws an undeclared
		// NullPointerException to the caller.
		if(docFile == null) {
			//choose a file
			final FileDialog d = new FileDialog((Frame)null);
			d.pack();
			d.setLocationRelativeTo(null);
			d.setVisible(true);
		
			final String fileName = d.getFile();
			if(fileName == null)
				throw new NullPointerException();//user canceled
			docFile = new File(d.getDirectory()+fileName);
		}
		
		System.out.println("file: \""+docFile.getAbsolutePath()+"\"");
		//find the last slide
		String[] slides = XMLZip.getEntryNames(docFile, new String[] {"ppt/slides"}, new String[] {".xml"});
		String slide = slides[slides.length-1];//assume sort order is the same as doc order. good enough.
		int i = slide.lastIndexOf('/');
		// Builds the relationships part path, e.g. "ppt/slides/slide3.xml" becomes
		// "ppt/slides/_rels/slide3.xml.rels".
		String slideRel = slide.substring(0, i)+"/_rels"+slide.substring(i)+".rels";
		
		InputStream slideStream = XMLZip.getEntry(docFile, slide);
		InputStream slideRelStream = XMLZip.getEntry(docFile, slideRel);
		try {
			final SElement slideEl, slideRelEl;
			slideEl = JdomUtil.read(slideStream, useDispatcher);
			slideRelEl = JdomUtil.read(slideRelStream, useDispatcher);
			// A slide without a relationships part stops here before any change is made.
			if(slideRelEl == null)
				throw new NullPointerException();
			// The highest existing shape id seeds the shared counter, and the existing names seed
			// the list, so every new shape gets an id and name after and apart from those already
			// on the slide.
			int maxID = XMLZip.getMaxID(slideEl);
			List<String> nameList = XMLZip.getNameList(slideEl, null);
			SElement spTree = slideEl.getChild("p:cSld").getChild("p:spTree");
			// Each existing relationship id is mapped to the placeholder File ".", so
			// createInstruction's rId search skips it, and the loop below can tell old ids (mapped
			// to dir) from new images (mapped to temp files).
			File dir = new File(".");
			Hashtable<String, File> rels = new Hashtable<String, File>();
			List<SElement> extRels = slideRelEl.getChildren();
			for(int j = 0; j < extRels.size(); j++) {
				SElement extRel = extRels.get(j);
				String rId = extRel.getAttribute("Id");
				rels.put(rId, dir);
			}
			final MutableInt mi = new MutableInt(maxID);
			SElement shape = create(gw, mi, nameList, rels);
			spTree.addContent(shape);
			
			Hashtable<String, SElement> elements = new Hashtable<String, SElement>();
			Hashtable<String, File> files = new Hashtable<String, File>();
			Enumeration<String> keys = rels.keys();
			boolean verify = false;
			
			// New media names continue after the highest existing image index: with image1.png and
			// image4.jpeg present, the first new image becomes image5.png.
			String[] imgParts = XMLZip.getEntryNames(docFile, new String[] {"ppt/media/image"}, new String[] {""});
			int maxImageID = getMaxImageIndex(imgParts);
			
			while(keys.hasMoreElements()) {
				String rId = keys.nextElement();
				File f = rels.get(rId);
				// Only entries created by createInstruction hold a real file; placeholders compare
				// equal to dir and are skipped.
				if(!f.equals(dir)) {
					SElement el = new SElement("Relationship");
					el.setAttribute("Id", rId);
					maxImageID++;
					// The suffix comes from the temporary file, which is always created with
					// ".png".
					String fName = "image"+maxImageID+"."+getSuffix(f.getName());
					el.setAttribute("Target", "../media/"+fName);
					el.setAttribute("Type", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image");
					// Maps the package entry path to the temporary file whose bytes XMLZip copies
					// into the output.
					files.put("ppt/media/"+fName, f);
					slideRelEl.addContent(el);
					verify = true;
				}
			}
			
			// The content-type part is only read when at least one image relationship was added.
			if(verify) {
				addContentType(docFile, "png", "image/png", elements);
			}
			
			// Holds every XML part to replace in the output, keyed by entry name; the content-type
			// part is present only when addContentType changed it.
			elements.put(slide, slideEl);
			elements.put(slideRel, slideRelEl);
			
			// Output goes to a new file from XMLZip.getUniqueFile; docFile is only read.
			File outFile = XMLZip.getUniqueFile(docFile);
			XMLZip.writeFile(docFile, outFile, elements, files);
			System.out.println("wrote: \""+outFile.getAbsolutePath()+"\"");
			
		} finally {
			// Each stream is closed in its own try, so a failing close on one still lets the other
			// close, and both close even when parsing or writing fails.
			try {
				slideStream.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
			try {
				slideRelStream.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads [Content_Types].xml and looks for a Default entry whose Extension matches; only when
	 * none matches does it append a png Default and register the changed tree in elements, so an
	 * unchanged part is not rewritten.
	 */
	private static void addContentType(File docFile, final String extension, String type, Hashtable<String, SElement> elements) throws IOException {
		InputStream in = null;
		try {
			in = XMLZip.getEntry(docFile, "[Content_Types].xml");
			SElement contentType = JdomUtil.read(in, useDispatcher);
			List<SElement> kids = contentType.getChildren();
			boolean found = false;
			for(int i = 0; i < kids.size(); i++) {
				SElement child = kids.get(i);
				if(child.getName().equals("Default")) {
					if(child.getAttribute("Extension").equals(extension))
						found = true;
				}
			}
			if(!found) {
				SElement ext = new SElement("Default");
				ext.setAttribute("Extension", "png");
				ext.setAttribute("ContentType", "image/png");
				contentType.addContent(ext);
				elements.put("[Content_Types].xml", contentType);
			}
		} finally {
			if(in != null) {
				try {
					// A failing close is ignored silently.
					in.close();
				} catch(Exception e) {
					
				}
			}
		}
	}

	/**
	 * Find the highest index among existing image parts, such as image1.png or media1.wmf,
	 * by reading the digits in front of each suffix.
	 */
	private static int getMaxImageIndex(String[] files) {
		// Entries of the caller's array are overwritten with their suffix-free stems. An empty
		// array gives 0, and a stem without trailing digits makes parseInt("") throw, which is
		// printed and that entry skipped.
		int max = 0;
		for(int i = 0; i < files.length; i++) {
			String suffix = getSuffix(files[i]);
			// "ppt/media/image12.png" has suffix "png" and becomes "ppt/media/image12".
			files[i] = files[i].substring(0, files[i].length()-suffix.length()-1);
			String num = "";
			// Walks backwards over trailing digits and prepends each, so "image12" collects "1"
			// then "2" into "12".
			for(int j = 0; Character.isDigit(files[i].charAt(files[i].length()-1-j)); j++) {
				num = files[i].charAt(files[i].length()-1-j)+num;
			}
			try {
				max = Math.max(max, Integer.parseInt(num));
			} catch(NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}
		return max;
	}

	/**
	 * Returns the text after the last dot, or "" when there is none: "a.b.png" gives "png".
	 */
	private static String getSuffix(String string) {
		int i = string.lastIndexOf('.');
		if(i == -1)
			return "";
		return string.substring(i+1);
	}

	/**
	 * Builds a group shape for one writer. Its id is taken by pre-incrementing the shared counter,
	 * and its name, made unique from gw.getName(), is added to the list so later shapes avoid it.
	 * Identical off/ext and chOff/chExt values make child coordinates equal slide coordinates.
	 * Empty nested writers are skipped, and a RuntimeException from any one child is printed and
	 * only that child dropped; IOException still propagates.
	 */
	static SElement create(final GraphicsWriter gw, MutableInt maxID, List<String> nameList, Hashtable<String, File> files) throws IOException {
		
		SElement grp = new SElement("p:grpSp");
		SElement nvGrpSpPr = new SElement("p:nvGrpSpPr");
		//name
		SElement cNvPr = new SElement("p:cNvPr");
		cNvPr.setAttribute("id", Integer.toString(++maxID.value));
		String name = XMLZip.getUniqueName(nameList, gw.getName());
		nameList.add(name);
		cNvPr.setAttribute("name", name);
		
		nvGrpSpPr.addContent(cNvPr);
		nvGrpSpPr.addContent(new SElement("p:cNvGrpSpPr"));
		nvGrpSpPr.addContent(new SElement("p:nvPr"));
		grp.addContent(nvGrpSpPr);
		
		SElement grpSpPr = new SElement("p:grpSpPr");
		SElement xfrm = new SElement("a:xfrm");
		
		// Without bounds the group cannot be placed, so up to ten instructions are printed to
		// stderr for diagnosis before throwing.
		Rectangle2D r = gw.getBounds();
		if(r == null) {
			GraphicInstruction[] insts = gw.getInstructions(true);
			for(int i = 0; i < Math.min(insts.length, 10); i++) {
				System.err.println("\t"+insts[i]);
			}
			if(insts.length > 10)
				System.err.println("\t...");
			throw new NullPointerException("no bounds for "+gw.getInstructions(false).length+" instructions");
		}
		
		// Points to EMUs: 10 points gives 10 * 914400 / 72 = 127000. The product is a double, so
		// the int cast truncates and, under Java's narrowing rule, caps values at
		// Integer.MAX_VALUE.
		final int x = (int)(r.getX()*914400/72);
		final int y = (int)(r.getY()*914400/72);
		final int width = (int)(r.getWidth()*914400/72);
		final int height = (int)(r.getHeight()*914400/72);
		SElement off = new SElement("a:off");
		SElement ext = new SElement("a:ext");
		SElement chOff = new SElement("a:chOff");
		SElement chExt = new SElement("a:chExt");
		
		off.setAttribute("x", Integer.toString(x));
		off.setAttribute("y", Integer.toString(y));
		ext.setAttribute("cx", Integer.toString(width));
		ext.setAttribute("cy", Integer.toString(height));
		chOff.setAttribute("x", Integer.toString(x));
		chOff.setAttribute("y", Integer.toString(y));
		chExt.setAttribute("cx", Integer.toString(width));
		chExt.setAttribute("cy", Integer.toString(height));
		
		xfrm.addContent(off);
		xfrm.addContent(ext);
		xfrm.addContent(chOff);
		xfrm.addContent(chExt);
		
		grpSpPr.addContent(xfrm);
		grp.addContent(grpSpPr);
		
		GraphicInstruction[] instructions = gw.getInstructions(true);
		for(int i = 0; i < instructions.length; i++) {
			GraphicInstruction inst = instructions[i];
			try {
				SElement child;
				if(inst instanceof GraphicsWriter) {
					GraphicsWriter sub = (GraphicsWriter)inst;
					if(!sub.isEmpty())
						child = create((GraphicsWriter)inst, maxID, nameList, files);
					else
						child = null;
				} else {
					child = createInstruction(inst, maxID, nameList, files);
				}
				if(child != null)
					grp.addContent(child);
			} catch(RuntimeException e) {
				e.printStackTrace();
			}
		}
		return grp;
	}
	
	private static SElement createColor(Color c) {
		// The alpha bits are masked off because the alpha goes in its own child element. Note that
		// the hex text is padded with leading zeros to six digits.
		final int rgb = c.getRGB() & 0x00ffffff;
		SElement clr = new SElement("a:srgbClr");
		// The %06x format prints opaque red as "ff0000" and pure blue as "0000ff".
		clr.setAttribute("val", String.format("%06x", rgb));
		SElement alpha = new SElement("a:alpha");
		// Alpha 255 gives 100000 and alpha 128 gives 12800000 / 255 = 50196 after integer
		// division.
		alpha.setAttribute("val", Integer.toString(c.getAlpha()*1000*100/255));//percent, scaled by 1000
		clr.addContent(alpha);
		return clr;
	}

	
	/**
	 * Returns a stroke with every BasicStroke setting of s except the width.
	 */
	public static BasicStroke deriveStroke(BasicStroke s, float lineWidth) {
		return new BasicStroke(lineWidth, s.getEndCap(), s.getLineJoin(), s.getMiterLimit(), s.getDashArray(), s.getDashPhase());
	}

	/**
	 * Converts a single instruction into a p:sp shape element.
	 * 
	 */
	static SElement createInstruction(GraphicInstruction inst, MutableInt maxID, List<String> nameList, Hashtable<String, File> files) throws IOException {
		// Every shape takes the next shared id and a unique name of "Untitled " plus
		// StringUtil.getDateFileName(), made unique against and added to nameList.
		SElement sElement = new SElement("p:sp");
		SElement nvSpPr = new SElement("p:nvSpPr");
		//name
		SElement cNvPr = new SElement("p:cNvPr");
		cNvPr.setAttribute("id", Integer.toString(++maxID.value));
		String name = "Untitled "+StringUtil.getDateFileName();
		name = XMLZip.getUniqueName(nameList, name);
		nameList.add(name);
		cNvPr.setAttribute("name", name);
		
		nvSpPr.addContent(cNvPr);
		nvSpPr.addContent(new SElement("p:cNvSpPr"));
		nvSpPr.addContent(new SElement("p:nvPr"));
		sElement.addContent(nvSpPr);
		
		SElement spPr = new SElement("p:spPr");
		sElement.addContent(spPr);
		
		// A text box is rebuilt with 6 points added around its box and to each inset, so a box at
		// (10,10) sized 100x20 becomes (4,4) sized 112x32; the bounds read below come from the
		// rebuilt instruction.
		if(inst instanceof TextBoxInstruction) {
			TextBoxInstruction t = (TextBoxInstruction)inst;
			Rectangle2D q = t.getBox();
			//pad the text box and its insets
			final int kFudgeFactor = 6;
			q.setFrame(q.getX()-kFudgeFactor, q.getY()-kFudgeFactor, q.getWidth()+2*kFudgeFactor, q.getHeight()+2*kFudgeFactor);
			Insets insets = t.getInsets();
			insets.left += kFudgeFactor;
			insets.right += kFudgeFactor;
			insets.top += kFudgeFactor;
			insets.bottom += kFudgeFactor;
			inst = new TextBoxInstruction(q, t.getBackground(), t.getFrame(), t.getFrameThickness(), t.getString().getIterator(),
				insets, t.getTransform(), t.getClipping(), t.getMaxWidth(), t.getOpacity());
		}
		
		// These bounds place the shape and are also the reference frame for gradient and
		// image-tile values below.
		Rectangle2D r = inst.getBounds();
		
		final int x = (int)(r.getX()*914400/72);
		final int y = (int)(r.getY()*914400/72);
		final int width = (int)(r.getWidth()*914400/72);
		final int height = (int)(r.getHeight()*914400/72);
		SElement xfrm = new SElement("a:xfrm");
		SElement off = new SElement("a:off");
		SElement ext = new SElement("a:ext");
		
		off.setAttribute("x", Integer.toString(x));
		off.setAttribute("y", Integer.toString(y));
		ext.setAttribute("cx", Integer.toString(width));
		ext.setAttribute("cy", Integer.toString(height));
		
		xfrm.addContent(off);
		xfrm.addContent(ext);
		spPr.addContent(xfrm);
		
		
		// The text rectangle uses the l, t, r and b guides, so text may use the shape's whole box.
		SElement custGeom = new SElement("a:custGeom");
		SElement avLst = new SElement("a:avLst");
		SElement ahLst = new SElement("a:ahLst");
		SElement rect = new SElement("a:rect");
		rect.setAttribute("l", "l");
		rect.setAttribute("t", "t");
		rect.setAttribute("r", "r");
		rect.setAttribute("b", "b");
		
		custGeom.addContent(avLst);
		custGeom.addContent(ahLst);
		custGeom.addContent(rect);
		
		// The instanceof checks below fill these independently; one that matches later overwrites
		// what an earlier one set.
		Shape shape = null;
		Paint fill = null;
		BasicStroke stroke = null;
		Paint strokeFill = null;
		boolean multi = false;
		AttributedString s = null;
		int align = 0;
		Insets insets = new Insets(0, 0, 0, 0);
		if(inst instanceof DrawInstruction) {
			DrawInstruction di = (DrawInstruction)inst;
			Shape shape0 = di.getShape();
			AffineTransform at = di.getTransform();
			// An unclipped BasicStroke stays a real outline. Its width is multiplied by the square
			// root of the transform's absolute determinant; a uniform scale of 2 makes the factor 2.
			if(!di.isClipped() && di.getStroke() instanceof BasicStroke) {
				BasicStroke bs = (BasicStroke)di.getStroke();
				strokeFill = di.getStrokePaint();
				shape = at.createTransformedShape(shape0);
				stroke = deriveStroke(bs, (float)(bs.getLineWidth()*Math.sqrt(Math.abs(at.getScaleX()*at.getScaleY()-at.getShearX()*at.getShearY()))));
			} else {
				// A clipped or non-BasicStroke outline becomes a filled Area of the stroked
				// outline, painted with the stroke paint and given no line.
				fill = di.getStrokePaint();
				shape0 = at.createTransformedShape(di.getStroke().createStrokedShape(shape0));
				shape = new Area(shape0);
			}
		}
		
		if(inst instanceof TextBoxInstruction) {
			TextBoxInstruction tb = (TextBoxInstruction)inst;
			// Only an unlimited maximum width (Float.MAX_VALUE) counts as multi-line, which adds
			// a:spAutoFit further on.
			multi = tb.getMaxWidth() == Float.MAX_VALUE;
			insets = tb.getInsets();
			AffineTransform at = tb.getTransform();
			Rectangle2D q = tb.getBox();
			// The geometry uses the box grown by 100 points on each side before the text transform
			// is applied.
			int pad = 100;//extra room around the text
			q.setFrame(q.getX()-pad, q.getY()-pad, q.getWidth()+2*pad, q.getHeight()+2*pad);
			Rectangle2D q2 = q;
			s = tb.getString();
			shape = at.createTransformedShape(q2);
			fill = tb.getBackground();
			strokeFill = tb.getFrame();
			// Frame thickness is scaled like the stroke width above; under a uniform scale of 3, a
			// 1-point frame becomes 3 points.
			float frameThickness = (float)(tb.getFrameThickness() * Math.sqrt(Math.abs(at.getScaleX()*at.getScaleY()-at.getShearX()*at.getShearY())));
			stroke = new BasicStroke(frameThickness);
			// A zero or negative thickness, or no frame paint, means no outline at all.
			if(frameThickness <= 0 || strokeFill == null) {
				stroke = null;
				strokeFill = null;
			}
		}
		
		if(inst instanceof FillInstruction) {
			FillInstruction fi = (FillInstruction)inst;
			Shape fi0 = fi.getShape();
			AffineTransform at = fi.getTransform();
			shape = at.createTransformedShape(fi0);
			fill = fi.getFillPaint();
		}
		
		if(inst instanceof ImageInstruction) {
			ImageInstruction i = (ImageInstruction)inst;
			// An image's outline comes from its transformed shape; fill stays null so the blipFill
			// branch below supplies the picture.
			shape = i.getTransformedShape();
			fill = null;
		}
		
		// This exception is a RuntimeException, so create prints it and omits just this shape.
		if(shape == null)
			throw new IllegalArgumentException("Unsupported instruction type: "+inst.getClass().getName());
		
		custGeom.addContent(createPathList(shape));
		
		spPr.addContent(custGeom);
		
		if(inst instanceof ImageInstruction) {
			ImageInstruction i = (ImageInstruction)inst;
			Rectangle2D q = i.getResizedDestRect();
			// Maps the destination rectangle's two corners through the image transform.
			scale(q, i.getTransform());
			SElement blipFill = new SElement("a:blipFill");
			blipFill.setAttribute("rotWithShape", "1");
			SElement blip = new SElement("a:blip");
			
			// Picks the lowest rIdN not yet in files, which holds the slide's existing ids and
			// images added earlier; with rId1 to rId3 taken, this gives rId4.
			int index = 1;
			while(files.containsKey("rId"+index)) {
				index++;
			}
			final String relID = "rId"+index;
			
			// The PNG copy is deleted when the JVM exits, after appendToPowerPoint has written it
			// into the package.
			File f = File.createTempFile("pptxResource", ".png");
			f.deleteOnExit();
			BufferedImage img = i.getImage();
			final int imgWidth = img.getWidth();
			final int imgHeight = img.getHeight();
			ImageIO.write(img, "png", f);
			
			files.put(relID, f);
			
			blip.setAttribute("r:embed", relID);
			
			blipFill.addContent(blip);
			
			Rectangle sr = i.getSourceRect();
			// When the source rectangle covers the whole image, the picture is stretched over the
			// shape; otherwise a tile with offset and scale is written.
			boolean stretch = !(sr.x == 0 && sr.y == 0 && sr.width == imgWidth && sr.height == imgHeight);
			if(!stretch) {
				SElement stretchEl = new SElement("a:stretch");
				stretchEl.addContent(new SElement("a:fillRect"));
				blipFill.addContent(stretchEl);
			} else {
				SElement tile = new SElement("a:tile");
				//assume that we drew it without tiling and all we need to worry about is source rectangle
				scale(i.getDestRect(), i.getTransform());
				// The scale is the destination size over the source size, times the image frame
				// over the shape bounds: destination 200, source 100, q 100 and r 200 give 2 * 0.5
				// = 1, written as 100000.
				double scaleX = i.getDestRect().getWidth()/i.getSourceRect().getWidth();
				double scaleY = i.getDestRect().getHeight()/i.getSourceRect().getHeight();
				scaleX = scaleX*q.getWidth()/r.getWidth();
				scaleY = scaleY*q.getHeight()/r.getHeight();
				
				// The offset is a fraction of the shape size in units of 1/100000: q.x - r.x = 20
				// with r width 200 gives 10000.
				tile.setAttribute("tx", Integer.toString((int)((q.getX()-r.getX())/r.getWidth()*100000)));//relative to the shape
				tile.setAttribute("ty", Integer.toString((int)((q.getY()-r.getY())/r.getHeight()*100000)));
				tile.setAttribute("sx", Integer.toString((int)(scaleX*100000)));
				tile.setAttribute("sy", Integer.toString((int)(scaleY*100000)));
				tile.setAttribute("flip", "none");
				tile.setAttribute("algn", "tl");
				blipFill.addContent(tile);
			}
			
			spPr.addContent(blipFill);
			
		} else if(fill != null) {
			// createPaint returns null for paints that are neither a Color nor a gradient
			// GradientUtils can read; the shape then gets no fill element.
			SElement fe = createPaint(fill, r);
			if(fe == null)
				System.err.println("Unrecognized fill: "+fill.getClass().getName());
			else
				spPr.addContent(fe);
		} else {
			spPr.addContent(new SElement("a:noFill"));
		}
		
		// The line width is in EMUs, so a 2-point stroke gives 25400. Butt caps and round joins
		// add nothing, and any dash array maps to the one preset "sysDash".
		SElement ln = new SElement("a:ln");
		if(stroke != null) {
			SElement eOutline = createPaint(strokeFill, r);
			ln.addContent(eOutline);
			ln.setAttribute("w", Integer.toString((int)(stroke.getLineWidth()*12700)));//Points to EMUS
			if(stroke.getEndCap() == BasicStroke.CAP_SQUARE)
				ln.setAttribute("cap", "sq");
			else if(stroke.getEndCap() == BasicStroke.CAP_ROUND)
				ln.setAttribute("cap", "rnd");
			if(stroke.getDashArray() != null) {
				SElement dash = new SElement("a:prstDash");
				dash.setAttribute("val", "sysDash");
				ln.addContent(dash);
			}
			if(stroke.getLineJoin() == BasicStroke.JOIN_BEVEL) {
				ln.addContent(new SElement("a:bevel"));
			} else if(stroke.getLineJoin() == BasicStroke.JOIN_MITER) {
				SElement miter = new SElement("a:miter");
				miter.setAttribute("lim", "800000");
				ln.addContent(miter);
			}
			
		} else {
			ln.addContent(new SElement("a:noFill"));
		}
		spPr.addContent(ln);
		
		// The style block refers to theme entries through scheme colors and index values.
		SElement eStyle = new SElement("p:style");
		SElement lnRef = new SElement("a:lnRef");
		lnRef.setAttribute("idx", "2");
		lnRef.addContent(createColor("accent1"));
		eStyle.addContent(lnRef);
		SElement fillRef = new SElement("a:fillRef");
		fillRef.setAttribute("idx", "0");
		fillRef.addContent(createColor("accent1"));
		eStyle.addContent(fillRef);
		SElement effectRef = new SElement("a:effectRef");
		effectRef.setAttribute("idx", "1");
		effectRef.addContent(createColor("accent1"));
		eStyle.addContent(effectRef);
		SElement fontRef = new SElement("a:fontRef");
		fontRef.setAttribute("idx", "minor");
		fontRef.addContent(createColor("tx1"));
		eStyle.addContent(fontRef);
		sElement.addContent(eStyle);
		
		SElement txBody = new SElement("p:txBody");
		SElement p = new SElement("a:p");
		SElement bodyPr = new SElement("a:bodyPr");
		
		txBody.addContent(bodyPr);
		txBody.addContent(new SElement("a:lstStyle"));
		// Shapes without text get an empty centered paragraph; text boxes get their insets in
		// EMUs, so a 6-point inset becomes 76200.
		if(s == null) {
			bodyPr.setAttribute("rtlCol", "0");
			bodyPr.setAttribute("anchor", "ctr");
			SElement pPr = new SElement("a:pPr");
			pPr.setAttribute("algn", "ctr");
			p.addContent(pPr);
		} else {
			bodyPr.setAttribute("lIns", Integer.toString(insets.left*914400/72));
			bodyPr.setAttribute("tIns", Integer.toString(insets.top*914400/72));
			bodyPr.setAttribute("rIns", Integer.toString(insets.right*914400/72));
			bodyPr.setAttribute("bIns", Integer.toString(insets.bottom*914400/72));
			if(multi) {
				bodyPr.addContent(new SElement("a:spAutoFit"));
			}
			
			
			AttributedCharacterIterator aci = s.getIterator();
			// Each pass reads the attributes at j, builds one a:r, then jumps j to the end of the
			// run of identical attributes.
			for(int j = aci.getBeginIndex(); j < aci.getEndIndex(); ) {
				aci.setIndex(j);
				Map<AttributedCharacterIterator.Attribute, Object> attr = aci.getAttributes();
				
				SElement run = new SElement("a:r");
				float fontSize = -1;
				String fontName = null;
				Boolean bold = null;
				Boolean italic = null;
				Boolean underline = null;
				boolean superscript = false;
				boolean subscript = false;
				
				Paint fg = (Paint)attr.get(TextAttribute.FOREGROUND);
				
				// The Font supplies the starting values; explicit FAMILY, SIZE, POSTURE and WEIGHT
				// attributes override them. Only POSTURE_OBLIQUE counts as italic, and any weight
				// other than WEIGHT_REGULAR counts as bold.
				Font f = (Font)attr.get(TextAttribute.FONT);
				if(f != null) {
					fontName = f.getName();
					fontSize = f.getSize2D();
					bold = new Boolean(f.isBold());
					italic = new Boolean(f.isItalic());
				}
				
				if(attr.get(TextAttribute.FAMILY) != null)
					fontName = (String)attr.get(TextAttribute.FAMILY);
				if(attr.get(TextAttribute.SIZE) != null)
					fontSize = ((Number)attr.get(TextAttribute.SIZE)).floatValue();
				if(attr.get(TextAttribute.POSTURE) != null)
					italic = new Boolean(attr.get(TextAttribute.POSTURE).equals(TextAttribute.POSTURE_OBLIQUE));
				if(attr.get(TextAttribute.WEIGHT) != null)
					bold = new Boolean(!attr.get(TextAttribute.WEIGHT).equals(TextAttribute.WEIGHT_REGULAR));
				if(attr.get(TextAttribute.UNDERLINE) != null)
					underline = Boolean.TRUE;
				if(attr.get(TextAttribute.SUPERSCRIPT) != null) {
					if(attr.get(TextAttribute.SUPERSCRIPT).equals(TextAttribute.SUPERSCRIPT_SUPER))
						superscript = true;
					else if(attr.get(TextAttribute.SUPERSCRIPT).equals(TextAttribute.SUPERSCRIPT_SUB))
						subscript = true;
				}
				
				SElement rPr = new SElement("a:rPr");
				rPr.setAttribute("lang", "en-US");
				// Baseline shifts are in thousandths of a percent: 30000 raises the text by 30%,
				// -25000 lowers it by 25%.
				if(superscript)
					rPr.setAttribute("baseline", "30000");
				else if(subscript)
					rPr.setAttribute("baseline", "-25000");
				if(fontSize > 0) {
					// Size is in hundredths of a point, rounded: 10.5 gives 1050 and 12.004 gives
					// 1200.
					int size = (int)(fontSize*100+.5f);
					rPr.setAttribute("sz", Integer.toString(size));
				}
				if(bold != null && bold.equals(Boolean.TRUE)) {
					rPr.setAttribute("b", "1");
				}
				if(italic != null && italic.equals(Boolean.TRUE)) {
					rPr.setAttribute("i", "1");
				}
				if(underline != null) {
					rPr.setAttribute("u", "sng");
				}
				rPr.setAttribute("dirty", "0");
				rPr.setAttribute("smtClean", "0");
				if(fontName != null) {
					SElement latin = new SElement("a:latin");
					SElement cs = new SElement("a:cs");
					latin.setAttribute("typeface", fontName);
					cs.setAttribute("typeface", fontName);
					rPr.addContent(latin);
					rPr.addContent(cs);
				}
				run.addContent(rPr);
				
				int startIndex = j;
				// The run limit always lies past j, so the loop moves forward and ends.
				j = aci.getRunLimit();
				StringBuffer sb = new StringBuffer();
				for(int k = startIndex; k < j; k++) {
					aci.setIndex(k);
					sb.append(aci.current());
				}
				SElement t = new SElement("a:t");
				t.setText(sb.toString());
				run.addContent(t);
				
				p.addContent(run);
				
			}
		}
		// The paragraph always ends with its run properties, including after an empty text or no
		// text at all.
		SElement endRun = new SElement("a:endParaRPr");
		endRun.setAttribute("lang", "en-US");
		endRun.setAttribute("dirty", "0");
		p.addContent(endRun);
		
		txBody.addContent(p);
		sElement.addContent(txBody);
		return sElement;
	}

	/**
	 * A Color becomes a:solidFill; a gradient becomes a:gradFill with sorted stops and a linear
	 * angle; any other paint returns null.
	 */
	private static SElement createPaint(Paint fill, Rectangle2D bounds) {
		
		SElement fe = null;
		if(fill instanceof Color) {
			fe = new SElement("a:solidFill");
			fe.addContent(createColor((Color)fill));
		}
		
		if(fe == null) {
			Hashtable<Double, Color> colors = GradientUtils.getGradientColors(fill);
			Point2D[] endPoints = GradientUtils.getEndPoints(fill);
			if(colors != null && endPoints != null) {
				
				// The angle runs from the start point to the end point and is brought into [0,
				// 2*PI): an end point straight above the start gives -PI/2, then 3*PI/2.
				double angle = Math.atan2(endPoints[1].getY()-endPoints[0].getY(), endPoints[1].getX()-endPoints[0].getX());
				while(angle < 0)
					angle += Math.PI*2;
				
				getEndPoints(angle, bounds);
				fe = new SElement("a:gradFill");
				fe.setAttribute("flip", "none");
				fe.setAttribute("rotWithShape", "1");
				SElement gsLst = new SElement("a:gsLst");
				Double[] keys = colors.keySet().toArray(new Double[colors.size()]);
				Arrays.sort(keys);
				for(int i = 0; i < keys.length; i++) {
					SElement gs = new SElement("a:gs");
					// Stop fractions become positions in 1/100000, rounded: 0.25 gives 25000.
					gs.setAttribute("pos", Integer.toString((int)(keys[i]*100000+.5)));
					gs.addContent(createColor(colors.get(keys[i])));
					gsLst.addContent(gs);
				}
				fe.addContent(gsLst);
				SElement lin = new SElement("a:lin");
				// Radians to 60000ths of a degree: PI/2 gives 90 degrees, written as 5400000.
				lin.setAttribute("ang", Integer.toString((int)(angle*60000*180/Math.PI)));
				lin.setAttribute("scaled", "0");
				fe.addContent(lin);
				
				fe.addContent(new SElement("a:tileRect"));
			}
		}
		return fe;
	}

	/**
	 * Rebuilds rect from its transformed top-left and bottom-right corners, so a flip gives a
	 * negative width or height and a rotation does not keep the rectangle's shape.
	 */
	@Deprecated
	private static void scale(Rectangle2D rect, AffineTransform at) {
		Point2D p0 = new Point2D.Double(rect.getX(), rect.getY());
		Point2D p1 = new Point2D.Double(rect.getX()+rect.getWidth(), rect.getY()+rect.getHeight());
		at.transform(p0, p0);
		at.transform(p1, p1);
		rect.setRect(p0.getX(), p0.getY(), p1.getX()-p0.getX(), p1.getY()-p0.getY());
	}

	/**
	 * get the color from a gradient position
	 */
	private static Color getColor(Hashtable<Double, Color> colors, Point2D[] endPoints, Point2D p) {
		// A count at or below the first fraction returns the first color, and one at or above the
		// last returns the last color. Otherwise, between fractions 0.2 and 0.6, a count of 0.3
		// blends a quarter of the way from the lower color to the upper one.
		Double[] keys = colors.keySet().toArray(new Double[colors.size()]);
		Arrays.sort(keys);
		{
		
			double a = 100*Math.cos(Math.atan2(endPoints[1].getY()-endPoints[0].getY(), endPoints[1].getX()-endPoints[0].getX()));
			double b = p.getX();
			double c = 100*Math.sin(Math.atan2(endPoints[1].getY()-endPoints[0].getY(), endPoints[1].getX()-endPoints[0].getX()));
			double d = p.getY();
			double x = endPoints[1].getX()-endPoints[0].getX();
			double e = endPoints[0].getX();
			double y = endPoints[1].getY()-endPoints[0].getY();
			double f = endPoints[0].getY();
			
			double xxx = (c*x-y*a);
			double yyy = (a*f-c*e+c*b-a*d);
			double count = yyy/xxx;
			//if count < p0 or count > p100 then the shape just picks one or the other; it doesn't extend the spectrum.
			//if count > p0 and < p100, then the shape chooses a mixture at (count-p0)/(p100-p0).
			if(count <= keys[0]) {
				return colors.get(keys[0]);
			} else if(count >= keys[keys.length-1]) {
				return colors.get(keys[keys.length-1]);
			}
			for(int i = 0; i < keys.length-1; i++) {
				if(count >= keys[i] && count <= keys[i+1]) {
					double fromGradientPt = (count-keys[i])/(keys[i+1]-keys[i]);//between 0 & 1
					return tween(colors.get(keys[i]), colors.get(keys[i+1]), fromGradientPt);
				}
			}
			return null;
			
		}
	}

	/**
	 * Create a weighted average between two colors
	 */
	private static Color tween(Color a, Color b, double progress) {
		// Each channel is blended and rounded: red 0 and 255 at progress 0.5 give 127.5 + 0.5, so
		// 128.
		return new Color(
			(int)(a.getRed()*(1-progress)+b.getRed()*progress+.5),
			(int)(a.getGreen()*(1-progress)+b.getGreen()*progress+.5),
			(int)(a.getBlue()*(1-progress)+b.getBlue()*progress+.5),
			(int)(a.getAlpha()*(1-progress)+b.getAlpha()*progress+.5)
		);
	}

	/**
	 * Map each gradient fraction to its point on the line between the end points.
	 */
	private static Hashtable<Point2D, Color> defineLinearStops(Hashtable<Double, Color> colors, Point2D[] endPoints) {
		// Between (0,0) and (100,50), fraction 0.5 maps to (50,25); two fractions landing on equal
		// points keep only the last color stored.
		Hashtable<Point2D, Color> out = new Hashtable<Point2D, Color>();
		Enumeration<Double> cyKeys = colors.keys();
        double xD = endPoints[1].getX()-endPoints[0].getX();
        double x0 = endPoints[0].getX();
        double yD = endPoints[1].getY()-endPoints[0].getY();
        double y0 = endPoints[0].getY();
        while(cyKeys.hasMoreElements()) {
        	final Double key = cyKeys.nextElement();
        	double pct = key.doubleValue();
        	out.put(new Point2D.Double(xD*pct+x0, yD*pct+y0), colors.get(key));
        }
        return out;
	}

	/**
	 * Returns two points on the line at -angle through the center of bounds, reaching the nearer
	 * edge. For bounds (0,0,200,100) at angle 0, the half-width 100 gives p0 = (200,50) and p1 =
	 * (0,50). When a steep slope would cross the top or bottom first, the reach is limited by half
	 * the height instead.
	 */
	private static Point2D[] getEndPoints(double angle, Rectangle2D bounds) {
		Point2D p0, p1;
		
		{//the gradient line is taken through the center of the bounds
			Point2D.Double _p0 = null;
			Point2D.Double _p1 = null;
			
			double cos = Math.cos(-angle);
			double sin = Math.sin(-angle);
			
			if(cos != 0) {
				//find a point off the bounds edge
				double projection = cos > 0 ? bounds.getWidth()/2/cos : -bounds.getWidth()/2/cos;
				if(sin*projection < -bounds.getHeight()/2) {
					projection = -bounds.getHeight()/2/sin;
				} else if(sin*projection > bounds.getHeight()/2) {
					projection = bounds.getHeight()/2/sin;
				}
				_p0 = new Point2D.Double(projection*cos+bounds.getX()+bounds.getWidth()/2, projection*sin+bounds.getY()+bounds.getHeight()/2);
				_p1 = new Point2D.Double(-projection*cos+bounds.getX()+bounds.getWidth()/2, -projection*sin+bounds.getY()+bounds.getHeight()/2);
			} else {//cos==0
				if(sin < 0) {
					_p0 = new Point2D.Double(bounds.getX()+bounds.getWidth()/2, bounds.getY());
					_p1 = new Point2D.Double(bounds.getX()+bounds.getWidth()/2, bounds.getY()+bounds.getHeight());
				} else {//sin >= 0
					_p0 = new Point2D.Double(bounds.getX()+bounds.getWidth()/2, bounds.getY()+bounds.getHeight());
					_p1 = new Point2D.Double(bounds.getX()+bounds.getWidth()/2, bounds.getY());
				}
			}
			
			p0 = _p0;
			p1 = _p1;
		}
		
		return new Point2D[] {p0, p1};
	}

	/**
	 * A theme color reference by name, such as "accent1" or "tx1".
	 */
	private static SElement createColor(String name) {
		SElement c = new SElement("a:schemeClr");//cf "a:srgbClr", "a:alpha", etc.
		c.setAttribute("val", name);
		return c;
	}
	
	/**
	 * The path's w and h are the shape's bounds in EMUs, and every point is made relative to the
	 * bounds' top-left corner, so the path starts at (0,0) whatever the shape's slide position.
	 */
	private static SElement createPathList(Shape s) {
		Shape[] shapes = new Shape[] {s};
		SElement l = new SElement("a:pathLst");
		for(int j = 0; j < shapes.length; j++) {
			s = shapes[j];
			SElement p = new SElement("a:path");
    		Rectangle2D r = AbstractGraphics2D.getBounds(s, null);
    		int width = (int)(r.getWidth()*914400/72);
    		int height = (int)(r.getHeight()*914400/72);
    		p.setAttribute("w", Integer.toString(width));
    		p.setAttribute("h", Integer.toString(height));
        	PathIterator pi = s.getPathIterator(null);
    		double[] buffer = new double[6];
    		while(!pi.isDone()) {
    			int type = pi.currentSegment(buffer);
    			if(type == PathIterator.SEG_MOVETO) {
    				SElement lt = new SElement("a:moveTo");
    				// Quadratic segments carry two points and cubic ones three, matching the
    				// coordinates PathIterator fills into the buffer.
    				lt.addContent(createPoint(buffer[0]-r.getX(), buffer[1]-r.getY()));
    				p.addContent(lt);
    			} else if(type == PathIterator.SEG_LINETO) {
    				SElement lt = new SElement("a:lnTo");
    				lt.addContent(createPoint(buffer[0]-r.getX(), buffer[1]-r.getY()));
    				p.addContent(lt);
    			} else if(type == PathIterator.SEG_QUADTO) {
    				SElement lt = new SElement("a:quadBezTo");
    				lt.addContent(createPoint(buffer[0]-r.getX(), buffer[1]-r.getY()));
    				lt.addContent(createPoint(buffer[2]-r.getX(), buffer[3]-r.getY()));
    				p.addContent(lt);
    			} else if(type == PathIterator.SEG_CUBICTO) {
    				SElement lt = new SElement("a:cubicBezTo");
    				lt.addContent(createPoint(buffer[0]-r.getX(), buffer[1]-r.getY()));
    				lt.addContent(createPoint(buffer[2]-r.getX(), buffer[3]-r.getY()));
    				lt.addContent(createPoint(buffer[4]-r.getX(), buffer[5]-r.getY()));
    				p.addContent(lt);
    			} else if(type == PathIterator.SEG_CLOSE) {
    				SElement lt = new SElement("a:close");
    				p.addContent(lt);
    			}
    			pi.next();
    		}
			l.addContent(p);
		}
		return l;
	}

	/**
	 * (1.5, 2) points become (19050, 25400) EMUs, truncated to int.
	 */
	private static SElement createPoint(double x, double y) {
		SElement pt = new SElement("a:pt");
		int xi = (int)(x*914400/72);//points to EMUs
		int yi = (int)(y*914400/72);
		pt.setAttribute("x", Integer.toString(xi));
		pt.setAttribute("y", Integer.toString(yi));
		return pt;
	}

}
