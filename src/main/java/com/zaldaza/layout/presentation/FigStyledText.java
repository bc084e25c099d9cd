/*
 * A canvas figure that wraps an editable HTML text pane whose content can hold inline FJML
 * elements such as statistics, equations, annotations and sample keywords. Mouse, key and
 * typed-text input reaches the pane only while the figure is editing internally. Every undoable
 * document edit made during one editing session is gathered into one compound undo step, which is
 * closed when editing ends, when a text command is applied, or on undo. Leaving edit mode turns
 * any typed {{...}} text into FJML tags. Right-click popups record a model offset that the menu
 * handlers use as their insertion point.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.dialog.FJMLEditorDialog;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.dialogs.KeywordSelectPanel;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.collections.MapUtil;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.gui.text.FakeCaret;
import com.zaldaza.lib.gui.text.FancyCaret;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.TextInputHandler;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.UrlUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class FigStyledText extends FigTextBox implements MouseListener, TextInputHandler {
  // static variable *******************************************************
  public static final String ELEMENT_NAME = "StyledText";
  /**
   * Returned by getDefaultContentType; init casts the pane's styled document to HTMLDocument.
   */
  public static final String DEFAULT_CONTENT_TYPE = "text/html";

  public static final DictKey TEXT = new DictKey("fj.string.text");

  // instance variables ****************************************************
  private FJTextPane textPane;
  /**
   * Taken from the editor in init; while it is null, isUndoEnabled is false and document edits are
   * not grouped.
   */
  private UndoManager undoMgr;

  private ActionListener actionHandler = new ActionHandler();
  private ActionListener addAnnoActionHandler = new AddAnnotationActionHandler();
  private AddKeywordActionHandler addKwActionHandler = new AddKeywordActionHandler();

  private HTMLDocument doc;
  private FancyCaret caret;

  /**
   * Node-list flavors that getAcceptedDropFlavors reports, so node drags can target this figure.
   */
  private static final DataFlavor[] acceptedDropFlavors = NodeTransfer.kFigListFlavorArray;

  /**
   * The open undo group, guarded by editLock. Null means the next document edit starts a new
   * group. It is closed and cleared by setEditingInternally(false), doApplyTextCommand and
   * CompoundTextEdit.undo.
   */
  CompoundTextEdit compoundEdit = null;
  private final Object editLock = new Object();

  /**
   * Model offset recorded by buildPopup, used by the embed, annotation and keyword handlers as
   * their insertion point; it stays -1 until a popup has been built.
   */
  private int lastRtClickPos = -1;

  public static DictKey INSERT_KEYWORD = new DictKey("le.fig.styledtext.addkeyword");
  private FJCheckBoxMenuItem menuFitToText = new FJCheckBoxMenuItem(new DictKey("le.fig.styledtext.sizetofit"));
  private FJMenuItem menuEmbedFJML = new FJMenuItem(new DictKey("le.fig.styledtext.insertfjml"));
  private FJMenuItem menuToEquation = new FJMenuItem(new DictKey("le.fig.styledtext.toequation"));
  private FJMenu menuAddAnnotation;

  // menu items
  private JMenuItem[] allMenuItems;

  // constructors **********************************************************

  public FigStyledText(SElement element, Editor editor) {
    // Starts from an empty rectangle; the element is applied at the end, after the menus exist.
    super(new Rectangle(), editor);

    menuFitToText.addActionListener(actionHandler);
    menuEmbedFJML.addActionListener(actionHandler);
    menuToEquation.addActionListener(actionHandler);

    menuAddAnnotation = new FJMenu(new DictKey("le.fig.styledtext.addanno"));
    // Each supported annotation becomes a menu item whose action command is the annotation key,
    // which AddAnnotationActionHandler turns back into an Annotation.
    for (Annotation doc : getSupportedAnnotations()) {
      FJMenuItem mi = new FJMenuItem(doc.getPresentationString());
      mi.setActionCommand(doc.getKey());
      mi.addActionListener(addAnnoActionHandler);
      menuAddAnnotation.add(mi);
    }

    allMenuItems = new JMenuItem[]{menuAddAnnotation, menuFitToText, menuEmbedFJML, menuToEquation};

    setElement(element);
  }

  public FigStyledText(Rectangle bounds, Editor editor) {
    super(bounds, editor);
    menuFitToText.addActionListener(actionHandler);
    menuEmbedFJML.addActionListener(actionHandler);
    menuToEquation.addActionListener(actionHandler);

    menuAddAnnotation = new FJMenu(new DictKey("le.fig.styledtext.addanno"));
    for (Annotation doc : getSupportedAnnotations()) {
      FJMenuItem mi = new FJMenuItem(doc.getPresentationString());
      mi.setActionCommand(doc.getKey());
      mi.addActionListener(addAnnoActionHandler);
      menuAddAnnotation.add(mi);
    }

    allMenuItems = new JMenuItem[]{menuAddAnnotation, menuFitToText, menuEmbedFJML, menuToEquation};

    // use stylesheet to get default styles
    TextTraits tt = (TextTraits) getPrefs().get((BaseDescriptor) FJPrefsFJML.Stylesheet.parsedText);
    // Seeds the pane with the stylesheet's font and then its colour, so a newly drawn figure
    // starts in the default style; the element constructor skips this and keeps the styling
    // carried by the stored text.
    textPane.applyTextCommand(new StyledTextCommand(57344, tt.getFont()));
    textPane.applyTextCommand(new StyledTextCommand(65536, tt.getColor()));
  }

  @Override
  protected void init(Editor editor) {
    super.init(editor);
    // The pane, document and undo manager are cached here, and every other method relies on them.
    textPane = (FJTextPane) getTextPane();
    textPane.enableFJML(this.getParentEditor().getWorkspace(), this);
    doc = (HTMLDocument) (textPane.getStyledDocument());
    undoMgr = editor.getUndoMgr();
    // Routes every undoable document edit into the compound undo group.
    doc.addUndoableEditListener(new DocEditListener());
    doc.addDocumentListener(getDocumentListener());
    setAutoMinimumSize(true);
  }

  // public methods ********************************************************
  @Override
  public void setElement(SElement element) {
    // A null element leaves the figure unchanged.
    if (element == null) {
      return;
    }
    super.setElement(element);
    String parsedText = element.getAttribute("text");
    if (parsedText != null) {
      // The text attribute holds XML-escaped FJML, which is unescaped and then converted to HTML
      // for the pane.
      String unesc = ParseUtil.unescapeXmlText(parsedText);

      setText(FJTextPane.fjmlToHtml(unesc + ""));
      setAutoMinimumSize(true);
    }
  }

  @Override
  public String getElementName() {
    return ELEMENT_NAME;
  }

  @Override
  protected String getDefaultContentType() {
    return DEFAULT_CONTENT_TYPE;
  }

  public boolean isUndoEnabled() {
    // Undo tracking only works once init has obtained a manager from the editor.
    return undoMgr != null;
  }

  @Override
  public Fig clone() {
    // The copy is rebuilt from the serialized element, so it goes through setElement like a loaded
    // figure.
    return new FigStyledText(getElement(), getParentEditor()).notifyCloned();
  }

  @Override
  public boolean canEditInternally() {
    return !isContentLocked();
  }

  @Override
  public void lockContent(boolean lock) {
    super.lockContent(lock);
    // Locking or unlocking always leaves edit mode, which runs the close-out in
    // setEditingInternally if the state actually changed.
    setEditingInternally(false);
  }

  // Gets and Sets *********************************************************
  public boolean wantsKeys() {
    return true;
  }

  @Override
  public boolean wantsDrop(AppNode node) {
    // Only statistic and population nodes are accepted; dropNode inserts text only for a
    // StatisticNode, so a population drop just moves the caret and refreshes the size.
    return node instanceof StatisticNode || node instanceof PopNode;
  }

  @Override
  public Cursor getCursor() {
    return Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
  }

  protected Caret getCaret() {
    if (caret == null) {
      // Created once and reused; it blinks at getCaretBlinkRate and repaints through
      // makeCaretChangeListener.
      caret = new FancyCaret(getCaretBlinkRate(), makeCaretChangeListener());
    }
    return caret;
  }

  // package-private & private methods *************************************
  private void privateEvalInternal(CountDownLatch countDownLatch) {
    // On cancellation the latch is still counted down, so a waiting caller is not left blocked; a
    // null latch is allowed.
    if (SApplication.isCancelled()) {
      if (countDownLatch != null) {
        countDownLatch.countDown();
      }
      return;
    }

    // refresh the text drawing and size before evaluating
    try {
      // Failures in this refresh are swallowed so that evaluation still proceeds.
      textPane.updateUI();
      enforceSizeConstraints();
    } catch (Exception e) {
    }

    super.evalInternal(countDownLatch);
  }

  @Override
  public void evalInternal(final CountDownLatch countDownLatch) {
    // Evaluation always goes to the event thread, because privateEvalInternal touches Swing
    // components.
    SwingUtil.invokeLaterOnEDT(new Runnable() {
      @Override
      public void run() {
        privateEvalInternal(countDownLatch);
      }
    });
  }

  @Override
  public void bind(Iteration iteration, boolean rebind) {
    super.bind(iteration, rebind);
    // Only an enabled iteration with a rebind request is handled. The document listener is off
    // during the rebind so it is not seen as a content change, and the finally block restores it
    // even if the rebind throws.
    if (rebind && isIterationEnabled()) {
      // rebind sample stats
      toggleDocListener(false);
      try {
        textPane.rebindSampleRefs(this.getParentEditor().getWorkspace(), iteration);
      } finally {
        toggleDocListener(true);
      }
    }
  }

  @Override
  public HashSet<Sample> getSampleRefs() {
    // Sample references are gathered from the FJML in the pane; sampleChanged compares against
    // this set.
    return textPane.getSampleRefs();
  }

  @Override
  public boolean setEditingInternally(boolean editing) {
    // All work below runs only when the superclass reports a real change of state.
    boolean changed = super.setEditingInternally(editing);
    if (changed) {
      Caret caret = getCaret();
      textPane.setHighlightFJML(editing);
      textPane.setEditable(editing);
      if (editing) {
        // Entering edit mode installs the real caret, highlights FJML, shows the text properties
        // and takes focus.
        textPane.setCaret(caret);
        caret.setVisible(true);
        caret.setSelectionVisible(true);
        textPane.updateUI();
        getParentEditor().showUserProperties(TEXT);
        getParentEditor().setFocusFig(this, true);
      } else {
        // Leaving edit mode clears the selection and puts back the fake caret. It then converts
        // {{...}} text, and only after that closes the undo group, so the conversion edits join
        // the session's undo step.
        textPane.select(0, 0);
        textPane.setCaret(new FakeCaret());
        findAndConvertEquationsToFJML();
        if (isUndoEnabled()) {
          synchronized (editLock) {
            if (compoundEdit != null) {
              compoundEdit.end();
            }
            compoundEdit = null;
          }
        }
      }
      repaint();
    }

    return changed;
  }

  @Override
  public void completeCreation(MouseEvent evt) {
    super.completeCreation(evt);
    // A newly created figure starts in edit mode, so the user can type at once.
    setEditingInternally(true);
  }

  /*
  *  A double click on an FJML element opens it in the FJML editor
  */
  @Override
  public void mouseClicked(MouseEvent mie) {
    super.mouseClicked(mie);

    if (mie.getClickCount() == 2) {
      // user double clicked inside child text editor, so normally a
      // word selection would occur.  Test for a FJML mathematical text element
      // and don't let that happen if that is what they hit
      Point pt = getTranslatedPoint(mie.getPoint());
      int offset = textPane.viewToModel(pt);
      Element elem = doc.getCharacterElement(offset);

      // A click just past an FJML element maps to the next character, so the previous one is
      // tested too; for example, with an element at offset 4 and a click mapping to 5, offset
      // becomes 4.
      if (!FJTextPane.isFjmlElement(elem)) {
        elem = doc.getCharacterElement(--offset);
      }

      if (FJTextPane.isFjmlElement(elem)) {
        // The element is selected from offset to its end before the dialog opens.
        textPane.setSelectionStart(offset);
        textPane.setSelectionEnd(elem.getEndOffset());
        editFjmlElement(elem);
        // Consuming the event stops the pane's word selection and skips the forwarding below.
        mie.consume();
      }
    }

    if (!mie.isConsumed()) {
      dispatchEvent(mie);
    }
  }

  public void insertFJML(int offset, String fjml) {
    // The document listener is off during the insertion; errors are printed, and the finally block
    // always restores the listener.
    toggleDocListener(false);
    try {
      textPane.insertFJML(offset, fjml);
    } catch (IOException e) {
      e.printStackTrace();
    } catch (BadLocationException e) {
      e.printStackTrace();
    } finally {
      toggleDocListener(true);
    }
  }

  protected void editFjmlElement(Element elem) {
    // The VALUE attribute holds URL-encoded FJML; a missing value is treated as empty.
    String encodedFJML = (String) elem.getAttributes().getAttribute(HTML.Attribute.VALUE);
    String fjml = encodedFJML == null ? "" : UrlUtil.urlDecode(encodedFJML);
    JFrame frame = SwingUtil.findJFrame(getParentEditor().getAwtComponent());

    // The result is read right after setVisible returns.
    FJMLEditorDialog dialog = new FJMLEditorDialog(this.getParentEditor().getWorkspace(), frame, fjml, getPopNode(), true);
    SDialogs.centerDialog(dialog);
    dialog.setVisible(true);

    if (!dialog.isCancelled()) {
      fjml = dialog.getFJML().trim();
      // Empty FJML becomes a single space so setOuterHTML still receives content; that one
      // placeholder character is then removed, which deletes the element.
      String stat = fjml.isEmpty() ? " " : FJTextPane.fjmlToHtml(fjml, false);

      try {
        int offset = elem.getStartOffset();
        // The element's style is captured before replacement and reapplied to the one-character
        // element at the same offset, so the edited element keeps its surrounding style.
        MutableAttributeSet ats = FJTextPane.cleanStyleAttributeSet(elem.getAttributes());
        doc.setOuterHTML(elem, stat);
        if (!fjml.isEmpty()) {
          doc.setCharacterAttributes(offset, 1, ats, false);
        } else {
          doc.remove(offset, 1);
        }
        enforceSizeConstraints();
      } catch (Exception e) {
        Debug.println("Error editing statistic in text fig");
        e.printStackTrace();
      }
    }
  }

  @Override
  public void mouseDragged(MouseEvent mie) {
    super.mouseDragged(mie);
    dispatchEvent(mie);
  }

  @Override
  public void mousePressed(MouseEvent mie) {
    super.mousePressed(mie);
    dispatchEvent(mie);
  }

  @Override
  public void mouseReleased(MouseEvent mie) {
    super.mouseReleased(mie);
    dispatchEvent(mie);
  }

  @Override
  public void mouseEntered(MouseEvent mie) {
    super.mouseEntered(mie);
    dispatchEvent(mie);
  }

  @Override
  public void mouseExited(MouseEvent mie) {
    super.mouseExited(mie);
    dispatchEvent(mie);
  }

  @Override
  public void mouseMoved(MouseEvent mie) {
    super.mouseMoved(mie);
    dispatchEvent(mie);
  }

  /**
   * Ignored unless editing. Events are translated into pane coordinates, and consumption by the
   * pane is copied back to the original event.
   */
  public void dispatchEvent(MouseEvent mie) {
    if (!isEditingInternally()) {
      return;
    }

    MouseEvent adjusted = SwingUtil.getForLocation(mie, getTranslatedPoint(mie.getPoint()), textPane);

    textPane.dispatchEvent(adjusted);

    if (adjusted.isConsumed()) {
      mie.consume();
    }
    repaint();
  }

  @Override
  public void dispatchKeyEvent(KeyEvent evt) {
    if (!isEditingInternally()) {
      return;
    }

    // The key event is retargeted so the pane treats it as its own.
    evt.setSource(textPane);
    textPane.dispatchEvent(evt);
    repaint();
  }

  // TextInputHandler methods **********************************************

  public void newInputText(Object target, String text) {
    // Typed text is dropped unless the figure is editing.
    if (!isEditingInternally()) {
      return;
    }
    // insert text at this position
    textPane.insertText(text);
    repaint();
  }

  public void setCaretPosition(int position) {
    textPane.setCaretPosition(position);
  }

  @Override
  protected ActionListener makeCaretChangeListener() {
    return new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Caret blinks repaint only while text is being edited.
        if (isEditingText()) {
          repaint();
        }
      }
    };
  }

  public void applyTextCommand(int command) {
    applyTextCommand(new StyledTextCommand(command));
  }

  /**
   * Applying a command closes the open undo group first, so the command and later typing are
   * separate undo steps. When the figure is not being edited, the command covers the whole text
   * through selectAll, and the caret is then reset to 0.
   */
  public void doApplyTextCommand(StyledTextCommand command) {
    if (isUndoEnabled()) {
      // close out current compound edit
      synchronized (editLock) {
        if (compoundEdit != null) {
          compoundEdit.end();
          compoundEdit = null;
        }
      }
    }

    if (!isEditingInternally()) {
      textPane.selectAll();
    }
    textPane.applyTextCommand(command);
    if (!isEditingInternally()) {
      textPane.setCaretPosition(0);
    }
  }

  // Fig drag interface ***************************************************
  @Override
  public DataFlavor[] getAcceptedDropFlavors() {
    return acceptedDropFlavors;
  }

  @Override
  public void dragEnter(Point p, DropTargetDragEvent e) {
    super.dragEnter(p, e);
    // The real caret is shown only for the length of the drag.
    if (!isEditingInternally()) {
      // showing the caret when not active is a visual cue that text can be dropped here
      textPane.setCaret(getCaret());
    }
    repaint();
  }

  @Override
  public void dragExit(DropTargetEvent e) {
    super.dragExit();
    if (!isEditingInternally()) {
      // Puts back the fake caret that dragEnter replaced, unless the figure is in edit mode.
      textPane.setCaret(new FakeCaret());
    }
    repaint();
  }

  // drag over may be tracking the mouse to show the caret marking the drop point
  @Override
  public void dragOver(Point p, DropTargetDragEvent e) {
    super.dragOver(p, e);
    Point textPt = getTranslatedPoint(p);
    // mimic the cursor movement of a real click
    int offset = textPane.viewToModel(textPt);
    textPane.setCaretPosition(offset);
    repaint();
  }

  @Override
  public void dropNodes(NodeList list, Point p, DropTargetDropEvent evt) {
    // The offset is computed once and the nodes are inserted in reverse at that same offset, which
    // keeps list order in the text. For nodes A, B at offset 10, B goes in at 10, then A at 10
    // pushes B right, giving A B. Each node is marked for deletion and removed from the list.
    int pos = textPane.viewToModel(getTranslatedPoint(p));
    for (int i = list.size() - 1; i >= 0; i--) {
      dropNode(list.get(i), pos, p, evt);
      list.get(i).markForDeletion();
      list.remove(i);
    }
    setEditingInternally(true);
  }

  @Override
  public void dropNode(AppNode node, Point p, DropTargetDropEvent evt) {
    int pos = textPane.viewToModel(getTranslatedPoint(p));
    dropNode(node, pos, p, evt);
  }

  private void dropNode(AppNode node, int pos, Point p, DropTargetDropEvent evt) {
    if (node == null) {
      return;
    }

    textPane.setCaretPosition(pos);
    // drop stat here
    if (node instanceof StatisticNode) {
      // The preference chooses between the full keyword description and the short form, and a
      // replace-on-drop modifier flips that choice. The full form goes through insertFJML, the
      // short form through insertFJMLTag.
      boolean keywords = (Boolean) getPrefs().get((BaseDescriptor) FJPrefsFJML.Layouts.fullStatDescription);
      // check for drag modifiers - they switch whatever the default is
      if (LEditor.replaceOnDrop(evt)) {
        keywords = !keywords;
      }
      if (keywords) {
        try {
          textPane.insertFJML(pos, ((StatisticNode) node).getFjmlString(keywords));
        } catch (IOException e) {
          e.printStackTrace();
        } catch (BadLocationException e) {
          e.printStackTrace();
        }
      } else {
        textPane.insertFJMLTag(pos, ((StatisticNode) node).getFjmlString(keywords));
      }
    }
    // The size is refreshed for every non-null node, including ones that inserted nothing.
    enforceSizeConstraints();
    repaint();
  }

  /**
   * Take a bracketed div and convert it to an stat or equation FJML tag
   * @param start start of div
   * @param end end of bracketed div
   * @throws javax.swing.text.BadLocationException if the range is not valid in the document
   */
  public void convertToFJML(int start, int end) throws BadLocationException {
    // pull ultimate fjml from text in brackets
    StringBuilder sb = new StringBuilder();
    int len = end - start;

    // Each character is examined: plain content characters add their text, FJML input elements add
    // their decoded FJML, and any other element type adds nothing.
    for (int i = start; i < end; i++) {
      Element elm = doc.getCharacterElement(i);
      AttributeSet atts = elm.getAttributes();

      HTML.Tag elementName = (HTML.Tag) atts.getAttribute(StyleConstants.NameAttribute);
      if (elementName == HTML.Tag.CONTENT) {
        try {
          sb.append(textPane.getText(i, 1));
        } catch (BadLocationException e) {
        }
      } else if (elementName == HTML.Tag.INPUT &&
          "fjml".equals(atts.getAttribute(HTML.Attribute.TYPE))) {
        sb.append(UrlUtil.urlDecode((String) atts.getAttribute(HTML.Attribute.VALUE)));
      }
    }
    String fjml = sb.toString().trim();
    // The text is wrapped unless it is already bracketed; for example, "x+1" becomes "{{x+1}}"
    // while "{{x}}" is kept as is.
    if (!fjml.startsWith("{{") || !fjml.endsWith("}}")) {
      fjml = "{{" + fjml + "}}";
    }

    // remove div to replace with fjml
    doc.remove(start, len);

    textPane.insertFJMLTag(start, fjml);
  }

  public void findAndConvertEquationsToFJML() {
    // The document text is reread on every pass because each conversion changes it, and the search
    // resumes after the last match. For "a {{b}} c", pos is 2 and until is 5+2=7, so the range 2
    // to 7 is converted.
    int pos = -1;
    while (true) {
      String tag = "";
      try {
        tag = doc.getText(0, doc.getLength());
      } catch (BadLocationException e) {
        e.printStackTrace();
        return;
      }
      pos = tag.indexOf("{{", pos + 1);
      if (pos == -1) {
        break;
      }
      int until = tag.indexOf("}}", pos + 2);
      // An unmatched "{{" ends the scan and leaves the rest of the text as it is.
      if (until == -1) {
        break;
      }
      until += 2;

      try {
        convertToFJML(pos, until);
      } catch (BadLocationException e) {
        Log.error("Error converting bracketed text to equation");
        e.printStackTrace();
      }
    }
  }

  @Override
  public void sampleChanged(Sample sample) {
    try {
      // References are compared by identity; the first match triggers one background evaluation,
      // and errors are only logged.
      for (Sample ref : getSampleRefs()) {
        if (ref == sample) {
          evalInBackground(null);
          return;
        }
      }
    } catch (Exception e) {
      Debug.p("Error update fig text display");
    }
  }

  protected FJMenu buildKeywordMenu() {
    FJMenu keywordMenu = new FJMenu(INSERT_KEYWORD);

    // to prevent the Keyword menu from becoming so large it stops
    // fitting on your monitor, switch to a scrolling version when screen realestate is tight.
    // This call makes that option available.
    MenuScroller.setScrollerFor(keywordMenu, 24, 30);

    // A name-sorted copy of the workspace samples.
    List<Sample> samples = new ArrayList<Sample>(getParentEditor().getWorkspace().getSampleMgr().getSamples());
    Collections.sort(samples, new Sample.NameSorter());

    Sample curSample = getNode() == null ? null : getNode().getSample();
    if (curSample != null) {
      FJMenuItem item = new FJMenuItem(String.format("%s (current sample)", curSample.getName()));
      // An empty command means the current sample: when the ID lookup returns null,
      // AddKeywordActionHandler falls back to the node's sample.
      item.setActionCommand("");
      item.addActionListener(addKwActionHandler);
      keywordMenu.add(item);
      keywordMenu.add(new JSeparator());
    }

    for (Sample sample : samples) {
      FJMenuItem item = new FJMenuItem(sample.getName());
      item.setActionCommand(sample.getSampleID());
      // The current sample also appears in the sorted list with the same empty command.
      if (sample == curSample) {
        item.setActionCommand("");
      }
      item.addActionListener(addKwActionHandler);
      keywordMenu.add(item);
    }

    return keywordMenu;
  }

  protected Annotation[] getSupportedAnnotations() {
    return Annotation.__GENERAL_ANNOS__;
  }

  @Override
  protected FJPopupMenu buildPopup(MouseEvent evt, ActionListener menuListener,
                                   boolean includeRecentFiles) {
    FJPopupMenu popup = super.buildPopup(evt, menuListener, includeRecentFiles);
    // inject keyword selection menu
    Point pt = getTranslatedPoint(evt.getPoint());
    // The offset is kept for the menu handlers. The caret moves only when nothing is selected, so
    // an existing selection survives for the equation item.
    lastRtClickPos = textPane.viewToModel(pt);
    // move the insert point if there is no selection
    if (!textPane.hasSelection()) {
      textPane.setCaretPosition(lastRtClickPos);
    }

    popup.addSeparator();
    FJMenu keywordMenu = buildKeywordMenu();
    keywordMenu.setEnabled(!isContentLocked());
    popup.add(keywordMenu);
    SwingUtil.addMenuItems(popup, allMenuItems);

    // Every item is disabled while the content is locked; the equation item additionally needs
    // text editing and a selection.
    for (JMenuItem mi : allMenuItems) {
      mi.setEnabled(!isContentLocked());
    }

    menuToEquation.setEnabled(isEditingText() && textPane.hasSelection());
    // The check mark mirrors the auto minimum size and is cleared while the content is locked.
    menuFitToText.setSelected(!isContentLocked() && isAutoMinimumSize());
    return popup;
  }

  // Inner Classes *********************************************************
  private class DocEditListener implements UndoableEditListener {

    public void undoableEditHappened(UndoableEditEvent e) {
      // Without an undo manager, edits are not grouped at all.
      if (!isUndoEnabled()) {
        return;
      }
      UndoableEdit edit = e.getEdit();
      synchronized (editLock) {
        // start a new compound edit if none is open, otherwise extend the current one
        if (compoundEdit == null) {
          compoundEdit = new CompoundTextEdit();
          if (undoMgr != null) {
            undoMgr.addEdit(compoundEdit);
          }
          compoundEdit.addEdit(edit);
        } else {
          compoundEdit.addEdit(edit);
        }
      }
    }
  }

  // CompoundEdit
  class CompoundTextEdit extends CompoundEdit {
    private static final long serialVersionUID = 1L;

    // if this fig was being edited or selected when this edit was created, it is significant
    private boolean isSignificant;

    public CompoundTextEdit() {
      // Significance is fixed when the first edit of the group arrives.
      isSignificant = isEditingInternally() || isSelected();
    }

    /**
     * Reporting false lets CompoundEdit's canUndo and canRedo treat the group as finished even
     * while it is open, while its addEdit still accepts edits because it checks the internal flag
     * rather than this method.
     */
    public boolean isInProgress() {
      return false;
    }

    public boolean isSignificant() {
      return isSignificant;
    }

    /**
     * The open group, which may be this one, is ended before undoing, and it is then cleared so
     * the next edit starts a fresh group instead of extending one that was undone.
     */
    public void undo() {
      synchronized (editLock) {
        if (compoundEdit != null) {
          compoundEdit.end();
        }

        // continue to undo tracking edits
        super.undo();
        compoundEdit = null;
      }
    }
  }

  // ActionListener
  private class ActionHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      if (source == menuFitToText) {
        boolean fit = menuFitToText.isSelected();
        setAutoMinimumSize(fit);
      } else if (source == menuEmbedFJML) {
        // open editor at current location
        setEditingInternally(true);
        // Edit mode is entered, an empty FJML tag is inserted at the right-click offset, and the
        // element at the returned offset opens in the FJML editor.
        int newStart = textPane.insertFJMLTag(lastRtClickPos, "");
        Element becomingEditableElement = doc.getCharacterElement(newStart);
        if (becomingEditableElement != null) {
          editFjmlElement(becomingEditableElement);
        }
      } else if (source == menuToEquation) {
        int start = textPane.getSelectionStart();
        int end = textPane.getSelectionEnd();
        // Only a non-empty selection is converted.
        if (end > start) {
          try {
            convertToFJML(start, end);
          } catch (BadLocationException e1) {
            Log.error("Error creating FJML tag");
            e1.printStackTrace();
          }
        }
      }
    }
  }

  private class AddAnnotationActionHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      setEditingInternally(true);

      // insert the annotation at the last right click position
      String id = e.getActionCommand();
      // The action command holds the annotation key, which is rebuilt into its FJML command text
      // and inserted at the right-click offset.
      textPane.insertFJMLTag(lastRtClickPos, new Annotation(id).getFjmlCommand().toString());
    }
  }

  private class AddKeywordActionHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      setEditingInternally(true);

      // an empty action command stands for the current sample
      final String sampleId = e.getActionCommand();
      // A lookup miss falls back to the figure's own sample; with no sample at all, nothing
      // happens.
      Sample ds = getParentEditor().getWorkspace().getSampleMgr().findSampleForID(sampleId);
      if (ds == null) {
        ds = getNode() == null ? null : getNode().getSample();
      }
      if (ds == null) {
        return;
      }
      KeywordSelectPanel dlg = new KeywordSelectPanel(ds.getKeys());
      dlg.asDialog(getParentEditor().getAwtComponent(), new ListSelectDialog.Listener<String>() {
        @Override
        public void itemsSelected(List<String> selections) {
          // Reverse insertion at one offset keeps the selection order in the text, as in
          // dropNodes. Each keyword becomes a Key command whose dataset and originalDataset are
          // the sample ID, which is empty for the current sample.
          for (int i = selections.size() - 1; i >= 0; i--) {
            String keyword = selections.get(i);
            FJMLTokenizer.FJMLCommand stat = new FJMLTokenizer.FJMLCommand("Key",
                MapUtil.map(new String[]{"dataset", sampleId,
                    "originalDataset", sampleId,
                    "name", keyword}));
            textPane.insertFJMLTag(lastRtClickPos, stat.toString());
          }
        }

        @Override
        public void finished() {
        }
      }).setVisible(true);
    }
  }
  // End of inner classes **************************************************
}
