/*
 * Holds one figure as an XML "figure" element whose attributes carry an id, a MIME type and a
 * description, with its content in child elements. Pictures use an encoded "Image" child, and
 * tables use "Table" and "HTML" children. The building constructors start from the no-arg
 * constructor to get a fresh id, and getBufferedImage turns the Image child back into a picture.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import com.zaldaza.fensaza.application.graphwindow.image.BufferedImageMaker;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.graphics.ImageUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.FlowLayout;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * This class represents one "<figure>" in a collection of supplemental image and table descriptions
 * for an experiment.
 */
public class FigureSpec extends SElement {
    /**
     * Shared by all instances and bumped by every no-arg construction, so ids run 1, 2, 3 across
     * the whole run rather than per figure list.
     */
    static int figureID = 1;

    public FigureSpec() {
        super("figure");
        setInt("id", figureID++);
    }

    /**
     * Takes its content from an existing element and assigns no new id, unlike the no-arg
     * constructor.
     */
    public FigureSpec(SElement fig) {
        super(fig);
    }

    public FigureSpec(FigureSpec fig) {
        super(fig);
    }

    /**
     * Renders the node's graph at 256×256, stores it PNG-encoded as text in an "Image" child, and
     * uses the node descriptor as the description.
     */
    public FigureSpec(PopNode node, GraphSpec graphSpec) {
        this();
        BufferedImage bi = BufferedImageMaker.getImageMaker(node, graphSpec, 2, 256, 256).createBufferedImage();
        setMimeType("image/png");
        setDescription(node.getDescriptor());
        String encoded = ImageUtil.encodeToString(bi, "PNG");
        SElement imageElement = new SElement("Image");
        imageElement.addContent(encoded.toCharArray(), 0, encoded.length());
        addContent(imageElement);
    }

    public FigureSpec(Layout layout) {
        this();
        setMimeType("image/png");
        setDescription(layout.getName());
        addContent(layout.getFigList().toXMLasPNG(layout.getName()));
    }

    /**
     * A table figure carries both forms: the TableData text in "Table" and the given markup in
     * "HTML". The preview prefers the HTML child.
     */
    public FigureSpec(TableData td, String htmlString, String name) {
        this();
        String table = td.toString();
        setMimeType("text/table");
        setDescription(name);
        SElement sTable = new SElement("Table");
        addContent(sTable);
        sTable.addContent(table);
        SElement html = new SElement("HTML");
        addContent(html);
        html.addContent(htmlString);
    }

    public String getID() {
        return getString("id");
    }

    public String getMimeType() {
        return getString("mimetype");
    }

    public String getDescription() {
        return getString("description");
    }

    public void setID(String id) {
        setString("id", id);
    }

    public void setMimeType(String mimeType) {
        setString("mimetype", mimeType);
    }

    public void setDescription(String desc) {
        setString("description", desc);
    }

    /**
     * Returns null when there is no "Image" child, as for table figures; otherwise it decodes that
     * child's text.
     */
    public BufferedImage getBufferedImage() {
        SElement imageElement = getChild("Image");
        if (imageElement == null) return null;
        String imgenc = imageElement.getText();
        return ImageUtil.decodeToImage(imgenc);
    }

    /**
     * Sizes the frame to the image plus 50 pixels on every side, so a 256×256 image gets a 356×356
     * frame.
     */
    void peek(BufferedImage bi, String title) {
        //displays the image in a frame

        int insetLeft = 50;
        int insetRight = insetLeft;
        int insetTop = insetLeft;
        int insetBottom = insetLeft;

        JFrame jf = new JFrame();
        jf.setTitle(title);
        jf.setSize(bi.getWidth() + insetLeft + insetRight,
                bi.getHeight() + insetTop + insetBottom);
        jf.setLayout(new FlowLayout());
        jf.getContentPane().add(new JLabel(new ImageIcon(bi)));

        jf.setVisible(true);
    }

}
