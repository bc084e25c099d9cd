/*
 * Presents a text figure whose content lives in an FJTextPane that is never placed on screen. init
 * builds the read-only, transparent pane, parks it in a detached Container and registers a
 * DocHandler on its document. Inserts and removals reach docChanged, which enforces size
 * constraints and repaints, but doSetText switches that listener off so programmatic text
 * replacement skips both. Measuring and drawing go through the same pane: getContentSize stretches
 * it before reading its preferred size, and paintContent resizes it to the figure bounds before
 * painting. Every method that touches textPane relies on init having run first.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.actions.LECopyAction;
import com.zaldaza.layout.editor.actions.LECutAction;
import com.zaldaza.layout.editor.actions.LEPasteAction;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.StyledTextComponent;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

public class FigTextBox extends FigBaseText implements StyledTextComponent
{
    public static final String ELEMENT_NAME = "SimpleText";
    public static final int DEFAULT_PADDING = 5;
    public static final String DEFAULT_CONTENT_TYPE = "text/plain";

    private FJTextPane textPane;
    private DocHandler docHandler;
    /**
     * Copied from the pane's caret during init; stays 0 when the pane has no caret.
     */
    private int caretBlinkRate;
    private Runnable sizeEnforcer;
    private Container container;
    /**
     * Returned by getDefaultContentType; setContentType also pushes the new value to the pane, so
     * the pane must already exist.
     */
    String fContentType = DEFAULT_CONTENT_TYPE;

    public FigTextBox(SElement textBoxElement, Editor parentEditor)
    {
        super(textBoxElement, parentEditor);
    }

    public FigTextBox(Rectangle bounds, Editor parentEditor)
    {
        super(bounds, parentEditor);
    }

    protected FigTextBox(Rectangle bounds, Editor parentEditor, String contentString, String contentType)
    {
        super(bounds, parentEditor);
    }

    protected void init(Editor editor)
    {
        // The superclass is initialised before the pane is built, so anything it sets up is in
        // place before this figure's own state.
        super.init(editor);

        textPane = makeTextPane();
        textPane.setEditable(false);
        textPane.setOpaque(false);
        if (textPane.getCaret() != null)
            caretBlinkRate = textPane.getCaret().getBlinkRate();

        // the text pane is parented to an off-screen container so it can lay out and paint
        container = new Container();
        container.add(textPane);
        // Calling addNotify directly makes the pane displayable even though its container is never
        // added to a window, which is what lets it lay out and paint off-screen.
        textPane.addNotify();

        // DocHandler starts disabled, so no document event reaches docChanged until it is enabled
        // on the next line.
        textPane.getDocument().addDocumentListener(getDocumentListener());
        getDocumentListener().setEnabled(true);
    }

    public String getElementName()
    {
        return ELEMENT_NAME;
    }

    protected String getDefaultContentType()
    {
        return fContentType;
    }

    public void setContentType(String contentType)
    {
        fContentType = contentType;
        textPane.setContentType(fContentType);
    }

    public Fig clone()
    {
        // The copy is rebuilt from this figure's element, so it carries only what getElement
        // records, not the live pane state.
        return new FigTextBox(getElement(), getParentEditor()).notifyCloned();
    }

    protected int getCaretBlinkRate()
    {
        return caretBlinkRate;
    }

    public Document getDocument()
    {
        return textPane.getDocument();
    }

    public StyledDocument getStyledDocument()
    {
        return textPane.getStyledDocument();
    }

    public String getText()
    {
        return textPane.getText();
    }

    public void doSetText(String text)
    {
        // Disabling the listener keeps setText's remove and insert events from driving size
        // enforcement and repaint.
        toggleDocListener(false);
        try
        {
            textPane.setText(text);
        }
        catch (Throwable t)
        {
            // Any Throwable is logged and swallowed, so callers never see a failure here.
            Log.error("Error setting text figure contents: " + Log.stackTrace(t));
        }
        finally
        {
            // Runs even when setText fails; the listener always ends up enabled, whatever its
            // state was before the call.
            toggleDocListener(true);
        }
    }

    public void toggleDocListener(boolean enable)
    {
        getDocumentListener().setEnabled(enable);
    }

    public boolean isEditingText()
    {
        return isEditingInternally();
    }

    public boolean canEditInternally()
    {
        return false;
    }

    public boolean handleActionInternally(FJAction action)
    {
        // Copy, paste and cut go to the pane's clipboard operations only while editing internally;
        // otherwise, and for any other action, false is returned so the caller handles the action.
        if (!isEditingInternally())
            return false;
        if (action instanceof LECopyAction)
        {
            textPane.copy();
            return true;
        }
        else if (action instanceof LEPasteAction)
        {
            textPane.paste();
            return true;
        }
        else if (action instanceof LECutAction)
        {
            textPane.cut();
            return true;
        }

        return false;
    }

    protected JComponent getTextPane()
    {
        return textPane;
    }

    public FJTextPane makeTextPane()
    {
        return new FJTextPane();
    }

    protected ActionListener makeCaretChangeListener()
    {
        return new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            }
        };
    }

    public void addTextStyleListener(FJEventListener<StyledTextComponent.StyleChangeEvent> l)
    {
        textPane.addTextStyleListener(l);
    }

    public void removeTextStyleListener(FJEventListener<StyledTextComponent.StyleChangeEvent> l)
    {
        textPane.removeTextStyleListener(l);
    }

    public void fireTextStyleUpdate()
    {
        // Current attribute sets are refreshed before listeners are notified, so they read the
        // styles at the caret as they are now.
        textPane.updateCurrentAttributeSets(false);
        textPane.fireTextStyleUpdate();
    }

    public boolean selectAll()
    {
        textPane.selectAll();
        return true;
    }

    public DocHandler getDocumentListener()
    {
        // Created lazily and reused, so init, toggleDocListener and doSetText all switch the same
        // instance.
        if (docHandler == null)
            docHandler = new DocHandler();
        return docHandler;
    }

    protected void doApplyTextCommand(StyledTextCommand command)
    {
        // Selecting everything first makes the command apply to the whole text; the caret is then
        // returned to the start.
        textPane.selectAll();
        textPane.applyTextCommand(command);
        textPane.setCaretPosition(0);
    }

    protected void sizeToFitText()
    {
        super.sizeToFitText();
    }

    public void enforceMinimumSize(Dimension requestedMinimumSize)
    {
        super.enforceMinimumSize(requestedMinimumSize);
    }

    public Dimension getContentSize()
    {
        Dimension result = new Dimension();
        try
        {
            // The pane is stretched to Short.MAX_VALUE (32767) in both directions so its current
            // size does not limit layout; its preferred size then gives the text's natural extent.
            // On an exception the result stays 0 by 0.
            textPane.setSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
            Dimension psize = textPane.getPreferredSize();
            result.setSize(psize);
        }
        catch (Exception e)
        {
            Log.warn("error in FigTextBox::getContentSize()");
        }
        return result;
    }

    public void paintContent(Graphics2D g2d, Rectangle bounds)
    {
        // The translation is applied to g2d and left in place after return; the pane then paints
        // at the origin, sized exactly to bounds.
        g2d.translate(bounds.x, bounds.y);
        textPane.setSize(bounds.getSize());
        textPane.paint(g2d);
    }

    /**
     * Only inserts and removals count as changes; attribute-only changes in changedUpdate are
     * ignored.
     */
    protected class DocHandler implements DocumentListener
    {
        private boolean enabled = false;

        public void setEnabled(boolean e)
        {
            enabled = e;
        }

        public void insertUpdate(DocumentEvent e)
        {
            docChanged();
        }

        public void removeUpdate(DocumentEvent e)
        {
            docChanged();
        }

        public void changedUpdate(DocumentEvent e)
        {
        }

        public void docChanged()
        {
            if (!enabled)
                return;

            // While the listener is enabled, each insertion or removal re-applies the size
            // constraints; a repaint is requested only when isEditingText reports false.
            enforceSizeConstraints();
            if (!isEditingText())
                repaint();
        }
    }
}
