/*
 * Builds and at once shows a fixed-size, non-resizable dialog that asks for two gates, with an
 * explanatory line, two labeled popup buttons, an image of the correction equation and a footer of
 * help, add-statistic and close buttons. The footer is built only when a workspace is given, and
 * only its close button is wired back to this dialog, which then disposes itself.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.teditor.dialog.PopulationPopup;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComponent;

public class RaindanceCorrectionDialog extends FJDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
    private static String PopA = "Population A+B- Gate:";
    private static String PopB = "Population A-B+ Gate:";
    private static String INTRO = "<html> The gates should each contain droplets that positively express one parameter used to calculate the <b>Posisson Loading Correction</b>.</html>";
    Workspace fWorkspace;
    PopulationPopup popupA;
    PopulationPopup popupB;
    FJButton helpButton;
    FJButton addButton;
    FJButton closeButton;


    /**
     * Builds the dialog with no workspace, so it has no owner, is not repositioned and gets an
     * empty footer.
     */
    static void main(int[] args) {
        new RaindanceCorrectionDialog(null);
    }

    public RaindanceCorrectionDialog(Workspace ws) {
        // A null workspace gives a null owner window.
        super(ws == null ? null : ws.getWindow());
        fWorkspace = ws;
        initialize();
        setSize(new Dimension(600, 280));
        // Placed 100 pixels to the right of the workspace window's top-left corner.
        if (fWorkspace != null) {
            Point p = fWorkspace.getWindow().getLocation();
            setLocation(p.x + 100, p.y);
        }
        // Shown at the end of construction, after the content, size and location are set.
        setVisible(true);
    }

    public void initialize() {


        FJLabel lblA = new FJLabel(PopA);
        FJLabel lblB = new FJLabel(PopB);
        FJLabel lbl0 = new FJLabel(INTRO);

        FJButton button1 = new FJButton("Popup A");
        FJButton button2 = new FJButton("Popup B");

        setTitle("Select two gates...");

        setResizable(false);

        /*
        This is the Layout
         */
        Dimension dim05 = new Dimension(5, 12);
        Dimension dim10 = BoxConstants.LINE10;
        Dimension dim40 = BoxConstants.LINE40;


        HBox p5 = new HBox(false, false, Box.createRigidArea(dim40), lbl0, Box.createRigidArea(dim40));
        p5.add(lbl0);

        Box p7 = Box.createHorizontalBox();
        p7.add(lblA);
        p7.add(button1);
        p7.add(lblB);
        p7.add(button2);

        Box p9 = Box.createHorizontalBox();
        FJLabel mathLabel = new FJLabel(IconUtil.getFullyNamedIcon("etc/poisson_eq.png"));
        p9.add(mathLabel);


        Box p10 = makeFooter();

        // Stacks the intro, the button row, the equation and the footer, with glue pushing the
        // footer to the bottom.
        VBox vb = new VBox(false, true, Box.createRigidArea(dim05), p5, Box.createRigidArea(dim10), p7, p9, Box.createVerticalGlue(), p10);
        setContentPane(vb);


    }


    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Only the close button is handled; without a workspace closeButton stays null and the
        // dialog has no close button.
        if (source == closeButton) {
            this.dispose();
        }
    }


    private Box makeFooter() {
        Box box = Box.createHorizontalBox();
        // Holds the footer at 30 pixels high.
        box.setMinimumSize(new Dimension(20, 30));
        box.setMaximumSize(new Dimension(2000, 30));

        // Without a workspace there are no actions to bind, so an empty box is returned and the
        // button fields stay null.
        if (fWorkspace == null) {
            return box;
        }


        // Reuses the workspace's first help action and its add-statistic action, so those buttons
        // act as the workspace's own.
        FJAction helpAction = fWorkspace.getActionManager().getHelpActions()[0];
        FJAction addAction = fWorkspace.getActionManager().get(WSCommand.ADDSTAT);

        FJAction closeAction = new FJAction("Close", null);

        helpButton = GuiFactory.makeHelpButton(helpAction);
        addButton = new FJButton(addAction);
        closeButton = new FJButton(closeAction);

        closeButton.addActionListener(this);


        JComponent[] left = new JComponent[]{helpButton};
        JComponent[] right = new JComponent[]{addButton, closeButton};

        DialogFooter footer = new DialogFooter(left, right, false, addButton, false);

        box.add(footer);

        return box;
    }

}
