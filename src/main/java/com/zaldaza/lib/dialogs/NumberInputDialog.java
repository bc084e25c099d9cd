/*
 * A modal, always-on-top dialog that collects numeric values through labeled spinners stacked one
 * row per input. The caller constructs it, calls addInput for each value, then shows it. Because
 * it is modal, setVisible(true) blocks until OK or Cancel hides it. Afterwards isCancelled reports
 * whether OK was pressed, and values are read by index in the order the inputs were added.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

public class NumberInputDialog extends JDialog implements ActionListener {
    private static final long serialVersionUID = 1L;
    
    private Box inputPanel;
    private ArrayList<JSpinner> inputs = new ArrayList<>();
    private ArrayList<JLabel> labels = new ArrayList<>();
    private FJButton okBtn;
    private FJButton cancelBtn;
    /**
     * Starts true so that any close other than OK, including the window's close button, reports
     * cancelled.
     */
    private boolean cancelled = true;

    /**
     * 
     * @param title dialog title
     * @param okKey title of OK Button
     * @param cancelKey title of Cancel Button
     */
	public NumberInputDialog(DictKey title, DictKey okKey, DictKey cancelKey) {
	    setTitle(title.lookup());
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout(5,5));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		inputPanel = Box.createVerticalBox();

        okBtn = new FJButton(okKey);
        cancelBtn = new FJButton(cancelKey);
        okBtn.addActionListener(this);
        cancelBtn.addActionListener(this);

        Box buttons = SwingUtil.hbox(
                Box.createHorizontalGlue(),
                Box.createRigidArea(new Dimension(60, 36)),
                cancelBtn,
                okBtn);

        mainPanel.add(SwingUtil.vbox(inputPanel, Box.createVerticalGlue()), BorderLayout.CENTER);
        mainPanel.add(buttons, BorderLayout.PAGE_END);

        add(mainPanel);
        // Making OK the default button lets Enter confirm the dialog.
        getRootPane().setDefaultButton(okBtn);
        setModal(true);
        setAlwaysOnTop(true);
        // This first pack sizes the dialog before any inputs exist; setVisible packs again once
        // rows are added.
        pack();
        WindowManager.centerWindow(this);
	}

	public void addInput(DictKey label, double initialValue, double minimum, double maximum, double stepSize) {
		JSpinner input = GuiFactory.makeNumberSpinner(initialValue, minimum, maximum, stepSize);
		// An unbounded width with the preferred height lets the spinner stretch across the row
		// without growing vertically in the box.
		input.setMaximumSize(new Dimension(Short.MAX_VALUE, input.getPreferredSize().height));
		JLabel theLabel = new FJLabel(label, SwingConstants.TRAILING);
		inputs.add(input);
		labels.add(theLabel);
		Box tempBox = SwingUtil.hbox(theLabel, Box.createRigidArea(BoxConstants.COMPONENT_SPACE), input);
		inputPanel.add(tempBox);
	}

	public double getDoubleValue(int inputIndex) {
		// The index is zero-based in addInput order, so the first input added is index 0.
		return (Double)inputs.get(inputIndex).getValue();
	}

	public int getIntValue(int inputIndex) {
		// The cast truncates toward zero, for example 2.9 gives 2 and -2.9 gives -2.
		return (int) getDoubleValue(inputIndex);
	}

	public boolean isCancelled() {
		return cancelled;
	}

    public void okActionPerformed() {
        cancelled = false;
        setVisible(false);
    }

    public void cancelActionPerformed() {
        setVisible(false);
    }

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == okBtn) {
			okActionPerformed();
		} else if (o == cancelBtn) {
			cancelActionPerformed();
		}
		
	}

	@Override
	public void setVisible(boolean b) {
        // All labels get the widest label's width so the spinners line up; doing it here includes
        // every input added after construction.
        int width = SwingUtil.maxWidth(labels);
        SwingUtil.setWidth(width, labels);
        pack();
		super.setVisible(b);
	}

}
