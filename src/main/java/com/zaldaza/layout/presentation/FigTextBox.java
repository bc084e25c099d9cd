/*
 * A figure whose content is a Swing text pane kept off screen in a private Container and painted
 * onto the figure's graphics at its painting bounds. init builds the pane, makes it read-only and
 * transparent, and attaches a DocHandler; once enabled, the handler enforces size constraints and
 * repaints after each insert or removal. doSetText loads text with the handler switched off, so
 * loading does not trigger it. Changing the content type moves the handler onto the pane's new
 * document whenever the pane replaces it. Copy, cut and paste go to the pane only while the figure
 * is editing internally.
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
import com.zaldaza.lib.gui.text.StyledTextComponent.StyleChangeEvent;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

public class FigTextBox extends FigBaseText
		implements StyledTextComponent
{
	public static final String ELEMENT_NAME = "SimpleText"; //$NON-NLS-1$
	public static final int DEFAULT_PADDING = 5;

	public static final String DEFAULT_CONTENT_TYPE = "text/plain";
	private FJTextPane textPane;
	private DocHandler docHandler;
	private int caretBlinkRate;
	private Runnable sizeEnforcer;
	private Container container;

	/**
	 * Returned by getDefaultContentType; only setContentType replaces it.
	 */
	String fContentType = DEFAULT_CONTENT_TYPE;

	public FigTextBox(SElement e, Editor parent)
	{
		super(e, parent);
} // constructor

public FigTextBox(Rectangle r, Editor parent)
{
    super(r, parent);
} // constructor

protected FigTextBox(Rectangle r, Editor parent,
                     String elementName, String contentType)
{
    super(r, parent);
    setContentType(contentType);
}

@Override
protected void init(Editor parent)
{
    super.init(parent);
    textPane = makeTextPane();

    textPane.setEditable(false);
    textPane.setOpaque(false);

    // With no caret the blink rate stays 0.
    if(textPane.getCaret() != null)
    {
	caretBlinkRate = textPane.getCaret().getBlinkRate();	
    }
    // The pane never sits in a visible window, so it is given a parent Container and told it was
    // added; paintContent draws it instead.
    container = new Container();
    container.add(textPane);
    textPane.addNotify();

    // The handler is attached before it is enabled, so the first enabled change already reaches
    // docChanged.
    textPane.getDocument().addDocumentListener(getDocumentListener());
    getDocumentListener().setEnabled(true);   

} // init

@Override
public String getElementName()
{
	return ELEMENT_NAME;
} // getElementName


protected String getDefaultContentType()
{
	return fContentType;
}


public void setContentType(String contentType)
{
	fContentType = contentType;

	// textPane must exist here, so this needs init to have run. Setting a new content type can
	// make the pane install a fresh document. When that happens, the handler is moved off the old
	// one so docChanged keeps firing.
	Document oldDoc = textPane.getDocument();
	textPane.setContentType(fContentType);
	if(textPane.getDocument() != oldDoc)
	{
		oldDoc.removeDocumentListener(getDocumentListener());
		textPane.getDocument().addDocumentListener(getDocumentListener());
	}
}

@Override
public Fig clone()
{
	// The copy is rebuilt from this figure's element and editor and then passed through
	// notifyCloned.
	return new FigTextBox(getElement(), getParentEditor()).notifyCloned();
}

protected int getCaretBlinkRate()
{
	return caretBlinkRate;
} // getCaretBlinkRate

public Document getDocument()
{
	return textPane.getDocument();
}

public StyledDocument getStyledDocument()
{
    return textPane.getStyledDocument();
}


@Override
public String getText()
{
	return textPane.getText();
} // getText

@Override
public void doSetText(String newText)
{
	toggleDocListener(false);  // make sure the document listener isn't notifying text editors immediately when we change the document
	try
	{
		textPane.setText(newText);
	} catch (Throwable e)
	{
		Log.error("Error setting text figure contents: " + Log.stackTrace(e));
		return;
	} finally
	{
		toggleDocListener(true);
	}
} // doSetText

public void toggleDocListener(boolean en)
{
	getDocumentListener().setEnabled(en);
} // toggleDocListener


public boolean isEditingText()
{
	return isEditingInternally();
} // isEditingText


@Override
public boolean canEditInternally()
{
	return false;
}

@Override
public boolean handleActionInternally(FJAction action)
{
	// Returning false means the action was not consumed here. Outside internal editing nothing is
	// consumed.
	if(!isEditingInternally())
	{
		return false;
	} else
	// check here for actions supported during editing mode, such as copy, paste, etc
	{
		if(action instanceof LECopyAction)
		{
			textPane.copy();
			return true;
		} else if(action instanceof LEPasteAction)
		{
			textPane.paste();
			return true;
		} else if(action instanceof LECutAction)
		{
			textPane.cut();
			return true;
		}
		return false;
	}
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

public void addTextStyleListener(FJEventListener<StyleChangeEvent> listener)
{
	textPane.addTextStyleListener(listener);
} // addTextStyleListener


public void removeTextStyleListener(FJEventListener<StyleChangeEvent> listener)
{
	textPane.removeTextStyleListener(listener);
} // removeTextStyleListener


public void fireTextStyleUpdate()
{
	// The current attribute sets are refreshed first, so listeners see the style at the pane's
	// present position.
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
	// Created once and reused, so the add and remove calls in init and setContentType act on the
	// same listener.
	if(docHandler == null)
	{
		docHandler = new DocHandler();
	}
	return docHandler;
}

@Override
protected void doApplyTextCommand(StyledTextCommand command)
{
	// The command applies to the whole text. Moving the caret to 0 afterwards drops the selection
	// that selectAll made.
	textPane.selectAll();
	textPane.applyTextCommand(command);
	textPane.setCaretPosition(0);
}

protected class DocHandler implements DocumentListener
{
	/**
	 * Starts off; init turns it on after attaching it.
	 */
	private boolean enabled = false;

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void insertUpdate(DocumentEvent event)
	{
		docChanged();
	}

	public void removeUpdate(DocumentEvent event)
	{
		docChanged();
	}

	/**
	 * Attribute-only changes do not resize or repaint the figure.
	 */
	public void changedUpdate(DocumentEvent event)
	{
	}

	public void docChanged()
	{
		if(!enabled)
		{
			return;
		}
		// Size constraints are enforced on every enabled change, even while editing; only the
		// repaint is skipped then.
		FigTextBox.this.enforceSizeConstraints();

		if(!isEditingText())		// don't repaint while the figure is being edited
			FigTextBox.this.repaint();
	}
}

@Override
protected void sizeToFitText()
{
	super.sizeToFitText();
}

@Override
public void enforceMinimumSize(Dimension newSize)
{
	super.enforceMinimumSize(newSize);
}

@Override
public Dimension getContentSize()
{
	Dimension rval = new Dimension();

	// figure out how big we want the text box to be
	try
	{

		// The pane gets a very large area before measuring, so the size last set by paintContent
		// does not limit the preferred size. If measuring throws, a zero dimension is returned.
		textPane.setSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

		rval.setSize(textPane.getPreferredSize());
	} catch (Exception e)
	{
		Log.warn("error in FigTextBox::getContentSize()");
	}
	return rval;


}

public void paintContent(Graphics2D graphics, Rectangle usePaintingBounds)
{
    AffineTransform priorTransform = graphics.getTransform();
    // The pane paints from its own origin, so the graphics are moved to the bounds' corner and
    // restored afterwards.
    graphics.translate(usePaintingBounds.x,usePaintingBounds.y);
    textPane.setSize(usePaintingBounds.getSize());
    textPane.paint(graphics);
    graphics.setTransform(priorTransform);
}
} // class FigTextBox
