/*
 * Edits the name and description of a boolean gene set (union, intersection or complement) held in
 * a workspace, using a dialog built on GeneSetCollectionEditor. The constructor fills the fields
 * from the given set and puts a read-only summary from makeInformation() in the info area. init()
 * creates the extra info widgets and buildGUI() lays them out. doSave() treats the name field's
 * editability as the mode: a fixed name updates the existing set's description, while an editable
 * name creates and registers a new set of the same kind.
 */
package com.fensaza.genesets.view;

import com.fensaza.lib.parameters.BooleanParameterSet;
import com.fensaza.lib.parameters.ComplementParameterSet;
import com.fensaza.lib.parameters.IntersectionParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.UnionParameterSet;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class BooleanGeneSetEditor extends GeneSetCollectionEditor {

    FJLabel mInfoLbl;
    FJTextArea mInfoTxtArea;
    /**
     * The set being viewed or copied; stays null when no set was given, and then no field is
     * filled from it.
     */
    BooleanParameterSet mBooleanGeneSetRef;
    public static final String TITLE="Boolean Gene Set Editor";
    public static final String INFO="Information:";
    public static final String UNIONTYPE="Union Gene Set ";
    public static final String INTERSECTIONTYPE="Intersection Gene Set ";
    public static final String COMPLEMENTTYPE="Complement Gene Set ";

    /**
     * mInfoTxtArea is created in init(), so it must already exist once super(wsp) returns for the
     * setText call below to work.
     */
    public BooleanGeneSetEditor(Workspace wsp, BooleanParameterSet bgs, boolean duplicate) 
    {
        super(wsp);

        if(bgs != null) {
            mNameTxtFld.setText(bgs.getName());
            mDescriptionTxtArea.setText(bgs.getDescription());
            // Editability is the mode flag read by doSave(): read-only means edit in place,
            // editable means save as a new set.
            mNameTxtFld.setEditable(duplicate);
            mBooleanGeneSetRef = bgs;
            mInfoTxtArea.setText(makeInformation());
            if(duplicate) {
                // Runs after the info text is built and overwrites the name set above, so a set
                // named "Up" is offered as "Up copy".
                mNameTxtFld.setText(bgs.getName()+" copy");
            }
        }
        updateSaveButton();
    }

    public BooleanGeneSetEditor(Workspace wsp, BooleanParameterSet bgs) 
    {
        this(wsp, bgs, false);
    }
    
    /**
     * Builds the summary from the set's class and its dependent set names, and needs at least one
     * dependent set because index 0 is read unguarded. For a union over [A, B, C] with A in
     * collection "hallmark", the result is "Union Gene Set from Gene Set A:Collection HALLMARK
     * with, Gene Set B, Gene Set C". An unrecognised class leaves the type prefix empty.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private String makeInformation() {
        String buildit="";
        if(mBooleanGeneSetRef instanceof UnionParameterSet) {
            buildit=UNIONTYPE;
        }
        else if(mBooleanGeneSetRef instanceof IntersectionParameterSet) {
            buildit=INTERSECTIONTYPE;
        }
        else if(mBooleanGeneSetRef instanceof ComplementParameterSet) {
            buildit=COMPLEMENTTYPE;
        }
        buildit=buildit+"from Gene Set "+mBooleanGeneSetRef.getDependentParameterSets().get(0)+":";
        
        // The manager's collections are recast through a raw Collection to reach name lookup. The
        // first collection naming the base set wins and the rest are skipped; if none names it,
        // the collection part is left out.
        Collection<ParameterSetCollection> groups=(Collection<ParameterSetCollection>)(Collection)mWorkspace.getParameterSetMgr().getParameterSetCollections();
        for(ParameterSetCollection set : groups) {
            if(set.getParameterSetNames().contains(mBooleanGeneSetRef.getDependentParameterSets().get(0))) {
                buildit=buildit+"Collection "+set.getName().toUpperCase();
                break;
            }
        }

        buildit=buildit+" with";
        // Starts at 1 because index 0 is the base set already named above.
        for(int i=1; i<mBooleanGeneSetRef.getDependentParameterSets().size(); i++) {
            buildit=buildit+", Gene Set "+mBooleanGeneSetRef.getDependentParameterSets().get(i);
        }
        return buildit;
    }
    
    public BooleanGeneSetEditor(Workspace wsp) 
    {
        this(wsp, null);   
    }

    @Override
    protected void init() 
    {
        super.init();
        setTitle(TITLE);
        mInfoLbl = new FJLabel(INFO);
        mInfoLbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 
        mInfoTxtArea = new FJTextArea();
        mInfoTxtArea.setAutoscrolls(true);
        mInfoTxtArea.setOpaque(false);
        // Read-only and transparent so the summary reads as a label; word wrap keeps the long
        // summary within the dialog width.
        mInfoTxtArea.setEditable(false);
        mInfoTxtArea.setLineWrap(true);
        mInfoTxtArea.setWrapStyleWord(true);
    }

    /**
     * Stacks four rows: name, description, info summary, and a button row with help on the left
     * and cancel and save pushed right by glue.
     */
    protected void buildGUI() 
    {
        Box rows1=SwingUtil.hbox(new Component[]{mNameLbl, mNameTxtFld});
        // The description label sits in a vbox with a top pad and glue below, which keeps it at
        // the top beside the taller scrolling text area.
        Box rows2=SwingUtil.hbox(new Component[]{
                SwingUtil.vbox(new Component[]{
                    Box.createRigidArea(new Dimension(1, PADDING8)),
                    mDescriptionLbl,
                    Box.createVerticalGlue()}),
                Box.createRigidArea(new Dimension(PADDING8/2, 1)),
                new JScrollPane(mDescriptionTxtArea)});

        Box rows3=SwingUtil.hbox(new Component[]{mInfoLbl, mInfoTxtArea});
        
        Box rows4=SwingUtil.hbox(new Component[]{
                mHelpBtn,
                Box.createHorizontalGlue(),
                mCancelBtn, 
                Box.createRigidArea(new Dimension(PADDING8*2, 1)),
                mSaveBtn});
        
        SwingUtil.setAlignmentXLeft(new JComponent[]{rows1, rows2, rows3, rows4});
        // Equal label widths make the name, description and info fields start at the same
        // horizontal position.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{mNameLbl, mDescriptionLbl, mInfoLbl});
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{mCancelBtn,mSaveBtn});
        SwingUtil.setMaximumHeight(mNameLbl.getHeight(), new Component[]{rows1});
        add(SwingUtil.hbox(new Component[]{	
                Box.createRigidArea(new Dimension(PADDING8, 1)),
                SwingUtil.vbox(new Component[]{
                        Box.createRigidArea(new Dimension(1, PADDING8)),
                        rows1, rows2, rows3, rows4, 
                        Box.createRigidArea(new Dimension(1, PADDING8)) 
                }),
                Box.createRigidArea(new Dimension(PADDING8, 1)) 
        }));
        pack();
        // Must follow pack(). It fixes the info area's preferred size to the size the layout just
        // gave it, so the layout uses that size instead of one computed from the wrapped text.
        mInfoTxtArea.setPreferredSize(mInfoTxtArea.getSize());
    }

    @SuppressWarnings("rawtypes")
	protected void doSave() 
    {
        if(!mNameTxtFld.isEditable()) {
            // Edit mode: the existing set is changed in place and nothing is added to the manager.
            mBooleanGeneSetRef.setDescription(mDescriptionTxtArea.getText());
        }
        else {
            ParameterSetInterface bgs=null;
            if(mBooleanGeneSetRef instanceof UnionParameterSet) {
                bgs=new UnionParameterSet(mNameTxtFld.getText(), mBooleanGeneSetRef.getElement());
            }
            else if(mBooleanGeneSetRef instanceof IntersectionParameterSet) {
                bgs=new IntersectionParameterSet(mNameTxtFld.getText(), mBooleanGeneSetRef.getElement());
            }
            else if(mBooleanGeneSetRef instanceof ComplementParameterSet) {
                bgs=new ComplementParameterSet(mNameTxtFld.getText(), mBooleanGeneSetRef.getElement());
            }
        
            // The new set is registered with the manager first, then the workspace is told about
            // it.
            mWorkspace.getParameterSetMgr().addParameterSet(bgs);
            if(bgs!=null) {
                mWorkspace.parameterSetChanged(bgs);
            }
        }
    }
}
