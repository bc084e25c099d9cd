/*
 * Shows the workspace's per-detector weights in a modal, read-only table and lets the user replace
 * them from a CSV file or write them out to one. The constructor copies the workspace map into
 * fDetectorWeightsMap, and all later work uses that copy. importWeights validates a file and then
 * swaps the copy's contents, and setDataVector rebuilds the table from prepareData. The copy goes
 * back to the workspace only in close, which both the Close button and the window's close box
 * call; close also marks the compensation matrix as recalculating and dirty. Export writes the
 * two-column layout that import reads back.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserMethods;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serial;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

@SuppressWarnings("all")
public class SpectralWeightsDialog extends FJDialog implements CompensationML {
    @Serial
    private static final long serialVersionUID = 808394836393230357L;
    /**
     * Working copy of the weights, keyed by detector name. It is a LinkedHashMap so table rows and
     * exported lines follow insertion order.
     */
    private Map<String, Double> fDetectorWeightsMap = null;

    private FJAction closeAction = null;
    private FJAction importAction = null;
    private FJAction exportAction = null;

    private FJButton closeButton = null;
    private FJButton importButton = null;
    private FJButton exportButton = null;
    /**
     * Top-left corner for the dialog, taken from the workspace frame through WindowManager.
     */
    private Point offset = null;
    /**
     * Used as a source of the Workspace, and cast to CompController in close and importWeights, so
     * those paths need a CompController here.
     */
    private AbstractController fController = null;

    // Table Changes
    private JTable table = null;
    /**
     * Model behind table. Its cells are never editable, so weights change only through import.
     */
    private DefaultTableModel tableModel = null;

    /**
     * Copies the workspace weights instead of keeping its map, so nothing reaches the workspace
     * until close. initWizard ends by showing a modal dialog, so the constructor returns only
     * after the dialog is hidden.
     */
    public SpectralWeightsDialog(AbstractController controller) {
        super();
        this.fDetectorWeightsMap = new LinkedHashMap<>();
        this.fController = controller;
        Workspace w = (Workspace) this.fController.getWorkspace();
        if (!w.getDetectorsWeightsMap().isEmpty()) {
            this.fDetectorWeightsMap.putAll(w.getDetectorsWeightsMap());
        }
        this.offset = WindowManager.getShoulderLocation(this.fController.getWorkspace().getJFrame());
        initWizard();
    }

    private void initWizard() {
        FJFrame.initializeIconFor(this);
        // Size is a fraction of the default screen; for example, a 1920 x 1080 display gives 672 x
        // 270.
        Dimension dim = initialSize(0.35f, 0.25f);
        setModal(true);
        this.setBounds(offset.x, offset.y, (int) dim.getWidth(), (int) dim.getHeight());
        String[][] data = prepareData();
        String[] StringColumns = getHeaderString();
        // Both the model and table must exist before setDataVector runs, because it fills the
        // model and then fixes column widths on table.
        this.tableModel = new DefaultTableModel() {
            private static final long serialVersionUID = -2232843462223686306L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(tableModel);
        table.setPreferredScrollableViewportSize(new Dimension(dim.width / 4, dim.height / 4));
        setDataVector(data, StringColumns);
        JScrollPane scroll = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Creates the three buttons, which must exist before hbox2 lays them out.
        createActions();
        JPanel panel = new JPanel(new BorderLayout());
        TitledBorder title = BorderFactory.createTitledBorder("Weights Preview");
        title.setTitleFont(title.getTitleFont().deriveFont(Font.BOLD));
        panel.setBorder(title);
        panel.add(scroll);
        Box hbox1 = SwingUtil.hbox(panel);
        Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        hbox1.setBorder(border);
        Box hbox2 = SwingUtil.hbox(Box.createHorizontalGlue(), importButton, Box.createRigidArea(new Dimension(10, 0)),
                exportButton, Box.createRigidArea(new Dimension(10, 0)), closeButton, Box.createHorizontalGlue());
        hbox2.setBorder(border);
        Box hbox3 = SwingUtil.vbox(hbox1, hbox2);
        add(hbox3);
        // The dialog is modal, so this call blocks until close disposes it.
        this.setVisible(true);
    }

    /**
     * Sets preferred, minimum and maximum width to the same value, which pins the column at
     * exactly width pixels and stops the user resizing it.
     */
    private void setParticularColumnsWidth(int column, int width) {
        TableColumn col = table.getColumnModel().getColumn(column);
        col.setPreferredWidth(width);
        col.setMinWidth(width);
        col.setMaxWidth(width);
    }

    /**
     * Column titles; getIndexOf finds S# and Weights by these exact strings.
     */
    private String[] getHeaderString() {
        String[] StringColumns = {"S#", "Detectors", "Weights"};
        return StringColumns;
    }

    /**
     * Builds one row per map entry in iteration order: a 1-based serial, the detector name and the
     * weight as text, for example {"1","FL1","0.5"}. An empty map gives a table with no rows.
     */
    private String[][] prepareData() {
        String[][] data;
        data = new String[fDetectorWeightsMap.size()][3];
        Iterator<String> iterator = fDetectorWeightsMap.keySet().iterator();
        int counter = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            data[counter][0] = (counter + 1) + "";
            data[counter][1] = key;
            data[counter][2] = fDetectorWeightsMap.get(key).toString();
            counter++;
        }
        return data;
    }

    /**
     * Scales the default screen's display mode by the given fractions and falls back to 400 x 600
     * when there is no default device.
     */
    public static Dimension initialSize(float width, float height) {
        GraphicsEnvironment g_env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice g_def = g_env.getDefaultScreenDevice();
        if (g_def == null)
            return new Dimension(400, 600);
        int w = g_def.getDisplayMode().getWidth();
        int h = g_def.getDisplayMode().getHeight();
        return new Dimension((int) (w * width), (int) (h * height));
    }

    public void createActions() {
        closeAction = new FJAction(CompCommand.S_WEIGHTS_CLOSE) {
            @Serial
            private static final long serialVersionUID = 8016296518055500625L;

            @Override
            public void doAction(ActionEvent e) {
                close();
            }
        };
        closeButton = GuiFactory.makeButton(closeAction);
        importAction = new FJAction(CompCommand.S_WEIGHTS_IMPORT) {

            @Serial
            private static final long serialVersionUID = -2493138923823277607L;

            @Override
            public void doAction(ActionEvent e) {
                importWeights();
            }

        };
        importButton = GuiFactory.makeButton(importAction);
        exportAction = new FJAction(CompCommand.S_WEIGHTS_EXPORT) {

            @Serial
            private static final long serialVersionUID = -7220071501638821078L;

            @Override
            public void doAction(ActionEvent e) {
                exportWeights();
            }
        };
        exportButton = GuiFactory.makeButton(exportAction);
        // Only windowClosing does anything. It sends the close box through the same close method
        // as the button.
        this.addWindowListener(new WindowListener() {

            @Override
            public void windowOpened(WindowEvent e) {

            }

            @Override
            public void windowIconified(WindowEvent e) {

            }

            @Override
            public void windowDeiconified(WindowEvent e) {

            }

            @Override
            public void windowDeactivated(WindowEvent e) {

            }

            @Override
            public void windowClosing(WindowEvent e) {
                close();
            }

            @Override
            public void windowClosed(WindowEvent e) {

            }

            @Override
            public void windowActivated(WindowEvent e) {

            }
        });
    }


    /**
     * Applies the working copy: it marks the controller's matrix as CALCULATING, adjusts the
     * perspective, stores the weights in the workspace, disposes the dialog and flags the matrix
     * dirty. If there is no matrix or no perspective, it returns before storing or disposing, and
     * the dialog stays up.
     */
    protected void close() {
        WizardMatrix matrix = ((CompController) this.fController).getCompensationMatrix();
        if (matrix == null)
            return;
        matrix.setStatus(CompensationMatrix.CompensationStatus.CALCULATING);
        CompPerspective cp = ((CompController) this.fController).getPerspective();
        if (cp != null) {
            cp.adjust();
            ((Workspace) this.fController.getWorkspace()).setDetectorsWeightsMap(fDetectorWeightsMap);
            this.dispose();
            ((CompController) this.fController).setMatrixDirty(true);
        }
    }

    protected void importWeights() {

        // Chooser is limited to .csv files and starts in the last workspace directory.
        FileChooserRequest request = new FileChooserRequest();
        request.title = new DictKey("Import Weights");
        request.filter = new ExtensionFileFilter(new DictKey("fj.document.type.csv"), true, "csv");
        request.filesOnly = true;
        request.startLocation = FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
        
        FJFileRef selected = new FileChooserMethods(null).askUserFindFile(request);
        if (selected == null)
            return;
        File file = selected.getLocalFile();
        // A missing file produces one notice and one more chooser.
        if (!(file.exists())) {
            SDialogs.notify(new FormatKey("ws.doc.thefilenotfound").format(selected.toString()));
            selected = new FileChooserMethods(null).askUserFindFile(request);
            if (selected == null)
                return;
            file = selected.getLocalFile();
        }

        FileReader reader = null;
        try {
            reader = new FileReader(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(reader);
        String line = "";
        // Skips leading blank lines. line ends up as the first non-blank line, trimmed, and that
        // line decides the layout.
        try {
            while (line.isEmpty())
                line = br.readLine().trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Starts from every channel of the node at weight 1.0, so channels missing from the file
        // keep that default.
        Map<String, Double> detectorsMap = new LinkedHashMap<String, Double>();
        List<String> detectorsList = ((CompensationNode) (((CompController) this.fController).getNode())).getAllChannelsList();
        Double defaultValue = 1.0;
        for (String d : detectorsList) {
            detectorsMap.put(d, defaultValue);
        }

        DataChecker dataCheck = isDataColumnBased(line);
        if (dataCheck == DataChecker.NoData) {
            SDialogs.notify("Data Format is not Valid");
        } else if (dataCheck == DataChecker.DataInRows) {
            try {
                // first line holds the detector names, the next one their weights
                String valuesLine = br.readLine();
                String[] keys = line.split(",");
                String[] values = valuesLine.split(",");
                // Index 0 is a row label and is skipped. For example, "Name,FL1,FL2" followed by
                // "W,0.5,2" sets FL1 to 0.5 and FL2 to 2.0.
                for (int i = 1; i < keys.length; i++) {

                    if (detectorsMap.containsKey(keys[i]))
                        detectorsMap.replace(keys[i], Double.parseDouble(values[i]));
                    else
                        detectorsMap.put(keys[i], Double.parseDouble(values[i]));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else if (dataCheck == DataChecker.DataInColumns) {
            try {
                // In the column layout the first non-blank line is a header and is dropped, such
                // as "Detector Name,Weights" in an exported file. The next non-blank line is the
                // first name,value pair.
                line = br.readLine().trim();
                while (line.isEmpty())
                    line = br.readLine().trim();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] keys = line.split(",");
            detectorsMap.put(keys[0], Double.parseDouble(keys[1]));
            try {
                // The remaining lines are name,value pairs. Blank lines are skipped, and a later
                // duplicate name overwrites an earlier one.
                while ((line = br.readLine()) != null) {
                    if (line.isEmpty())
                        continue;
                    String[] values = line.trim().split(",");

                    if (detectorsMap.containsKey(values[0]))
                        detectorsMap.replace(values[0], Double.parseDouble(values[1]));
                    else
                        detectorsMap.put(values[0], Double.parseDouble(values[1]));
                }

            } catch (NumberFormatException e) {
                // A non-numeric weight ends the import and leaves the current weights untouched.
                e.printStackTrace();
                SDialogs.notify("Data Format is not Valid");
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Every name must be a channel of the node. One unknown name rejects the whole file, and
        // nothing is changed.
        for (String det : detectorsMap.keySet()) {
            if (detectorsList.contains(det))
                continue;
            else {
                SDialogs.notify("Detector Names Don't match the detector names of the sample(s) in the Workspace...");
                return;
            }
        }
        // Only a fully checked map replaces the working copy; the workspace itself is updated
        // later, in close.
        fDetectorWeightsMap.clear();
        fDetectorWeightsMap.putAll(detectorsMap);
        setDataVector(prepareData(), getHeaderString());
    }


    /**
     * Chooses the layout from the first line. A non-blank third field means names run across the
     * row; otherwise the file is read as name,value lines. For example, "Detector Name,Weights"
     * gives DataInColumns and "Name,FL1,FL2" gives DataInRows. split drops trailing empty strings,
     * so a line made only of commas, such as ",,", has no fields and gives NoData.
     */
    private DataChecker isDataColumnBased(String line) {
        String[] s = line.split(",");
        DataChecker dataCheck;
        if (s.length == 0)
            return DataChecker.NoData;
        {
            dataCheck = DataChecker.DataInRows;
        }
        dataCheck = (s.length > 2 && !s[2].trim().isEmpty()) ? DataChecker.DataInRows : DataChecker.DataInColumns;
        return dataCheck;
    }

    enum DataChecker {
        DataInColumns, DataInRows, NoData;
    }

    /**
     * Lets the user export the displayed weights to a CSV file.
     */
    protected void exportWeights() {

        //TODO Localize
        final String[] headers = {"Detector Name", "Weights"};

        // Save chooser that offers detectorweights.csv; unlike import, it goes through the
        // workspace's own askUserFindFile.
        FileChooserRequest request = new FileChooserRequest();
        request.title = new DictKey("Export Weights");
        request.filter = new ExtensionFileFilter(new DictKey("fj.document.type.csv"), true, "csv");
        request.saveFile = true;
        request.defaultFilename = "detectorweights.csv";
        request.filesOnly = true;

        FJFileRef selected = fController.getWorkspace().askUserFindFile(request);
        if (selected != null) {
            Writer out = null;
            try {
                // An OutputStreamWriter created without a charset writes in the platform default
                // encoding.
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(selected.getLocalFilepath())));

                // header
                StringBuffer sb = new StringBuffer();
                for (int col = 0; col < headers.length; col++) {
                    sb.append(headers[col]);
                    sb.append(",");
                }
                // Removes the comma after the last header, giving "Detector Name,Weights".
                sb.delete(sb.length() - 1, sb.length());
                out.write(sb.toString() + "\r\n");

                // data rows
                for (Iterator<String> iterator = fDetectorWeightsMap.keySet().iterator(); iterator.hasNext(); ) {
                    sb = new StringBuffer();
                    String key = iterator.next();
                    sb.append(key);
                    sb.append(",");
                    sb.append(fDetectorWeightsMap.get(key).toString());
                    out.write(sb.toString() + "\r\n");
                }
                out.close();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Second close covers the failure paths, and any exception it throws is ignored.
                try {
                    out.close();
                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * Returns the position of the last header equal to string, or 0 when none matches.
     */
    public int getIndexOf(String string) {

        int index = 0;
        for (int i = 0; i < getHeaderString().length; i++) {
            if (getHeaderString()[i].equals(string))
                index = i;
        }
        return index;

    }

    /**
     * Replacing the data vector makes the JTable rebuild its columns, so the fixed widths are set
     * again after every call. On a 1920-wide screen, S# gets 672/20 = 33 px and Weights gets
     * 672/10 = 67 px.
     */
    public void setDataVector(Object rowData[][], Object columnNames[]) {
        tableModel.setDataVector(rowData, columnNames);
        Dimension dim = initialSize(0.35f, 0.25f);
        int sno = (int) (dim.getWidth() / 20);
        int weight = (int) (dim.getWidth() / 10);
        setParticularColumnsWidth(getIndexOf("S#"), sno);
        setParticularColumnsWidth(getIndexOf("Weights"), weight);
    }


}
