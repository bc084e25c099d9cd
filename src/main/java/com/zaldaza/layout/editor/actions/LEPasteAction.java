/*
 * Pastes into the layout editor from whichever source has something to offer, turning copied
 * analysis nodes, copied figs, files, text or images into figs on the canvas. doAction runs paste
 * and then closes the current undo edit, so everything one paste adds becomes a single undoable
 * step. Where nodes land comes from the right-click point stored in the layout controller, which
 * is cleared once they are placed. Content from the system clipboard goes to a fixed spot instead.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigImage;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigStyledText;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * This action handles all forms of paste
 */
public class LEPasteAction extends LEEditAction
{
    private static final long serialVersionUID = 1L;

    public LEPasteAction( ActionCommand cmd, LEditor editor ) {
        super( cmd, editor );
    }

    @Override
    public void doAction( ActionEvent ev ) {
        // paste must finish before endCurrentEdit, so the figs it adds belong to the edit closed
        // here.
        paste();
        getEditor().getUndoMgr().endCurrentEdit();
    }

    /**
     * Builds a styled text fig from the plain text, places it at loc and turns off fitting to the
     * text. It then clears the selection, adds the fig and returns it to the caller.
     */
    public FigStyledText addText( Point loc, String text ) {
        Editor editor = getEditor();
        FigStyledText fsText = FigFactory.makeFigFjmlText( editor, text );
        fsText.setLocation( loc );
        fsText.setAutoFitToText( false );
        editor.deselectAll();
        editor.addFig( fsText, true );
        return fsText;
    }

    /**
     * The sources are tried in order: the focused fig, then copied FensaZa nodes, then copied
     * layout figs, then the system clipboard. A node clipboard that is present always ends the
     * paste, even when it adds nothing.
     */
    final public void paste() {
        LayoutEditor editor = getEditor();
        // The fig with key focus gets the first chance; if it reports the action handled, nothing
        // else is pasted and no repaint is done here.
        if( editor.getKeyFocusFig() != null ) {
            // give the focusFig a chance to perform the paste
            if( editor.getFocusFig().handleActionInternally( this ) )
                return;
        }

        Object clipData = null;
        editor.deselectAll();

        Workspace workspace = editor.getWorkspace();
        LEditor lEditor = workspace.getLayoutEditor();
        // Nodes land where the user last right-clicked; with no stored point they go to (50,50).
        Point point = lEditor.getLayoutController().getRightClickPoint();
        if(point == null)
            point = new Point(50,50);
        FJCanvasPanel canvasPanel = editor.getCanvasPanel();

        //NodeList clipboard
        NodeList nodeList = new NodeList();
        // The transferable is cast to NodeTransfer, and only its list flavor is read, as SElement
        // entries that each name a source sample URI and a path within that sample.
        Transferable nodeTransferable = editor.getWorkspace().getClipboard().getFensaZaNodeClipboard();
        if(nodeTransferable != null) {
            NodeTransfer tran = (NodeTransfer) nodeTransferable;
            if( tran.isDataFlavorSupported( NodeTransfer.kListFlavor) ) {
                List<SElement> nodes = null;
                try {
                    nodes = (List<SElement>) tran.getTransferData( NodeTransfer.kListFlavor );
                    for( SElement node : nodes ) {
                        // Each entry is resolved against the live workspace, so an entry whose
                        // sample or path no longer exists is skipped rather than ending the paste.
                        String sampleUri = node.getString("sourceSampleURI");
                        String nodePath = node.getString("path");
                        Sample sample = workspace.getSampleMgr().findSample( sampleUri );
                        //do not add anything if sample has been deleted
                        if(sample == null) continue;
                        // Statistic entries need two lookups: the parent analysis node by path,
                        // then the statistic under it by its key name and id. Other entries
                        // resolve straight to the node at the path.
                        if(node.getName().equals("Statistic")) {
                            // The cast expects the statistic's path to resolve to a ParentNode. A
                            // path that is not found gives null, and the statistic is then
                            // skipped.
                            ParentNode parentNode = (ParentNode) sample.getSampleNode().findAnalysisNodeDeep( nodePath );
                            if(parentNode == null) continue;
                            StatisticNode statisticNode =
                                    parentNode.findStatNode( StatKey.find( node.getString( "name" ) ), node.getString( "id" ), 0.0, nodePath );
                            if(statisticNode != null ) nodeList.add( statisticNode );
                        }
                        else {
                            AppNode clipboardNode = sample.getSampleNode().findAnalysisNodeDeep( nodePath );
                            if(clipboardNode != null ) nodeList.add( clipboardNode );
                        }

                    }
                    // Figs are made only when at least one node resolved; the right-click point is
                    // then cleared so the next paste without a new right-click falls back to
                    // (50,50).
                    if(nodeList.size() > 0 ) {
                        lEditor.getEditor().addFigs( nodeList,point,null );
                        lEditor.getLayoutController().setRightClickPoint(null);
                    }
                } catch( UnsupportedFlavorException e1 ) {
                }
            }
            return;
        }

        // Figs copied within this editor come next; an empty list moves on to the system
        // clipboard.
        FigList figList = FigList.getClipboardFigsForEditor(editor );

        if( figList.size() > 0 ) {
            Rectangle visibleRect = canvasPanel.getDrawingPanel().getVisibleRect();
            // If the top-left of the copied figs' bounds is outside the visible part of the
            // drawing panel, the whole group shifts so that corner meets the visible area's
            // top-left, keeping relative positions. For example, bounds at (900,40) with the view
            // at (0,0) move by (-900,-40).
            Point locPt = figList.calcBounds().getLocation();
            if( !visibleRect.contains( locPt ) ) {
                Point vrLoc = visibleRect.getLocation();
                figList.translate( vrLoc.x - locPt.x, vrLoc.y - locPt.y );
            }
            // Every paste then offsets the figs 4 pixels right and down from the position worked
            // out above.
            figList.translate(4,4);
            editor.addFigs( figList, true );
        }
        else {
            // The three flavor checks below are independent, so content that offers, say, both a
            // file list and a string adds a fig for each, unless the file read fails and returns
            // first.
            Transferable contents = canvasPanel.getToolkit().getSystemClipboard().getContents( null );
            if( contents != null
                    && contents.isDataFlavorSupported( DataFlavor.javaFileListFlavor ) ) {

                URL url;
                try
                {
                    clipData = contents.getTransferData(DataFlavor.javaFileListFlavor );
                    // Only the first file is used. An empty list or any other failure lands in the
                    // catch, which plays the failure sound and ends the paste before the text and
                    // image checks and the repaint.
                    File file = ((List<File>) clipData).get(0) ;
                    url = file.toURL();
                }
                catch( Exception e )
                {
                	SoundUtil.failure();
                	return;
                }

                // The file is added as an image at the fixed point (30,50), not at the right-click
                // point.
                fLEditor.getWorkspace().getLayoutEditor().addImageUrl(new Point(30,50),url);


            }
            if( contents != null
                    && contents.isDataFlavorSupported( DataFlavor.stringFlavor ) ) {
                String s = "";
                try {
                    // If reading the text fails, a text fig holding "ERROR " plus the exception's
                    // string is still added, so the failure shows on the canvas.
                    s = (String)contents.getTransferData( DataFlavor.stringFlavor );
                } catch( Exception e1 ) {
                    s = "ERROR " + e1;
                }
                addText( new Point(30, 50), s );
            }
            if( contents != null
                    && contents.isDataFlavorSupported( DataFlavor.imageFlavor ) ) {
                Image img = null;
                try {
                    // A failed read only logs a stack trace; img stays null and no fig is made.
                    img = (Image) contents.getTransferData( DataFlavor.imageFlavor );
                } catch( Exception e1 ) {
                    Debug.printStack( "Pasting Image" );
                }
                if( img != null ) {
                    // The fig takes the image's own width and height, with canvasPanel as the
                    // ImageObserver; for an image not yet loaded these calls return -1.
                    FigImage fig = new FigImage( 30, 50, img.getWidth(canvasPanel ),
                        img.getHeight(canvasPanel ),
                        null, img, editor );
                    editor.addFig( fig, true );
                }
            }
        }
        // The drawing size is recomputed after the additions, then the panel is redrawn.
        canvasPanel.updateDrawingSize();
        canvasPanel.repaint();
    }

    @Override
    public boolean isActive() {
        // Paste is enabled only while the canvas panel holds keyboard focus.
        return getEditor().getCanvasPanel().isFocusOwner();
    }
}
