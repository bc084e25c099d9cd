/*
 * Renders a heat map into the inherited buffered image and draws the cached image until the data
 * it depends on changes. Each parameter row becomes one horizontal band of cells. Within a band,
 * each population contributes one cell per value, colored by where the value falls between the
 * row's min and max, with a gap after each population. The image is generated on the first paint
 * or evaluation after creation, rebinding or cloning. The populations, parameter names and cell
 * size are saved to and restored from an element.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.parameters.ParameterDataRow;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.gui.color.ColorGradientGenerator;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class FigBufferedHeatMap extends FigBuffered {
    /**
     * Set once paintHeatMap finishes; cleared by bind and clone so the next paint or evaluation
     * regenerates the image.
     */
    private boolean fImageGenerated = false;
    private List<NodeReference> fPopulations = new ArrayList<NodeReference>();
    private List<String> fParamNames = new ArrayList<String>();
    private List<Color> fColors;
    private Dimension fCellDim = new Dimension(20,20);
    /**
     * Horizontal pixel gap inserted after each population's run of cells; being static, it is
     * shared by every heat map figure.
     */
    public static int gPopulationSpacing = 2;
    
    public void addNodeReference(NodeReference node) {
        fPopulations.add(node);
    }
    
    public void setNodeReference(List<NodeReference> nodes) {
        // Keeps the caller's list itself rather than a copy, so later changes made here, such as
        // those in bind, are visible to the caller.
        fPopulations = nodes;
    }
    
    public List<NodeReference> getPopulations() {
        return fPopulations;
    }
    
    public List<String> getParamNames() {
        return fParamNames;
    }
    
    public void setParamNames(List<String> paramNames) {
        fParamNames = paramNames;
    }
    
    public List<Color> getColors() {
        // Created lazily from the default gradient, so a figure with no colors set still paints.
        if (fColors == null) {
            fColors = ColorGradientGenerator.createColors();
        }
        return fColors;
    }

    
    public void setColors(List<Color> colors) {
        fColors = colors;
    }
    
    public void setCellDimension(Dimension dim) {
        fCellDim = dim;
    }

    @Override
    public String getElementName() {
        return "FigHeatMap";
    }
    
    public FigBufferedHeatMap(Editor eb, int w, int h) {
        super(eb,w,h, BufferedImage.TYPE_INT_ARGB, null);
    }
    public FigBufferedHeatMap(SElement e, Editor editor) {
        super(editor, e.getInt("width"),e.getInt("height"), BufferedImage.TYPE_INT_ARGB, null);
        setElement(e);
    }
    @Override
    public SElement getElement() {
        SElement e = super.getElement();
        e.setInt("cellWidth", fCellDim.width);
        e.setInt("cellHeight", fCellDim.height);
        for (NodeReference node : fPopulations) {
            e.addContent(node.getElement());
        }
        e.setInt("width", width);
        e.setInt("height", height);
        // The Parameters child is written only when there are parameter names; setElement treats
        // its absence as no names.
        if (fParamNames.isEmpty())
            return e;
        SElement paramsE = new SElement("Parameters");
        e.addContent(paramsE);
        for (String param : fParamNames) {
            SElement child = new SElement("Parameter");
            paramsE.addContent(child);
            child.setString("name", param);
        }
        return e;
    }
    @Override
    public void setElement(SElement root) {
        super.setElement(root);
        // Missing cell sizes fall back to the current 20x20 default.
        int w = root.getInt("cellWidth", fCellDim.width);
        int h = root.getInt("cellHeight", fCellDim.height);
        fCellDim = new Dimension(w, h);
        Workspace w1 = fParentEditor.getWorkspace();
        // Restored references are appended to whatever populations are already in the list.
        for (SElement child : (List<SElement>) (List) root.getChildren("NodeReference")) {
            fPopulations.add(new NodeReference(w1, child));
        }
        width = root.getInt("width");
        height = root.getInt("height");
        SElement paramsE = root.getChild("Parameters");
        if (paramsE == null)
            return;        
        for (SElement child : (List<SElement>) (List) paramsE.getChildren()) {
            String name = child.getString("name");
            // Names that come back empty are skipped.
            if (!name.isEmpty()) {
                fParamNames.add(name);
            }
        }
    }
    
    public void paintHeatMap(List<ParameterDataRow> paramDataRowList) {
        List<Color> colors = getColors();
        Graphics g = bufferedImage.getGraphics();
        g.setColor(Color.white);
        // The whole image is cleared to white first, so cells from an earlier, larger data set do
        // not linger.
        g.fillRect(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
        int x=0;
        int y=0;
        boolean drawGrid = false;
        for (ParameterDataRow paramRow : paramDataRowList) {
            x = 0;
            Map<String, double[]> popDataMap = paramRow.getPopDataMap();
            for (NodeReference node : fPopulations) {
                double[] popData = popDataMap.get(node.getPath());
                // Layout example: two populations with three values each, 20-pixel cells and a
                // spacing of 2 put cells at x = 0, 20, 40, then 62, 82, 102, giving a row 124
                // pixels wide.
                for (int i = 0; i < popData.length; i++) {
                    double popVal = popData[i];
                    g.setColor(ColorGradientGenerator.getStatColor(popVal, paramRow.getMin(), paramRow.getMax(), colors)); 
                    // With drawGrid left false, each cell is filled edge to edge; the grid branch
                    // would inset the fill by one pixel and outline the cell in black.
                    if (drawGrid) {
                        g.fillRect(x+1, y+1, fCellDim.width-1, fCellDim.height-1);
                        g.setColor(Color.black);
                        g.drawRect(x, y, fCellDim.width, fCellDim.height);
                    } else {
                        g.fillRect(x, y, fCellDim.width, fCellDim.height);
                    }
                        
                    x += fCellDim.width;
                }
                // The gap comes after every population, the last one included.
                x += gPopulationSpacing;
            }
            y += fCellDim.height;
        }
        fImageGenerated = true;
    }
    
    public void getDataAndPaint() {
        // Pulls the rows for the current populations and parameters from the workspace, then
        // redraws the whole image.
        List<ParameterDataRow> paramDataRowList = GeneSetUtil.getExpandedSortedParameterValues(fPopulations, fParamNames, getWorkspace());
        paintHeatMap(paramDataRowList);
    }
    
    @Override
    public void doPaint(Graphics2D g) {
        // The image is rendered once and reused on later paints until a new instance or a clone is
        // made, or bind moves the fig to another sample.
        if (!fImageGenerated) {
            getDataAndPaint();
       }
       super.doPaint(g);
    }
   
    @Override
    public void bind(Iteration iter, boolean bindly) {
        super.bind(iter, bindly);
        // Only a bind with a current sample changes anything; a null iteration or sample leaves
        // the references and the image as they are.
        Sample s = iter == null ? null : iter.getCurrentSample();
        if (s != null) {
            List<NodeReference> newRefs = new ArrayList<NodeReference>();                
            for (NodeReference node : fPopulations) {
                // Keeps each node's workspace and path but points it at the new sample.
                newRefs.add(new NodeReference(node.getWorkspace(), s, node.getPath()));
            }
            // The list is refilled in place, so anyone holding it from getPopulations sees the
            // rebound references.
            fPopulations.clear();
            fPopulations.addAll(newRefs);
            fImageGenerated = false;
        }
    }
    @Override
    protected void evalInternal(CountDownLatch latch) {
        if (!fImageGenerated) {
            getDataAndPaint();
       }
        // Counted down after the image is ready, so a caller waiting on the latch can rely on the
        // image being generated.
        if(latch != null) latch.countDown();
    }
    
    @Override
    public Fig clone() {
        FigBufferedHeatMap hmFig = (FigBufferedHeatMap)super.clone();
        // The clone gets its own blank image of the same size and type, so repainting one figure
        // never changes the other's pixels.
        hmFig.bufferedImage = new BufferedImage(width,height, bufferedImage.getType());
        // Population and parameter lists are copied so edits on the clone stay separate, while the
        // color list is shared between both figures.
        hmFig.fPopulations = new ArrayList<NodeReference>(fPopulations);
        hmFig.fParamNames = new ArrayList<String>(fParamNames);
        hmFig.fColors = fColors;
        hmFig.fImageGenerated = false;
        return hmFig;
        
    }

    @Override
    public HashSet<Sample> getSampleRefs() {
        // A set, so populations from the same sample report it once; references with no sample are
        // skipped.
        HashSet<Sample> samps = new HashSet<Sample>();
        for (NodeReference ref : fPopulations) {
            if(ref.getSample() != null)
                samps.add(ref.getSample());
        }
        return samps;
    }
}
