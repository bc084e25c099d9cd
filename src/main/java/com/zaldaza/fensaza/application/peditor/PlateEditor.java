/*
 * Edits plate layouts as templates of an explorer bound to a workspace, and links plate wells to
 * the samples of the current group. The constructor builds the perspective, which holds the plate,
 * keyword table and staging area, only when the workspace is not headless. fPerspective and
 * fFrame, which makeFrame sets, stay null until then, and most helpers below dereference them
 * without a check. Saving writes one "Experiment" element holding every template plus a
 * "PlateEditorState" child (window position, keyword list, staging area). readFile and setElement
 * read that same layout back. fFile names the XML file that doSave writes; doSaveAsTable borrows
 * it only for the length of a CSV export.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.fensaza.application.peditor.view.PECommand;
import com.zaldaza.fensaza.application.peditor.view.PERibbonFrame;
import com.zaldaza.fensaza.application.peditor.view.PESelectionArea;
import com.zaldaza.fensaza.application.peditor.view.PEditorKeywordTable;
import com.zaldaza.fensaza.application.peditor.view.PEditorStagingArea;
import com.zaldaza.fensaza.application.peditor.view.Plate;
import com.zaldaza.fensaza.application.peditor.view.PlateModel;
import com.zaldaza.fensaza.application.peditor.view.PlateWell;
import com.zaldaza.fensaza.application.peditor.view.TableSelectionEvent;
import com.zaldaza.fensaza.application.peditor.view.TableSelectionListener;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.models.WellID;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.application.Globals;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.explorer.SExplorer;
import com.zaldaza.lib.explorer.Template;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementFactory;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;

/**
 * Registers itself as its own template change listener in the constructor; it also receives action
 * and table selection events.
 */
public class PlateEditor extends SExplorer<Template> implements ActionListener,
    TableSelectionListener,
    TemplateChangeListener {
  private static DictKey untitledFile = new DictKey("plat.plate.editor.untitledfile");
  private static DictKey XML = new DictKey("plat.plate.editor.xml");
  private static DictKey CSV = new DictKey("plat.plate.editor.csv");
  private static final DictKey WINDOW_TITLE_PREFIX = new DictKey( "pe.info.prefix" );
  /**
   * Format text that takes the count of current-group samples without a well ID, as shown by
   * fillWellsFromWorkspace.
   */
  private static final ErrorKey NO_WELL_ID_FOUND = new ErrorKey("plat.plate.menubar.move.from.workspace.nowellid.error" );
  private static DictKey saveme = new DictKey( "plat.plate.editor.saveme" );
  private static ErrorKey errProtocolParse = new ErrorKey("plat.plate.editor.error");
  /**
   * Target of doSave and saveStateToFile. It stays null until askSaveAs or readFile sets it, and
   * becomes null again if the save dialog is cancelled.
   */
  private File fFile;
  private PrintManager fPrintManager;
  /**
   * Set only by makeActionManager; getActionManager returns null before then, yet refreshTemplate
   * and attachSamplesFromGroup call adjust() on it.
   */
  private PEActionManager fActionMgr;
  /**
   * Assigned only in makeFrame; bringToFront, actionPerformed, doClose and readFile use it without
   * a null check.
   */
  private PERibbonFrame fFrame;

  public PERibbonFrame getRibbonFrame() {
    return fFrame;
  }

  static boolean dontAsk = false;
  /**
   * Each call replaces any earlier manager with a new one whose actions are created at once.
   */
  public PEActionManager makeActionManager() {
    fActionMgr = new PEActionManager(this);
    fActionMgr.createActions();
    return fActionMgr;
  }

  public PEActionManager getActionManager() {
    return fActionMgr;
  }

  protected DictKey getDontAskKey() {
    return new DictKey("pe.delete.confirm");
  }

  /**
   * Only stored and returned here; setHeatMap triggers no repaint.
   */
  boolean fHeatMap = false;


  /**
   * Stays null for a headless workspace because createComponents is skipped; getPlate checks for
   * that, most other accessors do not.
   */
  PEPerspective fPerspective = null;

  boolean fOverwrite = false;

  public PlateEditor(Workspace doc) {
    super(doc);
    // The default template is installed before the perspective exists, so getCurPlate can return a
    // model as soon as the components are built.
    setCurTemplate(createDefaultTemplate(), true);

    if (!getWorkspace().isHeadless()) {
      createComponents();
    }

    // If new plate editor, restore staging well size and position from preferences.
    SElement stagingWellPrefs = getPrefs().getStagingWellPrefs();
    // Staging layout saved by getElement into preferences is restored here, but only after
    // createComponents, since the staging area lives in the perspective.
    if (stagingWellPrefs != null && fPerspective != null) {
      fPerspective.getStagingArea().setElement(stagingWellPrefs, true);
    }

    addTemplateChangeListener(this);
  }

  public void bringToFront() {
    // Runs later on the Swing event thread, so fFrame must have been created by makeFrame before
    // the task runs.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        fFrame.setVisible(true);
        fFrame.toFront();
      }
    });
  }

  @Override
  public Workspace getWorkspace() {
    return (Workspace)super.getWorkspace();
  }

  /**
   * scan through all samples in the current group and populate the plate wells with
   * properties about each sample
   */
  public void fillWellsFromWorkspace() {
    Plate th_plat = getPlate();
    // A headless editor has no plate, so nothing is filled.
    if ( th_plat == null ) { return; }
    PlateModel plate = th_plat.getModel();
    // Unlike attachSamplesFromGroup, the group is not checked for null here.
    Group grp = getWorkspace().getGroupMgr().getCurrentGroup();
    KeywordList base_keywords = grp.getCommonKeywords();

    // Find sample that don't have a well id
    int no_wellid_count = 0;
    // This counting pass only warns; samples without a well ID are simply never matched in the
    // grid loop below.
    Iterator<Sample> samp_itr = grp.getSampleList().iterator();
    while ( samp_itr.hasNext() ) {
      Sample samp = samp_itr.next();
      WellID wellid = samp.getWellID();
      if ( wellid == null ) {no_wellid_count++;}
    }

    if ( no_wellid_count > 0 ) {
      // some samples are missing the well id keyword attribute
      String msg = String.format( NO_WELL_ID_FOUND.lookup(), no_wellid_count );
      SDialogs.notify( msg );
    }

    // Add to plate well the keywords from each sample
    int plate_width = th_plat.getPlateWidth();
    int plate_height = th_plat.getPlateHeight();
    for ( int yy=0; yy < plate_height; yy++ ) {
      for ( int xx=0; xx < plate_width; xx++ ) {
        // Rows and columns are zero-based here, e.g. yy=2, xx=0 asks for the sample at row 2,
        // column 0 of the group.
        List<Sample> samp_list = this.getWorkspace().getSampleMgr().findByKeyValue( grp, yy, xx );

        // Only a unique match fills a well; no match or two or more samples at one position leave
        // the well unchanged.
        if ( samp_list != null && samp_list.size() == 1 ) {
          Sample samp = samp_list.get( 0 );
          SElement kw_elem = samp.buildKeywordListForPlateEditor( base_keywords );
          // Wells are addressed one-based with the column first, so xx=0, yy=2 goes to getWell1(1,
          // 3).
          PlateWell well = plate.getWell1( xx + 1, yy + 1 );
          if ((well != null) && (kw_elem != null)) {
            well.addKeywordElement( kw_elem );
          }
        }
      }
    }

    // add plate keywords
    String plate_id =  base_keywords.getAttributeValue( "PLATE ID" );
    if ( plate_id != null && !plate_id.isEmpty() ) {
      plate.setPlateID( plate_id );
    }

    String plate_name =  base_keywords.getAttributeValue( "PLATE NAME" );
    if ( plate_name != null && !plate_name.isEmpty() ) {
      plate.setName( plate_name );
    }

    String plate_exper =  base_keywords.getAttributeValue( "EXPERIMENT" );
    if ( plate_exper != null && !plate_exper.isEmpty() ) {
      plate.setExperimentID( plate_exper );
    }
    
    th_plat.repaint();
    
  }

  /**
   * Attaches samples that belong to the group to their matching wells.
   */
  public void attachSamplesFromGroup() {
    // Every well's sample is overwritten, and a well with no location or no matching sample gets
    // null, so earlier links are cleared. An empty or missing group returns before any well is
    // touched.
    Plate th_plat = getPlate();
    if (th_plat == null)
      return;
    PlateModel plate = th_plat.getModel();
    Group grp = getWorkspace().getGroupMgr().getCurrentGroup();
    if ((grp == null) || (grp.getSampleCount() < 1)) {
      return;
    }
    SampleList samples = grp.getSampleList();
    PlateWell[][] wells = plate.getWells();

    // Add the plate samples
    for (int two_dim_idx = 0, two_dim_idx_size = wells.length;
         two_dim_idx < two_dim_idx_size; two_dim_idx++) {
      PlateWell[] plate1D = wells[two_dim_idx];
      for (int idx = 0, numPlates = plate1D.length; idx < numPlates; idx++) {

        PlateWell well = plate1D[idx];

        Point location = well.getWellLocation();
        // The location's y is passed as row and x as column to match getSample(row, column, ...).
        Sample sample = (location == null) ? null : getSample(location.y, location.x,
            samples);
        well.setSample(sample);
      }
    }
    // Refreshes action enablement through the perspective's editor so that sample-dependent
    // actions follow the new links.
    fPerspective.getPlateEditor().getActionManager().adjust();
    repaint();
  }

  public void valueChanged(TableSelectionEvent e) {
    Debug.println("valueChanged in PlateEditor");
  }

  public Plate getPlate() {
    return fPerspective == null ? null : fPerspective.getPlate();
  }

  public PlateModel getCurPlate() {
    // The cast assumes the current template is a PlateModel; both makeTemplate overloads create
    // one.
    return (PlateModel)getCurTemplate();
  }

  public PEditorKeywordTable getKeywordTable() {
    return fPerspective.getKeywordTable();
  }

  public void addKeywordFile() {
    getKeywordTable().addKeywordFile();
    getPlate().repaint();
  }

  public Keyword getKeywordPair(int i) {
    return getKeywordTable().getPair(i);
  }

  public Keyword getKeywordPair(String string) {
    return getKeywordTable().getPair(string);
  }

  public void deleteSelectedKeywords() {
    getKeywordTable().deleteSelectedRows();
  }

  public void deleteAllKeywords() {
    // Deleting all keywords reuses the selected-row delete by first selecting every row.
    getKeywordTable().selectAll();
    deleteSelectedKeywords();
  }

  public String getKeywordFilter() {
    return getCurPlate().getKeywordFilter();
  }

  public boolean isHeatMap() {
    return fHeatMap;
  }

  public void setHeatMap(boolean b) {
    fHeatMap = b;

  }

  public Color getHeatMapColor(double val, Range range) {
    return CalculatedTable.getHeatMapColoring(val, range);
  }

  /**
   * Cancel only hides the frame, so the editor and its state survive. The keyword command is
   * handled next, and any other command is passed to the plate as a selection change.
   */
  public final void actionPerformed(ActionEvent e) {
    String cmdStr = e.getActionCommand();
    // hide the window when the cancel button (X) is pressed.
    if ("Cancel".equals(cmdStr)) {
      fFrame.setVisible(false);
      return;
    }
    if (PECommand.ADD1KEYWORD.match(cmdStr)) {
      getKeywordTable().addNewKeyword();
      return;
    }
    getPlate().setSelection(e);

  }

  public void showDialog(Frame parent, Workspace work) {

  }

  protected PrintManager getPrintManager() {
    // Created on first use and cached, so the PrintManager keeps whatever fFrame and layout editor
    // existed at that first call.
    if (fPrintManager == null) {
      fPrintManager = new PrintManager(getWorkspace(),
          getWorkspace().getLayoutEditor().getEditor(), fFrame);
    }
    return fPrintManager;
  }

  protected void doPrint() {
    getPrintManager().doPrint(getPlate(), null);
  }

  public void dumpProtocol() {
    SElement curElem = getCurPlate().getElement();
    System.out.println(curElem.toString());
  }

  public PEPerspective getPerspective() {
    return fPerspective;
  }

  private final void createComponents() {
    fPerspective = new PEPerspective(this);
  }

  public void doOpen() {
    File file = askPickFile();
    if (file != null) {
      readFile(file);
    }
  }

  public void doClose() {
    // Answer 0 aborts the close, answer 3 saves before closing, and any other answer closes
    // without saving.
    int answer = SDialogs.yesNoCancel(saveme, fFrame);
    if(answer == 0){
      return;
    }
    else if(answer == 3){
      doSave();
    }
    fFrame.dispose();  // close the window
  }

  public void doSaveAsTable() {
    // fFile is borrowed to hold the CSV choice and restored at the end, so a later doSave still
    // targets the XML file and not the export.
    File prevFile = fFile;
    fFile = SDialogs.askUserSaveFile(FileSystemView.getFileSystemView().getDefaultDirectory(),
                                     "exportedTable.csv", ".csv", CSV, null);
    // A cancelled dialog yields null and nothing is written; write errors are only logged, not
    // shown.
    if (fFile != null) {
      String file_name = fFile.getAbsolutePath();

      PrintWriter out = null;
      try {
        out = new PrintWriter(new FileOutputStream(file_name));

        PlateModel pm = getCurPlate();
        out.write(pm.makeTable().toString());

      } catch (Exception e) {
        Debug.println("write ex: " + e);
      } finally {
        if (out != null) {
          out.close();
        }
      }
    }
    fFile = prevFile;
  }

  /**
   * Also do a save since this new file is current plate.
   */
  public void doSaveAs() {
    // askSaveAs leaves fFile null on cancel, and then neither save nor title change happens.
    askSaveAs();
    if (fFile != null) {
      doSave();
      fFrame.setTitle(fFile.getName());
    }
  }

  /**
   * If there is no file associated with protocol, ask for one first.
   */
  public void doSave() {
    // With no file, doSaveAs asks and saves. If that dialog is cancelled, fFile stays null and
    // saveStateToFile returns without writing.
    if (fFile == null) {
      doSaveAs();
    }
    saveStateToFile();
  }

  /**
   * Children are written in a fixed order: each template element, then "PlateEditorState".
   * setElement and readFile look the state up by name. Any Throwable is printed and the partly
   * built element is still returned.
   */
  public SElement getElement() {
    SElement elem = new SElement("Experiment");
    try{
      for(Iterator it = getTemplateListModel().iterator(); it.hasNext(); ) {
        Template curTemplate = (Template)it.next();
        SElement templElem = curTemplate.getElement();
        elem.addContent(templElem);
      }
      SElement curElem = new SElement("PlateEditorState");
      if(fFrame != null){
        Rectangle rect = fFrame.getBounds();
        // The bounds and the showing flag are what restore later reads back as the rectangle and
        // "displayed".
        SElement posElem = SElementFactory.makeWindowPosition(rect, fFrame.isShowing());
        curElem.addContent(posElem);
      }
      if(fPerspective != null){
        SElement keywordElem = getKeywordTable().getElement();
        curElem.addContent(keywordElem);

        SElement stagingElem = getStagingArea().getElement();

        // Skip when there is no staging area.
        if ( stagingElem != null ) {
          curElem.addContent(stagingElem);
          // Save staging area elem in preferences.
          getPrefs().setStagingWellPrefs(stagingElem);
          getPrefs().savePrefs();
        }
      }
      elem.addContent(curElem);

    }catch (Throwable t) {
      t.printStackTrace();
    }
    return elem;
  }

  public void setElement(SElement elem) {
    try{
      // A root other than "Experiment" is refused with a sound and leaves the editor unchanged.
      if (!elem.getName().equals("Experiment")) {
        SoundUtil.clunk();
        return;
      }
      super.setElement(elem);

      SElement curElem = elem.getChild("PlateEditorState");
      SElement keywordElem = null;
      SElement stagingElem = null;

      if(curElem != null){
        keywordElem = curElem.getChild("KeywordList");
        stagingElem = curElem.getChild("StagingArea");
      }

      // Keyword table, staging area and window restore need the perspective, so a headless editor
      // applies only the template part.
      if (fPerspective != null){

        if(keywordElem != null){
          getKeywordTable().setElement(keywordElem, true);
        }
        if(stagingElem != null){
          getStagingArea().setElement(stagingElem, true);
        }

        restore(elem);
      }
    }catch (Throwable t) {
      t.printStackTrace();
    }
  }


  public void restore(SElement elem) {
    boolean displayed = false;
    SElement curElem = elem.getChild("PlateEditorState");
    SElement posElem = null;
    if(curElem != null){
      posElem = curElem.getChild("WindowPosition");
    }
    // Without a saved position, displayed stays false and the frame is hidden at the end.
    if(posElem != null){
      displayed = posElem.getBool("displayed");
      Rectangle r = posElem.getRect();
      // Saved bounds are moved onto a visible screen before use, so a position from another
      // monitor layout still shows the window.
      r = Globals.putRectOnScreen(r);
      if(fFrame != null){
        fFrame.setBounds(r);
      }

      int curIdx = posElem.getInt("current");
      // Uses fPerspective unchecked; setElement calls restore only when the perspective exists.
      fPerspective.getPlateEditor().setSelection(curIdx);
    }
    if(fFrame != null){
      fFrame.setVisible(displayed);
    }
  }

  private void saveStateToFile()
  {
    if(fFile == null) {
      return;
    }
    // The element is built before the file is opened; getElement also updates preferences as a
    // side effect.
    SElement fjmlelem = getElement();
    String file_name = fFile.getAbsolutePath();

    PrintWriter out = null;
    try {
      // Opening with FileOutputStream truncates an existing file, and errors are both logged and
      // shown to the user.
      out = new PrintWriter(new FileOutputStream(file_name));
      String ss = fjmlelem.getXMLString();
      out.print(ss);

    } catch (Exception e) {
      Debug.println("write ex: " + e);
      SDialogs.notify(e.toString());
    } finally {
      if (out != null) {
        out.close();
      }
    }
  }

  private void askSaveAs() {
    fFile = SDialogs.askUserSaveFile(FileSystemView.getFileSystemView().getDefaultDirectory(), untitledFile,
                                     ".xml", XML, null);
  }

  private File askPickFile() {
    return SDialogs.askUserOpenFile(getRibbonFrame(), null, XML, new String[]{"xml"});
  }

  public void readFile(File file) {
    try {
      // fFile is set before parsing, so a later save targets this file even when reading fails.
      fFile = file;

      SElement fjmlElem = JdomUtil.read(fFile, false);

      fFrame.setTitle(fFile.getName());
      SElement plateElem = fjmlElem.getChild("PlateModel");
      // Only a "PlateModel" child that PlateModel.isPlate accepts is added, and it then becomes
      // the selected template; other content adds no template.
      if(plateElem != null){
        if(PlateModel.isPlate(plateElem)){

          PlateModel model = new PlateModel(plateElem, PlateEditor.this);
          if (model != null) {
            addTemplate(model);
            selectTemplate(getTemplateListModel().indexOf(model) );
          }
        }
      }
      SElement kwElem = null;
      SElement stagingElem = null;

      SElement curElem = fjmlElem.getChild("PlateEditorState");
      if(curElem != null){
        kwElem = curElem.getChild("KeywordList");
        if(kwElem != null){
          getKeywordTable().setElement(kwElem, true);
        }
        stagingElem = curElem.getChild("StagingArea");
        if(stagingElem != null){
          getStagingArea().setElement(stagingElem, true);
        }
      }

    } catch (Exception e) {
      // Any parse or restore error is reported with a help page name; state restored before the
      // error stays in place.
      SDialogs.notify(errProtocolParse.getErrorMessage(), null, "pe_open.html");
      Debug.println("write ex: " + e);
    }

  }

  public PEditorStagingArea getStagingArea() {
    return fPerspective.getStagingArea();
  }

  public PESelectionArea getSelectionArea() {
    return fPerspective.getSelectionArea();
  }

  public void addStagingWell() {
    getStagingArea().addStagingWell();
  }

  public void saveSelection() {
    getSelectionArea().saveSelection();

  }

  public void makeGroup() {
    getStagingArea().makeGroup();
  }

  public void addOneKeyword() {
    getKeywordTable().addNewKeyword();
  }

  /**
   * Save as template xml file, with no samples info.
   */
  public void saveAsTemplate() {
    new PlateTemplateDialog(this);
  }

  /**
   * Row comes before column, matching the location.y, location.x call in attachSamplesFromGroup.
   */
  public Sample getSample(int row, int column, Collection<Sample> samples) {
    return getWorkspace().getSampleMgr().findSampleByWell(row, column, samples);
  }


  /**
   * Dispose the frame.
   */
  public void hideForClose() {
    if(getRibbonFrame() != null){
      getRibbonFrame().dispose();
    }
  }

  public FJPrefs getPrefs() {
    return getWorkspace().getPrefs();
  }

  public void titrate() {
    new PlateTitrationDlog(this);

  }

  /**
   * Bring window to top.
   */
  public void open() {
    bringToFront();
  }

  public boolean getOverwrite() {
    return fOverwrite;
  }

  public void setOverwrite(boolean overwrite) {
    fOverwrite = overwrite;
  }

  // template change listener method
  @Override
  public void templateChanged(TemplateChangeEvent event) {
  }

  @Override
  public final void refreshTemplate() {
    // Skipping when there is no current plate keeps the action manager and plate from being
    // touched with nothing to show.
    if(getCurPlate() == null){
      return;
    }
    super.refreshTemplate();
    getActionManager().adjust();
    getPlate().rebuildWells();
  }

  @Override
  protected DictKey getDefaultTemplateName() {
    return new DictKey("le.plate");
  }
  
  @Override
  protected String getTemplateFJML() {
    // Element name that readFile looks up when it loads templates from a file.
    return "PlateModel";
  }
  
  @Override
  public FJRibbonFrame<?, ?, ?> makeFrame() {
    // The initial 700 by 550 size applies until restore sets saved bounds.
    fFrame = new PERibbonFrame(this);
    fFrame.initFrame();
    fFrame.setSize(700, 550);
    return fFrame;
  }

  @Override
  public String getWindowTitlePrefix() {
    return WINDOW_TITLE_PREFIX.lookup();
  }
  
  /**
   * Both factories create PlateModel, which keeps the cast in getCurPlate valid for templates made
   * here.
   */
  protected Template makeTemplate(SElement elem) {
    return new PlateModel(elem, this);
  }

  protected Template makeTemplate(String name) {
    return new PlateModel(name, this);
  }

  @Override
  protected String getName() {
    return "PlateEditor";
  }
  
  @Override
  public JPanel makeExplorerPanel() {
    return null;
  }

  @Override
  protected void receiveDrop(Point p, List<Object> objList, DropTargetDropEvent evt) {
    
  }

  @Override
  protected void dragOver(DropTargetDragEvent evt) {
    
  }

  @Override
  public JComponent getDropListener() {
    return null;
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
  }
  
  public void setTitleDirty( ){
    getWorkspace().setTitleDirty();
  }

  @Override
  public void deleteSelectedTemplates() {
    // Removing templates marks the workspace title dirty so the change is shown as unsaved.
    super.deleteSelectedTemplates();
    getWorkspace().setTitleDirty();
  }
}
