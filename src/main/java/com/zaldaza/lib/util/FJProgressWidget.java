package com.zaldaza.lib.util;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The progress of all running workers of one command in a progress panel: a label with the
 * command's name and the number of workers, one bar for their combined progress, and a button
 * that cancels them.
 */
public class FJProgressWidget extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final DictKey CANCEL = new DictKey("fj.progress.cancel", "Cancel");

    private final FJWorkerCommand fCommand;
    private final List<FJWorker> fInstances = new CopyOnWriteArrayList<FJWorker>();
    private final JLabel fLabel = new JLabel();
    private final JProgressBar fBar = new JProgressBar(0, 100);
    private final JButton fCancelButton = new JButton(CANCEL.lookup());

    public FJProgressWidget(FJWorker worker) {
        fCommand = worker.getCommand();
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setOpaque(false);
        fBar.setPreferredSize(new Dimension(100, fBar.getPreferredSize().height));
        fBar.setMaximumSize(fBar.getPreferredSize());
        fCancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (FJWorker w : fInstances) {
                    if (w.isCancelable())
                        w.cancel(true);
                }
            }
        });
        add(fLabel);
        add(fBar);
        add(fCancelButton);
        addInstance(worker);
    }

    public FJWorkerCommand getCommand() {
        return fCommand;
    }

    public void addInstance(FJWorker worker) {
        if (!fInstances.contains(worker))
            fInstances.add(worker);
        updateProgress();
    }

    /**
     * @return the number of workers still shown
     */
    public int removeInstance(FJWorker worker) {
        fInstances.remove(worker);
        updateProgress();
        return fInstances.size();
    }

    /**
     * Shows the average progress of the workers; if any of them does not know its progress, the
     * bar is indeterminate.
     */
    public void updateProgress() {
        int n = fInstances.size();
        int sum = 0;
        boolean unknown = false;
        boolean cancelable = false;
        for (FJWorker w : fInstances) {
            int pct = w.getPercentComplete();
            if (pct < 0)
                unknown = true;
            else
                sum += pct;
            cancelable |= w.isCancelable();
        }
        String name = fCommand == null ? "" : fCommand.getPresentationString();
        fLabel.setText(n > 1 ? name + " (" + n + ") " : name + " ");
        fBar.setIndeterminate(unknown);
        if (!unknown && n > 0)
            fBar.setValue(sum / n);
        fCancelButton.setVisible(cancelable);
    }
}
