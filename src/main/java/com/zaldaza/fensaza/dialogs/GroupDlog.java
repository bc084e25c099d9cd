/*
 * Shows a modal Swing dialog that creates a workspace group or edits an existing one. It covers
 * appearance (name, color, text style, role, parameter key), sample inclusion criteria (stain
 * list, up to four keyword criteria, a reference group with only/also mode) and two keywords to
 * assign to samples. The constructor builds the panels, fills the reference-group combo from the
 * group manager and the stain list from the sample manager, then copies the edited group into the
 * widgets through setExistingGroupNode and install. Listeners call touch() and adjust() so the
 * dirty flag and button states follow each edit. Every button goes through GroupAction.doAction,
 * where createOrEditGroup turns the widgets back into a GroupCriteria and keyword list, hands them
 * to WSGroupMgr and reinstalls the resulting node.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.GroupCriteria;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.data.BetterStrComparator;
import com.zaldaza.lib.dialogs.IDialogPanel;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJTitledBorder;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.Position;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>CreateGroup dialog box.
 * </p>
 */
public final class GroupDlog extends FJDialog implements ListSelectionListener, IDialogPanel, StringDefs {
    private static final long serialVersionUID = 1L;

    /**
     * Dictionary keys for the localized text the dialog shows; where a string is needed directly
     * the key is turned into text with lookup().
     */
    private static final DictKey ROLE = new DictKey("ws.group.dlog.role");
    private static final DictKey PARMPROMPT = new DictKey("ws.group.dlog.parmkey");
    private static final DictKey GROUP_REFS = new DictKey("ws.group.dlog.grouprefs");
    private static final DictKey GROUPDLOGTITLE = new DictKey("ws.group.dlog.grouptitle");
    private static final DictKey NOGROUP = new DictKey("ws.group.dlog.nogroup");
    private static final DictKey MODIFY = new DictKey("ws.group.dlog.modify");
    private static final DictKey APPEARANCE = new DictKey("fj.string.appearance");
    private static final DictKey KEYWORDS = new DictKey("ws.group.dlog.keywords");

    static DictKey NAME = new DictKey("string.name");
    static DictKey COLOR = new DictKey("string.color");
    static DictKey STYLE = new DictKey("string.style");
    static DictKey CRITERIA = new DictKey("ws.group.dlog.criteria");
    static DictKey LIVE = new DictKey("ws.group.dlog.live");
    static DictKey SYNC = new DictKey("ws.group.dlog.sync");
    static DictKey MULTIPLE = new DictKey("ws.group.dlog.multiple");
    static DictKey INCLUDE = new DictKey("ws.group.dlog.include");
    static DictKey AUTO = new DictKey("ws.group.dlog.auto");
    static DictKey ONLYINCLUDE = new DictKey("ws.group.dlog.onlyinclude");
    static DictKey MORE = new DictKey("ws.group.dlog.more");
    static DictKey FEWER = new DictKey("ws.group.dlog.fewer");
    static DictKey APPLY = new DictKey("ws.group.dlog.apply");
    static DictKey CREATE = new DictKey("ws.group.dlog.create");
    static DictKey CLOSE = new DictKey("ws.group.dlog.close");
    static DictKey PROMPT = new DictKey("ws.group.dlog.prompt");
    /**
     * Alias of FEWER, so both names refer to the same key object.
     */
    static DictKey FewerChoices = FEWER;
    public static DictKey ShowKeywords = new DictKey("ws.group.dlog.showkeywords");
    static DictKey OnlyChooseFrom = new DictKey("ws.group.dlog.onlychoosefrom");
    static DictKey AlsoIncludeAll = new DictKey("ws.group.dlog.alsoincludeall");
    static DictKey SamplesInGroup = new DictKey("ws.group.dlog.samplesingroup");
    /**
     * Name of the group the dialog is bound to, or empty while creating. createOrEditGroup uses it
     * to find the group to update, and adjust() compares it with the typed name to detect a
     * rename.
     */
    private String fOrigName = "";
    /**
     * True while editing an existing group. The constructor sets it from a non-null node, and the
     * Create prompt clears it. It picks the default footer button, keeps Create disabled and
     * selects the branch taken in setExistingGroupNode.
     */
    private boolean fEditingExisting;
    /**
     * Set by touch() on any edit. adjust() reads it to enable Apply; it is reset when the edits
     * are applied or the dialog is closed, so it covers the changes not yet applied.
     */
    private boolean fDirty = false;

    public void touch() {
        fDirty = true;
    }

    private Workspace workspace;

    private void setWorkspace(Workspace ws) {
        workspace = ws;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    // window size constants
    private Dimension myDim = new Dimension(555, 575);

    // panels
    private FJTextField nameTF;
    private FJComboBox styleCB;
    private FJComboBox groupCB;
    private FJComboBox roleCB;
    private ColorMenuButton colorPatch;
    private Box displayPanel;
    private Box critPanel;
    private Box newKeywordPanel;
    private FJButton createButton;
    private FJButton modifyButton;
    private FJButton closeButton;
    private FJButton moreChoicesButton;
    private FJButton fewerChoicesButton;
    private FJButton multipleButton;
    private FJButton helpButton;
    /**
     * One editor per criteria slot. All four are always built; showing or hiding them is how More
     * and Fewer change the number of criteria in use.
     */
    private final KeywordPanel keywordPanel[] = new KeywordPanel[4];
    private JCheckBox liveCheck;
    private JCheckBox synchCheck;
    private JCheckBox allKeywordsCheck;
    private FJList stainJList;
    private JRadioButton onlyRadio;
    private JRadioButton alsoRadio;
    private ButtonGroup radioGroup;
    GroupAction aHelp;
    GroupAction aApply;
    GroupAction aCreate;
    GroupAction aMultiple;
    GroupAction aMoreChoices;
    GroupAction aFewerChoices;
    GroupAction aOnly;
    GroupAction aAlso;
    GroupAction aClose;
    private FJTextField parmFld;

    FJTextField fldAttribute1;
    FJTextField fldAttribute2;
    FJTextField fldValue1;
    FJTextField fldValue2;

    //true iff we're in "All Keywords" mode
    static boolean showAll;

    /**
     * Node being edited, or null in create mode; adjust() compares the node found for the typed
     * name against it.
     */
    private GroupNode existingGroupNode;
    /**
     * Value-choice models per keyword name, filled lazily by getKeywordValues and kept for the
     * life of the dialog.
     */
    private final HashMap<String, DefaultComboBoxModel> possibleValueMap = new HashMap<String, DefaultComboBoxModel>();

    /**
     * Creates the group dialog, for a new group or for editing the given group node.
     */
    public GroupDlog(GroupNode curGroupNode, Workspace work) {
        // The order matters: initComponents builds the buttons from the actions, so they must
        // exist first. It also reads fEditingExisting to choose the default button and to disable
        // Create.
        setWorkspace(work);
        createActions();
        this.fEditingExisting = curGroupNode != null;
        // The group combo and stain list are filled before setExistingGroupNode, because install()
        // selects stains by their index in the list and the reference group by its combo entry.
        initComponents();

        // update group pop-up menu
        validateGroupData();

        // update sample info popup
        validateSampleData();

        // install group to edit
        setExistingGroupNode(curGroupNode);

        pack();
        // The fixed size replaces whatever pack() computed.
        setSize(myDim);
        setModal(true);

        WindowManager.centerOnFrame(this, getWorkspace().getWindow());
        // Populating the widgets fires their listeners (combo selections, list selections), which
        // set the flag; clearing it makes a freshly opened dialog count as unchanged.
        fDirty = false;

        // add corner icon images
        setIconImages(ApplicationInfo.getApplication().getCornerIconImages());

        // Because the dialog is modal, setVisible(true) blocks until it is hidden. Every edit and
        // button action therefore runs inside this call, and the adjust() below runs after the
        // dialog closes.
        setVisible(true);

        adjust();
    }

    /**
     * Creates the actions behind the dialog's buttons.
     **/
    private void createActions() {
        Workspace ws = getWorkspace();
        // Every action receives this dialog; doAction tells the buttons apart by the event source,
        // not by the command.
        aApply = new GroupAction(WSCommand.APPLY, ws, this);
        aCreate = new GroupAction(WSCommand.CREATE, ws, this);
        aMultiple = new GroupAction(WSCommand.MULTIPLE, ws, this);
        aMoreChoices = new GroupAction(WSCommand.MORECHOICES, ws, this);
        aFewerChoices = new GroupAction(WSCommand.FEWERCHOICES, ws, this);
        aOnly = new GroupAction(WSCommand.ONLY, ws, this);
        aAlso = new GroupAction(WSCommand.ALSO, ws, this);
        aClose = new GroupAction(WSCommand.GROUP_DLOG_CLOSE, ws, this);
        aHelp = new GroupAction(WSCommand.GROUPHELP, ws, this);
    }

    private void initComponents() {
        // setup window
        JComponent content = (JComponent) getContentPane();
        content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
        setName(GROUPDLOGTITLE);
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        Dimension smallGap = new Dimension(34, 12);

        // The sections are stacked top to bottom: appearance, inclusion criteria, assignment
        // keywords and the footer buttons, with rigid gaps between them.
        content.add(makeDisplayPanel());
        content.add(Box.createRigidArea(smallGap));
        content.add(makeSampleInclusionCriteriaPanel());
        content.add(Box.createRigidArea(smallGap));
        content.add(makeKeywordPanel());
        content.add(Box.createRigidArea(smallGap));
        content.add(makeButtons());
        content.add(Box.createRigidArea(new Dimension(34, 6)));
        // Listeners are attached only once every widget exists, since they reference the name,
        // parameter, keyword, color, style and role fields.
        addAllListeners();

        // Editing starts with Create disabled; adjust() keeps it disabled for as long as the
        // dialog is in edit mode.
        if (fEditingExisting)
            createButton.setEnabled(false);
        fDirty = false;
    }


    /**
     * Builds the appearance section: name, color patch and text style on the first row, role and
     * parameter key on the second.
     */
    private Box makeDisplayPanel() {
        TitledBorder titledBorder;
        FJLabel titleLebl;
        FJLabel lebl;

        displayPanel = Box.createVerticalBox();
        displayPanel.setBorder(titledBorder = new FJTitledBorder(APPEARANCE));
        titledBorder.setTitleColor(ColorUtil.darkGreen);
        titledBorder.setTitleFont(FontManager.getRelativeFont(2));

        Box nameStuff = Box.createHorizontalBox();
        nameStuff.setMaximumSize(new Dimension(2000, 45));
        nameStuff.add(lebl = new FJLabel(NAME, false));
        lebl.setFont(FontManager.getRelativeFont(-1));
        nameStuff.add(nameTF = new FJTextField());
        nameTF.setMargin(new Insets(0, 5, 0, 3));
        nameTF.setFont(FontManager.getRelativeFont(+0, Font.BOLD));
        nameTF.setToolTipText(new DictKey("ws.group.dlog.namefield.tooltip").lookup());
        nameStuff.add(Box.createRigidArea(BoxConstants.SPACE20));
        nameStuff.add(titleLebl = new FJLabel(COLOR, false));
        titleLebl.setFont(FontManager.getRelativeFont(-1));
        nameStuff.setOpaque(false);

        colorPatch = new ColorMenuButton(false, Color.blue);
        colorPatch.setToolTipText(new DictKey("ws.group.dlog.colorfield.tooltip").lookup());
        GuiFactory.setSizes(colorPatch, new Dimension(18, 18));
        nameStuff.add(Box.createRigidArea(BoxConstants.SPACE5));
        nameStuff.add(colorPatch);

        // This needs colorPatch to exist, because it writes the manager's first unused color into
        // it as the default for a new group.
        setFirstUnusedColor();

        nameStuff.add(Box.createRigidArea(new Dimension(34, 24)));
        nameStuff.add(titleLebl = new FJLabel(STYLE, false));
        titleLebl.setFont(FontManager.getRelativeFont(-1));
        // The combo lists FontUtil.styles, and findFontIndex and getTextFont convert between
        // positions in that array and fonts.
        styleCB = new FJComboBox(FontUtil.styles);
        GuiFactory.setSizes(styleCB, BoxConstants.COMBO120);
        styleCB.setBackground(Color.white);
        styleCB.setOpaque(false);
        styleCB.setToolTipText(new DictKey("ws.group.dlog.textstylefield.tooltip").lookup());
        nameStuff.add(styleCB);

        displayPanel.add(nameStuff);

        Box parmStuff = Box.createHorizontalBox();
        parmStuff.add(lebl = new FJLabel(ROLE, false));
        // The choices are the Group.Role constants, and createOrEditGroup casts the selection back
        // to Group.Role.
        roleCB = new FJComboBox(Group.Role.values());
        roleCB.setToolTipText(new DictKey("ws.group.dlog.rolefield.tooltip").lookup());
        parmStuff.add(roleCB);
        parmStuff.add(Box.createRigidArea(new Dimension(34, 24)));
        parmStuff.add(lebl = new FJLabel(PARMPROMPT, false));
        parmStuff.add(parmFld = new FJTextField());
        parmFld.setToolTipText(new DictKey("ws.group.dlog.parameterkeyfield.tooltip").lookup());
        displayPanel.add(parmStuff);

        // Make it so the height stays constant if we resize the window
        displayPanel.setMaximumSize(new Dimension(2000, 110));

        return displayPanel;
    }


    /**
     * Builds the criteria section: live and sync flags, the multi-select stain list with its
     * Multiple button, the four keyword panels with More/Fewer, the show-all-keywords check box
     * and the reference-group chooser.
     */
    private Box makeSampleInclusionCriteriaPanel() {
        critPanel = Box.createVerticalBox();
        FJTitledBorder titledBorder = new FJTitledBorder(CRITERIA);
        Box a = Box.createHorizontalBox();
        Box b = Box.createHorizontalBox();

        critPanel.setName("critPanel");
        add(critPanel);
        critPanel.setBorder(titledBorder);
        titledBorder.setTitleColor(ColorUtil.darkGreen);
        titledBorder.setTitleFont(FontManager.getRelativeFont(2));

        liveCheck = new FJCheckBox(LIVE);
        a.add(liveCheck);
        a.add(Box.createRigidArea(new Dimension(30, 10)));

        liveCheck.setFont(FontManager.getRelativeFont(+0));
        // Live and sync both start checked. install() then overrides them, turning sync off when
        // the group has no criteria.
        liveCheck.setSelected(true);
        liveCheck.setOpaque(false);
        liveCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                touch();
                adjust();
            }
        });

        synchCheck = new FJCheckBox(SYNC);
        a.add(synchCheck);
        synchCheck.setFont(FontManager.getRelativeFont(+0));
        synchCheck.setSelected(true);
        synchCheck.setOpaque(false);
        synchCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                touch();
                adjust();
            }
        });
        //Stain list.

        FJLabel lebl;
        b.add(lebl = new FJLabel(INCLUDE, false));
        stainJList = new FJList();
        stainJList.setToolTipText(new DictKey("ws.group.dlog.stainlistfield.tooltip").lookup());
        ListSelectionModel listSelectionModel = stainJList.getSelectionModel();

        //Allow multiple selection.
        listSelectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The dialog itself is the listener; valueChanged enables Multiple once the selection
        // spans two or more rows.
        listSelectionModel.addListSelectionListener(this);

        b.add(Box.createHorizontalGlue());
        b.add(multipleButton = new FJButton(aMultiple));
        // Stays disabled until such a selection exists.
        multipleButton.setEnabled(false);

        Box stainBox = Box.createHorizontalBox();
        stainBox.add(new FJLabel(ONLYINCLUDE));
        stainBox.add(Box.createHorizontalGlue());
        JLabel autoLabel;
        stainBox.add(autoLabel = new FJLabel(AUTO));
        autoLabel.setFont(FontManager.getRelativeFont(+0));

        critPanel.add(a);
        critPanel.add(b);
        critPanel.add(new JScrollPane(stainJList));

        for (int rN = 0; rN < 4; rN++) {
            keywordPanel[rN] = new KeywordPanel(rN > 0, this);
            critPanel.add(keywordPanel[rN]);
        }

        Box lastRow = Box.createHorizontalBox();
        Box lastChoices = Box.createHorizontalBox();
        Box lastRight = Box.createVerticalBox();

        lastRow.add(moreChoicesButton = new FJButton(aMoreChoices));
        lastRow.add(Box.createRigidArea(new Dimension(8, 8)));
        lastRow.add(fewerChoicesButton = new FJButton(aFewerChoices));

        allKeywordsCheck = new FJCheckBox(ShowKeywords);
        lastRow.add(Box.createHorizontalGlue());
        lastRow.add(allKeywordsCheck, new Position(23.5, 12.5, 1, 1, SwingConstants.RIGHT));
        allKeywordsCheck.setOpaque(false);
        allKeywordsCheck.setFont(FontManager.getRelativeFont(+0));
        // Starts from the static showAll, so the choice made in an earlier dialog carries over to
        // this one.
        allKeywordsCheck.setSelected(showAll);

        //Add the two radio buttons.
        lastRight.add(onlyRadio = new FJRadioButton(OnlyChooseFrom));
        lastRight.add(alsoRadio = new FJRadioButton(AlsoIncludeAll));
        onlyRadio.setOpaque(false);
        alsoRadio.setOpaque(false);
        //Group the radio buttons.
        radioGroup = new ButtonGroup();
        radioGroup.add(onlyRadio);
        radioGroup.add(alsoRadio);
        onlyRadio.setFont(FontManager.getRelativeFont(+0));
        alsoRadio.setFont(FontManager.getRelativeFont(+0));
        // "Also include all" is the default reference mode; install() switches to "only" whenever
        // a stored reference uses any function other than "also".
        alsoRadio.setSelected(true);

        lastChoices.add(lastRight);
        lastChoices.add(lebl = new FJLabel(SamplesInGroup, false), new Position(13, 15.5, 14, 1, SwingConstants.CENTER));
        lebl.setFont(FontManager.getRelativeFont(+0));
        lebl.setForeground(Color.black);
        lebl.setHorizontalAlignment(SwingConstants.RIGHT);

        // Filled by fillGroupCB. Index 0 is a "no group" placeholder, which extractCriteria reads
        // as no reference group.
        groupCB = new FJComboBox();
        groupCB.setMaximumSize(new Dimension(300, 27));
        groupCB.setToolTipText(new DictKey("ws.group.dlog.groupfield.tooltip").lookup());

        lastChoices.add(groupCB, new Position(28, 15.5, 1, 1, SwingConstants.RIGHT));

        critPanel.setOpaque(false);
        critPanel.add(lastRow);
        critPanel.add(Box.createRigidArea(new Dimension(30, 10)));

        Box refGroupBox = Box.createHorizontalBox();
        refGroupBox.add(lebl = new FJLabel(GROUP_REFS, false));
        refGroupBox.add(Box.createHorizontalGlue());
        critPanel.add(refGroupBox);
        critPanel.add(lastChoices);

        return critPanel;
    }


    /**
     * Builds the two attribute/value rows; row 1 and row 2 correspond to entries 0 and 1 of the
     * group's keyword list.
     */
    private Box makeKeywordPanel() {
        newKeywordPanel = Box.createVerticalBox();
        FJLabel attributeLebl = new FJLabel(new DictKey("ws.group.dlog.addkeyword").lookup());
        attributeLebl.setToolTipText(new DictKey("ws.group.dlog.addkeyword.tooltip").lookup());

        FJLabel valueLebl = new FJLabel(new DictKey("ws.group.dlog.withvalue").lookup());
        valueLebl.setToolTipText(new DictKey("ws.group.dlog.withvalue.tooltip").lookup());

        fldAttribute1 = new FJTextField();
        fldAttribute1.setToolTipText(new DictKey("ws.group.dlog.addkeyword.tooltip").lookup());

        fldValue1 = new FJTextField();
        fldValue1.setToolTipText(new DictKey("ws.group.dlog.withvalue.tooltip").lookup());

        FJLabel attributeLebl2 = new FJLabel(new DictKey("ws.group.dlog.addkeyword").lookup());
        attributeLebl2.setToolTipText(new DictKey("ws.group.dlog.addkeyword.tooltip").lookup());

        FJLabel valueLebl2 = new FJLabel(new DictKey("ws.group.dlog.withvalue").lookup());
        valueLebl2.setToolTipText(new DictKey("ws.group.dlog.withvalue.tooltip").lookup());

        fldAttribute2 = new FJTextField();
        fldAttribute2.setToolTipText(new DictKey("ws.group.dlog.addkeyword.tooltip").lookup());

        fldValue2 = new FJTextField();
        fldValue2.setToolTipText(new DictKey("ws.group.dlog.withvalue.tooltip").lookup());

        HBox rowPanel1 = new HBox(true, true, new Component[]{attributeLebl, fldAttribute1, valueLebl, fldValue1});
        HBox rowPanel2 = new HBox(true, true, new Component[]{attributeLebl2, fldAttribute2, valueLebl2, fldValue2});
        newKeywordPanel.add(rowPanel1);
        newKeywordPanel.add(rowPanel2);

        TitledBorder titledBorder = new FJTitledBorder(KEYWORDS);
        titledBorder.setTitleColor(ColorUtil.darkGreen);
        titledBorder.setTitleFont(FontManager.getRelativeFont(2));
        newKeywordPanel.setBorder(titledBorder);

        return newKeywordPanel;
    }

    private Box makeButtons() {
        Box box = Box.createHorizontalBox();
        helpButton = new FJButton(aHelp);
        modifyButton = new FJButton(aApply);
        createButton = new FJButton(aCreate);
        closeButton = new FJButton(aClose);
        JComponent[] leftButtons = new JComponent[]{helpButton, modifyButton};
        JComponent[] rightButtons = new JComponent[]{createButton, closeButton};
        // The footer's default-button argument is Modify when editing and Create otherwise.
        DialogFooter footer = new DialogFooter(leftButtons, rightButtons, false, fEditingExisting ? modifyButton : createButton, false);
        box.setMaximumSize(new Dimension(2000, 30));
        box.add(footer);

        return box;
    }

    /**
     * Key releases in the text fields and action events from the color, style and role widgets
     * mark the dialog dirty and recompute the button states.
     */
    private void addAllListeners() {
        KeyAdapter markDirty = new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                touch();
                adjust();
            }
        };
        ActionListener markDirty2 = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                touch();
                adjust();
            }
        };
        // Selecting the whole parameter text on focus lets typing replace it.
        parmFld.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                parmFld.selectAll();
            }

            public void focusLost(FocusEvent e) {
            }
        });
        parmFld.addKeyListener(markDirty);
        nameTF.addKeyListener(markDirty);

        fldAttribute1.addKeyListener(markDirty);
        fldAttribute2.addKeyListener(markDirty);
        fldValue1.addKeyListener(markDirty);
        fldValue2.addKeyListener(markDirty);
        nameTF.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                nameTF.selectAll();
            }

            public void focusLost(FocusEvent e) {
            }
        });
        colorPatch.addActionListener(markDirty2);
        styleCB.addActionListener(markDirty2);
        roleCB.addActionListener(markDirty2);

        // JList.locationToIndex returns the nearest row even for a click below the last one, so
        // the cell bounds are checked as well. For example, with three rows, a click in the blank
        // area under them gives index 2; row 2's bounds miss the point, and the selection is
        // cleared.
        stainJList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JList list = (JList) e.getSource();
                Point pt = e.getPoint();
                int index = list.locationToIndex(pt);
                boolean outside = index < 0;
                if (!outside) {
                    Rectangle cellBounds = list.getCellBounds(index, index);
                    outside = cellBounds == null || !cellBounds.contains(pt);
                }

                if (outside) {
                    list.clearSelection();
                }
                // Every click, on a row or not, marks the dialog dirty.
                touch();
                adjust();
            }
        });
    }


    /**
     * True for a non-null, non-empty name; a name of only spaces also counts as named.
     */
    private boolean named() {
        String molchName = nameTF.getText();

        return !(molchName == null || molchName.equals(""));
    }


    /**
     * Recomputes the button enabling from the current fields. Apply is enabled when there are
     * edits not yet applied and the typed name matches an existing group, or when the name
     * differs from the original one.
     */
    public void adjust() {
        // Example: when editing group "CD3" with no edits yet, fDirty is false, so Modify stays
        // disabled; typing "CD3+" makes the text differ from fOrigName and enables it. When
        // creating, fOrigName is empty, so only the first term can enable Modify, and only for a
        // typed name that an existing group already has.
        String groupName = nameTF.getText();
        boolean named = groupName != null && !groupName.equals("");

        WSGroupMgr groupMgr = workspace.getGroupMgr();
        GroupNode groupNode = groupMgr.findGroupNode(groupName);

        if (fEditingExisting) {
            named &= groupNode != existingGroupNode;
        } else {//we're creating new group
            named &= groupNode == null;
        }

        if (fEditingExisting)
            createButton.setEnabled(false);
        modifyButton.setEnabled(fDirty && groupNode != null || fOrigName.length() > 0 && !fOrigName.equals(groupName));

        // Counts the visible keyword panels. Fewer needs more than one, so panel 0 always stays,
        // and More stops at four.
        int kCount = 0;
        for (int i = 0; i < 4; i++) {
            if (keywordPanel[i].isVisible())
                kCount++;
        }

        fewerChoicesButton.setEnabled(kCount > 1);
        moreChoicesButton.setEnabled(kCount < 4);
    }


    /**
     * Copies a group and its criteria into the widgets. A null crit resets the criteria section to
     * its defaults and returns before the assignment rows are touched. With a non-null crit the
     * group is dereferenced for its keywords; setExistingGroupNode passes a crit only together
     * with a group.
     */
    private void install(Group group, GroupCriteria crit) {
        // update all keywords button
        boolean showKW = showAll;
        allKeywordsCheck.setSelected(showKW);

        // no criteria
        if (crit == null) {
            keywordPanel[0].installCriterion(null);

            keywordPanel[1].setVisible(false);
            keywordPanel[2].setVisible(false);
            keywordPanel[3].setVisible(false);
            fewerChoicesButton.setEnabled(false);

            liveCheck.setSelected(true);
            synchCheck.setSelected(false);
            stainJList.clearSelection();

            // Guards an empty combo; fillGroupCB always adds the placeholder first.
            if (groupCB.getModel().getSize() > 0) {
                groupCB.setSelectedIndex(0);
            }

            return;
        }

        // installing something else
        liveCheck.setSelected(group == null || group.getLive());
        synchCheck.setSelected(group != null && group.getSynch());

        // Stain values
        if (!crit.getStainIds().isEmpty()) {
            Iterator iter = crit.getStainIds().iterator();

            int vals[] = new int[crit.getStainIds().size()];
            int n = 0;
            int max = stainJList.getModel().getSize();

            //Collect the stain list entries
            List<String> str = new ArrayList<String>();

            for (int i = 0; i < max; i++) {
                Object o = stainJList.getModel().getElementAt(i);
                if (o != null)
                    str.add(o.toString());

            }
            while (iter.hasNext()) {
                vals[n] = str.indexOf(iter.next());
                n++;
            }

            stainJList.setSelectedIndices(vals);
        } else // no stain criteria
        {
            stainJList.clearSelection();
        }

        // install the four criteria panels
        int cCount = 0;
        // Slots are read in order. Active criteria, and slot 0 whatever its state, go into panels
        // from the front via cCount, while a null or inactive slot hides the panel with its own
        // index. For example, with slots 0 and 2 active and slot 1 inactive, slot 0 fills panel 0,
        // panel 1 is hidden, and slot 2 is then installed into panel 1.
        for (int rN = 0; rN < 4; rN++) {
            KeywordCriterion thisCrit = crit.getKeywordCrit(rN);
            if (thisCrit == null) {
                keywordPanel[rN].setVisible(false);
            } else {
                if (thisCrit.isActive() || rN == 0) {
                    keywordPanel[cCount++].installCriterion(thisCrit);
                } else if (rN >= 0)
                    keywordPanel[rN].setVisible(false);
            }
        }

        // The button states follow the number of installed criteria, the same way adjust() uses
        // the number of visible panels.
        fewerChoicesButton.setEnabled(cCount > 1);
        moreChoicesButton.setEnabled(cCount < 4);

        // reference group name
        String grp = crit.getRefGroupName();

        // A null name selects the placeholder and leaves the radio buttons as they were.
        if (grp == null) {
            groupCB.setSelectedIndex(0);
        } else {
            groupCB.setSelectedItem(grp);

            // Any function other than "also" selects the "only" button.
            JRadioButton btn = "also".equals(crit.getRefGroupFunction()) ? alsoRadio : onlyRadio;
            radioGroup.setSelected(btn.getModel(), true);
        }

        // install assignment keywords
        installAssignments(group.getKeywords());
    }


    //Interface method for listening to the stainList. Uses 'MULTIPLE' and only enables if we have two or more stains selected.
    public void valueChanged(ListSelectionEvent event) {
        // min < max holds only when at least two rows are selected. Rows 1 and 4 give 1 < 4, a
        // single row gives equal indices, and an empty selection gives -1 and -1.
        ListSelectionModel listSelectionModel = stainJList.getSelectionModel();
        boolean multiple = (listSelectionModel.getMinSelectionIndex() < listSelectionModel.getMaxSelectionIndex());
        // The listener is registered before multipleButton is assigned, hence the null check.
        if (multipleButton != null)
            multipleButton.setEnabled(multiple);
        touch();
    }

    /**
     * Rebuilds the reference-group choices: the placeholder first, then every group name except
     * the one equal to the localized AllSamples string. A null group set leaves only the
     * placeholder.
     */
    private void fillGroupCB() {
        //Fill out the group combo box.
        Set groupList = workspace.getGroupMgr().getGroupNodeList();
        groupCB.removeAllItems();
        groupCB.addItem(NOGROUP.lookup());

        if (groupList == null)
            return;
        for (Object aGroupList : groupList) {
            GroupNode gn = (GroupNode) aGroupList;
            String groupName = gn.getGroupName();
            if (!groupName.equals(AllSamples.lookup()))
                groupCB.addItem(groupName);
        }
    }

    /**
     * Shows the group manager's first unused color in the patch. It is called while building the
     * dialog, after a create or rename, and after each group made by createMultipleGroups.
     */
    public void setFirstUnusedColor() {
        Color c = getWorkspace().getGroupMgr().findFirstUnusedColor();

        setTextColor(c);
    }

    private Color getTextColor() {
        return colorPatch.getBackground();
    }

    private void setTextColor(Color c) {
        colorPatch.setColor(c);
    }

    private void setTextFont(Font font) {
        styleCB.setSelectedIndex(findFontIndex(FontUtil.fontStyleToString(font)));
    }

    private Font getTextFont() {
        // A selection index of -1 passes a null key to FontUtil.fontStyleFromKey.
        String s = styleCB.getSelectedIndex() == -1 ? null : FontUtil.styles[styleCB.getSelectedIndex()];
        return FontUtil.fontStyleFromKey(s);
    }

    //Maps a font style string to its index in the style combo box.
    private int findFontIndex(String str) {
        // Bold adds 1 and italic adds 2, giving 0 plain, 1 bold, 2 italic and 3 bold italic; for
        // example, "bold italic" gives 3. The matching is case-sensitive, and the result is a
        // valid combo index only if FontUtil.styles follows this order.
        int i = 0;

        if (str.contains("bold"))
            i++;
        if (str.contains("italic"))
            i += 2;
        return i;
    }

    /**
     * Chooses create or edit mode from fEditingExisting, not from the node. After a create,
     * createOrEditGroup passes the new node while fEditingExisting is still false, so the fields
     * are cleared for the next group.
     */
    private void setExistingGroupNode(GroupNode groupNode) {
        existingGroupNode = groupNode;

        //Set all info from the group node.
        Group curGroup = null;

        if (groupNode != null) {
            curGroup = groupNode.getGroup();
        }

        modifyButton.setEnabled(fEditingExisting);
        if (!fEditingExisting) {
            fOrigName = "";
            nameTF.setText("");
            nameTF.selectAll();
            nameTF.setEnabled(true);
            String str = CREATE.lookup();
            setName(str);
            setTitle(str);
        } else {
            fOrigName = existingGroupNode.getName();
            nameTF.setText(groupNode.getName());
            nameTF.selectAll();
            // selectAll leaves the caret at the end; moving the dot to 0 keeps the whole name
            // selected while showing its start.
            nameTF.getCaret().moveDot(0);
            parmFld.setText(curGroup.getKey());
            roleCB.setSelectedItem(curGroup.getRole());
            setTextColor(curGroup.getForeground());
            setTextFont(curGroup.getFont());
            String str = MODIFY.lookup();
            setName(str);
            setTitle(str);
            // A group without criteria gets an empty GroupCriteria(false) set on the model group
            // itself, so the install below takes the criteria branch.
            if (existingGroupNode.getGroup().getCriteria() == null) {
                existingGroupNode.getGroup().setCriteria(new GroupCriteria(false));
            }
            nameTF.setScrollOffset(0);
        }

        // Stores the check box state in the static flag, which install() reads back.
        showAll = allKeywordsCheck.isSelected();

        // If installing the stored criteria throws any exception, the criteria section falls back
        // to its defaults.
        try {
            install(curGroup, curGroup == null ? null : curGroup.getCriteria());
        } catch (Exception e) {
            install(curGroup, null);
        }
    }


    private void validateGroupData() {
        fillGroupCB();
    }


    /**
     * For a template workspace, stain names from the group manager and the sample manager are
     * merged into one TreeSet, which sorts them and drops duplicates. Otherwise only the sample
     * manager's stains are listed.
     */
    private void validateSampleData() {
        if (workspace.isTemplate()) {
            TreeSet set = workspace.getGroupMgr().makeStainArray();
            Object a[] = workspace.getSampleMgr().makeStainArray();

            for (int i = 0; i < a.length; i++) {
                set.add(a[i].toString());
            }
            fillStainJList(set.toArray());

        } else
            fillStainJList(workspace.getSampleMgr().makeStainArray());
    }

    /**
     * Reads every widget and, through WSGroupMgr, creates a group (create true) or updates the one
     * bound as fOrigName. It then assigns the dialog's keywords to samples and reinstalls the
     * result. An empty name returns before anything changes.
     */
    public void createOrEditGroup(boolean create) {
        // hammer through all the data and make the group
        String molchName = nameTF.getText();

        if (molchName.length() == 0)
            return;

        Font molchFont = getTextFont();
        Color molchColor = getTextColor();
        Group.Role role = (Group.Role) roleCB.getSelectedItem();
        String parmKey = "" + parmFld.getText();
        boolean live = liveCheck.isSelected();
        boolean synch = synchCheck.isSelected();

        // now extract stain names.
        Object[] vals = stainJList.getSelectedValues();

        // With no stain selected a null array is passed, so no stain ids are added.
        GroupCriteria crit = extractCriteria(vals.length > 0 ? vals : null);

        WSGroupMgr groupMgr = workspace.getGroupMgr();

        // check whether the group name has changed
        Group group = groupMgr.findGroup(fOrigName);
        // True when creating (no group under fOrigName) or renaming. It is computed before the
        // manager call, while the old name can still be found.
        boolean nameChanged = (group == null || !group.getName().equals(molchName));
        GroupNode groupNode = groupMgr.createOrEditGroup(create, fOrigName, molchName, molchColor, molchFont, live, synch, crit, role, parmKey);

        groupMgr.setCurrentGroupName(groupNode.getName());

        group = groupNode.getGroup();
        // get assignments (keywords)
        KeywordList kwlist = group.getKeywords();
        // The group's keyword list is rewritten from the two assignment rows, and samples are
        // updated only when at least one keyword results.
        extractAssignments(kwlist);

        // assign new keywords to specified samples
        if (kwlist.size() > 0) {
            group.assignKeywordsToSamples();
        }

        // Takes the new name. setExistingGroupNode below sets fOrigName again: to the node's name
        // when editing, or to empty when creating.
        if (!molchName.equals(fOrigName)) {
            fOrigName = molchName;
        }
        // update the dialog
        setExistingGroupNode(groupNode);
        workspace.setTitleDirty();
        // A new or renamed group needs a fresh default color and a refreshed reference-group list.
        if (nameChanged) {
            setFirstUnusedColor();
            fillGroupCB();
        }

        workspace.getView().getAllGroupsTable().scrollVisible(groupNode);

        // The dialog now matches the model. The current undo edit is then ended and the workspace
        // invalidated.
        fDirty = false;
        workspace.getUndoMgr().endCurrentEdit();
        workspace.inval();
    }


    /**
     * Builds a fresh GroupCriteria(false) from the stain names passed in, the keyword panels and
     * the reference-group widgets; the stored group's criteria are not read.
     */
    private GroupCriteria extractCriteria(Object[] stainArray) {
        GroupCriteria crit = new GroupCriteria(false);

        // extract stain values
        if (stainArray != null) {
            for (int i = 0; i < stainArray.length; i++) {
                // Null entries are skipped, and the ids stored are interned strings.
                if (stainArray[i] != null)
                    crit.addStainId(stainArray[i].toString().intern());
            }
        }

        // keyword criteria
        int cCount = 0;
        for (int rN = 0; rN < 4; rN++) {
            // Panel rN is read only when the fresh criteria object already returns a non-null
            // criterion for slot rN.
            if (crit.getKeywordCrit(rN) == null)
                continue;

            KeywordPanel rEditor = keywordPanel[rN];
            KeywordCriterion thisCrit = rEditor.extractCriteria();

            // Active criteria are packed from slot 0. For example, with panels 0 and 2 active and
            // panel 1 inactive, they are stored in slots 0 and 1.
            if (thisCrit.isActive())
                crit.setKeywordCrit(cCount++, thisCrit);
        }

        // reference group function,name
        String grp;
        // Index 0 is the placeholder and -1 an empty selection. Both mean no reference group, and
        // then no function is stored either.
        grp = groupCB.getSelectedIndex() <= 0 ? null : groupCB.getSelectedItem().toString();
        if (grp != null) {
            crit.setRefGroupFunction(alsoRadio.isSelected() ? "also" : "only");
            crit.setRefGroupName(grp);
        }

        return crit;
    }

    /**
     * Only the first two keywords are shown and later entries are ignored. A row beyond the list's
     * size keeps whatever text it had, and a null list changes nothing.
     */
    private void installAssignments(KeywordList kwlist) {
        if (kwlist == null)
            return;

        int kwCount = kwlist.size();

        if (kwCount > 0) {
            Keyword kw = kwlist.get(0);
            fldAttribute1.setText(kw.getAttribute());
            fldValue1.setText(kw.getValue());

            if (kwCount > 1) {
                kw = kwlist.get(1);
                fldAttribute2.setText(kw.getAttribute());
                fldValue2.setText(kw.getValue());
            }
        }
    }

    /**
     * The list is emptied first, so it ends up holding exactly the rows with a non-empty
     * attribute, in row order. If only row 2 is filled, its keyword lands at index 0 because
     * min(1, 0) is 0. A value may be empty; only the attribute decides whether a row counts.
     */
    private void extractAssignments(KeywordList kwlist) {
        kwlist.clear();

        String attribute1 = fldAttribute1.getText();

        if (attribute1.length() > 0) {
            String value = fldValue1.getText();
            Keyword oldKw = kwlist.size() > 0 ? kwlist.get(0) : null;

            if (oldKw != null && oldKw.getAttribute().equals(attribute1))
                oldKw.setValue(value); // reuse
            else
                kwlist.add(0, new Keyword(attribute1, value));
        }

        String attribute2 = fldAttribute2.getText();

        if (attribute2.length() > 0) {
            String value2 = fldValue2.getText();
            Keyword oldKw2 = kwlist.size() > 1 ? kwlist.get(1) : null;

            if (oldKw2 != null && oldKw2.getAttribute().equals(attribute2))
                oldKw2.setValue(value2);
            else
                kwlist.add(Math.min(1, kwlist.size()), new Keyword(attribute2, value2));
        }
    }


    /**
     * Makes one new group per selected stain, named after that stain. The style, live, sync,
     * keyword-panel and reference-group settings are read from the dialog again for each group.
     * After each group the patch takes the manager's first unused color, so the next group is
     * created with that color.
     */
    private void createMultipleGroups() {
        int max;
        Object vals[] = stainJList.getSelectedValues();
        String name;
        GroupCriteria crit;

        Font auxFont;
        Color auxColor;
        boolean live, synch;

        max = vals.length;

        for (int i = 0; i < max; i++) {
            name = "" + vals[i];

            // The criteria are built from a one-element array holding just this stain's name.
            crit = extractCriteria(new Object[]{name});
            if (i > 0)
                crit.addStainId(name);

            auxFont = getTextFont();
            auxColor = getTextColor();
            live = liveCheck.isSelected();
            synch = synchCheck.isSelected();

            GroupNode groupNode = workspace.getGroupMgr().createOrEditGroup(true, name, name, auxColor, auxFont, live, synch, crit);

            Group group = groupNode.getGroup();
            KeywordList kwlist = group.getKeywords();

            extractAssignments(kwlist);
            // Clearing fOrigName leaves the dialog bound to none of the groups made here.
            fOrigName = "";
            setFirstUnusedColor();
        }
        workspace.setTitleDirty();
        // The group tree table is rebuilt once, after the loop.
        workspace.getView().getSTreeMgr().rebuildGroupTreeTable();
        fDirty = false;
    }


    /**
     * IDialogPanel hooks: activation does nothing, exit is always allowed and the exit command is
     * empty.
     */
    public final void activateDialogPanel(JDialog dialog) {
    }

    public final boolean exitAction() {
        return true;
    }

    public final String getExitCommand() {
        return ""; // do nothing
    }


    private void fillStainJList(Object o[]) {
        stainJList.setListData(o);
    }

    /**
     * Returns one model per keyword: StatDialog.CHOOSE first, then the keyword's distinct sample
     * values in sorted order. The model is built on the first request only, so values added to
     * samples later do not appear in it.
     */
    final DefaultComboBoxModel getKeywordValues(String keyword) {
        DefaultComboBoxModel model = possibleValueMap.get(keyword);

        if (model != null)
            return model;

        // don't have it yet, build a model from the possible values
        model = new DefaultComboBoxModel();
        model.addElement(StatDialog.CHOOSE);
        String vals[] = findUniqueValues(keyword);

        for (String val : vals)
            model.addElement(val);

        possibleValueMap.put(keyword, model);

        return model;
    }

    /**
     * Collects each sample's value for the keyword into a TreeSet ordered by BetterStrComparator,
     * which sorts the values and removes duplicates. Samples without the keyword (null) are
     * skipped, and no samples gives an empty array.
     */
    public String[] findUniqueValues(String keyword) {
        Set set = new TreeSet(new BetterStrComparator());

        Collection samples = workspace.getSampleMgr().getSampleMapValues();

        for (Object s1 : samples) {
            Sample s = (Sample) s1;
            String val = s.get(keyword);

            if (val != null)
                set.add(val);
        }
        return (String[]) set.toArray(new String[set.size()]);
    }

    /**
     * One class serves every dialog button; doAction branches on the component that fired the
     * event rather than on the command.
     */
    class GroupAction extends WSAction {
        GroupDlog fDialog;

        public GroupAction(WSCommand key, Workspace theWork, GroupDlog dlog) {
            super(key, theWork);
            fDialog = dlog;
        }


        public final void doAction(ActionEvent e) {
            Object source = e.getSource();
            GroupDlog dlog = fDialog;

            // This check is not part of the else chain below. After the groups are created, the
            // event falls through to the final else, which marks the dialog dirty.
            if (source == multipleButton) {
                createMultipleGroups();
            }

            String question = APPLY.lookup() + "?";

            // Create with pending edits and a name first asks whether to apply them. YES applies
            // them with create true, NO discards them, and CANCEL returns with the dialog
            // unchanged; closing the prompt gives CLOSED_OPTION, which acts like NO. After YES or
            // NO the dialog switches to create mode with a cleared name.
            if (source == createButton && modifyButton.isEnabled() && named()) {
                // ask whether to apply pending changes before starting a new group
                int ret = JOptionPane.showConfirmDialog(dlog, PROMPT.lookup(), question, JOptionPane.YES_NO_CANCEL_OPTION);
                if (ret == JOptionPane.YES_OPTION) {
                    createOrEditGroup(source == createButton);
                }
                if (ret == JOptionPane.CANCEL_OPTION) {
                    return;
                }

                fEditingExisting = false;
                setExistingGroupNode(null);
            }

            // apply or create
            else if (source == createButton || source == modifyButton) {
                // Create without pending edits, or with an empty name field, creates directly;
                // Apply passes false and edits the bound group.
                createOrEditGroup(source == createButton);
            }

            // close
            else if (source == closeButton) {
                // Asks only when something changed since the last apply and the name
                // field is non-empty. CANCEL and NO both close without applying.
                if (fDirty && named()) {
                    boolean apply = JOptionPane.showConfirmDialog(dlog, question, question, JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION;
                    if (apply)
                        createOrEditGroup(false);
                    fDirty = false;
                }
                // The keyword check box state is kept in the static flag for the next dialog.
                showAll = allKeywordsCheck.isSelected();
                // Hiding the modal dialog ends the constructor's setVisible(true) call.
                GroupDlog.this.setVisible(false);
                workspace.getViewMgr().getWindow().repaint();
            } else if (source == helpButton) {
                Help.help(new HelpKey(aHelp.getActionCmd().toString()));
            } else if (source == colorPatch) {
                setTextColor(colorPatch.getColor());
                touch();
                adjust();
            } else if (source == moreChoicesButton) {
                // Proceeds only when the button's text matches the MORE label.
                if (MORE.match(moreChoicesButton.getText()) == false)
                    return;

                fewerChoicesButton.setEnabled(true);
                // Shows the first hidden panel among 1 to 3. For example, with panels 0 and 1
                // visible, panel 2 appears and More stays enabled since 2 < 3; showing panel 3
                // disables it.
                for (int rN = 1; rN < 4; rN++) {
                    if (keywordPanel[rN].isVisible() == false) {
                        keywordPanel[rN].setVisible(true);
                        moreChoicesButton.setEnabled(rN < 3);
                        break;
                    }
                }
                touch();
            } else if (source == fewerChoicesButton) {
                moreChoicesButton.setEnabled(true);
                // Hides and clears the last visible panel, searching from 3 down to 1, so panel 0
                // is never hidden; hiding panel 1 disables Fewer.
                for (int rN = 3; rN > 0; rN--) {
                    if (keywordPanel[rN].isVisible()) {
                        keywordPanel[rN].setVisible(false);
                        keywordPanel[rN].clear();
                        fewerChoicesButton.setEnabled(rN > 1);
                        return;
                    }
                }
            } else if (source == allKeywordsCheck) {
                touch();
            } else {//All other areas can advance the dirty flag.
                touch();
            }
        }
    }
}
