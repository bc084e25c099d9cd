/*
 * Represents a cell-ontology node in the workspace tree, keeps one phenotype query name for it,
 * and opens a controller window for it. The query name is written to and read from a CellOntology
 * child of the node's XML element, under the same keys the perspective uses. open reuses a window
 * that is already shown or builds and initialises a new controller, and caches it in fController.
 * makeFigForDrop reads that cache and the query name to build a layout figure: a title text box
 * with the query's PNG image placed beneath it.
 */
package com.zaldaza.fensaza.application.graphwindow.cellontology;

import com.zaldaza.fensaza.application.graphwindow.cellontology.view.CellOntologyPerspective;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigImage;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;

public class CellOntologyNode extends PlatformNode {
    public static final String ELEMENT_NAME = "CellOntologyNode";
    /**
     * Last controller returned by open; makeFigForDrop reuses it to find the PNG file rather than
     * always building a new controller.
     */
    private CellOntologyController fController;
    private Icon mIcon = WorkspaceIcons.cellontologyImage;
    public static final DictKey CELLONTOLOGY = new DictKey(ELEMENT_NAME);
    /**
     * Phenotype query restored by setElement and saved by getElementShallow; it stays empty until
     * a saved element supplies one, and drop figures show "(Not Calculated)" while it is empty.
     */
    private String mQueryName = "";

    public CellOntologyNode(GraphNode parent) {
        super(parent);
    }


    public CellOntologyNode(Workspace wsp) {
        super(wsp);
    }

    public CellOntologyNode(Workspace wsp, Sample samp) {
        super(wsp, samp);
    }

    /**
     * Restores a saved node: the base workspace constructor runs first, then setElement reads the
     * base state and the query name from the element.
     */
    public CellOntologyNode(Workspace wsp, SElement elem) {
        super(wsp);
        setElement(elem);
    }

    /**
     * Returns null, so this node adds no foreground figures to a layout.
     */
    @Override
    public FigList makeForegroundLayoutFigs(CoordinateTransformer xform,
                                            Editor editor, LEChartController lecc) {
        return null;
    }

    @Override
    public String findStatNodeValue(ColumnSpec col) {
        return null;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }


    @Override
    public Icon getRowIcon() {
        return mIcon;
    }

    @Override
    public CellOntologyController open(Workspace currWorkspace) {
        // An open window for this node is reused when findAndShow returns one; only otherwise is a
        // controller built, and init is called only on that new controller.
        fController = getWorkspace().getWinListMgr().findAndShow(this,
                CellOntologyController.class);
        if (fController != null)
            return fController;
        fController = new CellOntologyController(this);
        fController.init();
        return fController;
    }

    @Override
    public SElement getElementShallow() {
        // Adds one CellOntology child holding QueryName to the base element; setElement reads the
        // same child back, so both must use the same keys.
        SElement elem = super.getElementShallow();
        SElement child = new SElement(CellOntologyPerspective.CELLONTOLOGY);
        elem.addContent(child);
        child.setString(CellOntologyPerspective.QUERYNAME, mQueryName);
        return elem;
    }


    protected void setElement(SElement elem) {
        super.setElement(elem);
        // A null element, or one without a CellOntology child, leaves mQueryName at its current
        // value.
        if (elem != null) {
            SElement child = elem.getChild(CellOntologyPerspective.CELLONTOLOGY);
            if ( child != null ) {
                mQueryName = child.getString(CellOntologyPerspective.QUERYNAME);
            }
        }
    }

    /**
     * Only looks up an existing window; unlike open it never constructs a controller, so it
     * returns whatever findAndShow gives.
     */
    public CellOntologyController getController() {
        return getWorkspace().getWinListMgr().findAndShow(this, CellOntologyController.class);
    }

    public Fig makeFigForDrop(Point atPoint, Editor editor) {
        // Without a cached controller a bare one is constructed, without init, only to resolve the
        // PNG file for the query.
        CellOntologyController controller = fController;
        if ( controller == null ) {
            controller = new CellOntologyController( this );
        }
        FigGroup group = new FigGroup( editor );
        // The text box is 500 wide by 80 high at the group origin; the image is placed at y = 80,
        // directly under it.
        Rectangle area = new Rectangle( 0, 0, 500, 80 );
        FigTextBox fig = new FigTextBox(area, editor);
        fig.setPadding( 0, 0 );
        fig.setFont( FontUtil.Serif24 );
        String query = mQueryName;
        // A null or empty query shows the placeholder text, but getPNGFile below still receives
        // the raw mQueryName.
        if ( query == null || query.isEmpty() )
            query = "(Not Calculated)";
        fig.setText( "Cell Hierarchy for Phenotype\n" + query );
        fig.setLineWeight( LineWeight.NOLINE );
        fig.setFillColor( null );
        fig.setFilled( false );
        group.addFig(fig);
        File pngFile  = controller.getPNGFile( mQueryName );
        // The image is added only when the file exists. If URL conversion fails, the stack trace
        // is printed and url stays null. A null imageFig is skipped, so the group can end up
        // holding just the text box.
        if ( pngFile != null && pngFile.exists() ) {
            URL url = null;
            try {
                url = pngFile.toURI().toURL();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            FigImage imageFig = FigFactory.makeFigImage(new Point(0, 80), url, editor);
            if ( imageFig != null )
                group.addFig( imageFig );
        }

        // Children were laid out relative to 0,0; the group as a whole is then placed at the drop
        // point.
        group.setLocation( atPoint );
        return group;
    }

}
