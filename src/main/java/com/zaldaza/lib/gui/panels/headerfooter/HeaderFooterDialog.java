/*
 * Base class for a modal dialog that edits a container's header and footer through a
 * HeaderFooterPanel. The constructor builds the panel from the parent's current sections and
 * builds the button footer. It then listens to that footer, copies the parent's sections into the
 * panel, and calls renderHtml. Pressing OK runs extract, which sends the panel's HTML back through
 * setHeaderFooter. Subclasses supply save, and document events call renderHtml, which is empty in
 * this class.
 */
package com.zaldaza.lib.gui.panels.headerfooter;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.headerfooter.actions.HeaderFooterAction;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class HeaderFooterDialog extends FJDialog implements ActionListener, DocumentListener {
    private static final long serialVersionUID = 1L;

    protected HeaderFooterPanel hf;

    protected SWorkspace fWorkspace;

    protected String containerSource;

    protected DialogFooter dlogFooterBtns;

    protected final HeaderFooterContainer fParent;

    public HeaderFooterDialog(HeaderFooterContainer parent, SWorkspace cfg) {
        // !! should really be passed in from caller?
        super(JFrame.getFrames()[0], null, true);
        fParent = parent;
        fWorkspace = cfg;
        containerSource = fParent.getClass().getName();
        setSize(650, 450);
        setLocationByPlatform(true);
        // loadHeaderFooter must run before install, which writes into hf, and layoutComponents
        // must run before dlogFooterBtns gets its listener, or either step would hit a null field.
        loadHeaderFooter();
        layoutComponents();
        dlogFooterBtns.addActionListener(this);
        install(fParent);
        renderHtml();
    }

    public abstract void save();

    public DialogFooter make4Footer(String helpURL) {
        FJButton okButton = new FJButton(new HeaderFooterAction(FJCommand.OK, this));
        FJButton cancelButton = new FJButton(new HeaderFooterAction(FJCommand.CANCEL, this));
        FJButton saveButton = new FJButton(new HeaderFooterAction(FJCommand.SAVE, this));
        if (helpURL == null)
            helpURL = "";
        JComponent helpComp = QDialog.createHelpComponent(helpURL, null);
        JComponent[] left = new JComponent[] { helpComp, saveButton };
        JComponent[] right = new JComponent[] { okButton, cancelButton };
        // Help and Save go on the left and OK and Cancel on the right; okButton is also handed to
        // DialogFooter as a separate argument.
        return new DialogFooter(left, right, true, okButton, false);
    }

    public void pop(Frame owner) {
        QDialog.showDialog(owner, "Header / Footer", null, hf, dlogFooterBtns, true, null, null);
    }

    protected void layoutComponents() {
        dlogFooterBtns = make4Footer("graphical-reports/graphic-and-drawing-tools/le-footer/");
    }

    protected void loadHeaderFooter() {
        hf = new HeaderFooterPanel(fParent, fWorkspace);
    }

    public void actionPerformed(ActionEvent ev) {
        String cmd = ev.getActionCommand();
        // Commands other than OK are ignored by this listener.
        if (FJCommand.OK.match(cmd))
            extract();
    }

    public void install(HeaderFooterContainer target) {
        String h = fParent.getSectionHtmlString("header");
        String f = fParent.getSectionHtmlString("footer");
        hf.set(h, f);
    }

    public void extract() {
        // The raw entry text is sent back, not the rendered preview.
        String h = hf.getHeaderHTML();
        String f = hf.getFooterHTML();
        fParent.setHeaderFooter(h, f);
    }

    protected void renderHtml() {
    }

    public void changedUpdate(DocumentEvent e) {
        renderHtml();
    }

    public void insertUpdate(DocumentEvent e) {
        renderHtml();
    }

    public void removeUpdate(DocumentEvent e) {
        renderHtml();
    }

}
