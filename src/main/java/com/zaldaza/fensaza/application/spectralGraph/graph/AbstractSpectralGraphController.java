/*
 * Drives a spectral chart window. It builds the window around a subclass-made chart, with a
 * transform button and a rotated axis label, and listens to the model so that an error title and
 * the axis label follow changes to transformation, normalization and derived parameters.
 * Subclasses supply the chart view through createPerspective and render it through getImage. This
 * class can append a population legend to that image, copy the image or the chart's text data to
 * the clipboard, and open a parameter-transform window seeded with the model's parameters. init
 * must run first, because it calls buildGUI, which creates the labels that checkTransformation
 * writes. dispose unhooks the listener, disposes the chart and closes any open transform window.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph;

import com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes.ClusterSizeChart;
import com.zaldaza.fensaza.application.derivedparameters.ParameterTransformController;
import com.zaldaza.fensaza.application.derivedparameters.ParameterTransformPerspective;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformCommand;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.SpectralChart;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Normalization;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Parameter;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopulationNameDescriptor;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.util.RotatedLabel;
import com.zaldaza.fensaza.application.spectralGraph.view.SelectParametersGUI;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.panels.ImageSelection;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.text.DefaultStyledDocument;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * The three type parameters tie the chart view, its model and the population type together, so
 * getModel, getSpectralGraph and the legend code work with concrete types and need no casts.
 */
public abstract class AbstractSpectralGraphController<VIEW extends SpectralChart<MODEL, POPULATION>, MODEL extends SpectralChartModel<POPULATION>, POPULATION extends Population> extends AbstractGraphWinController implements PropertyChangeListener
{
    protected static final String SANS_SERIF = "SansSerif";
    /**
     * Error message shown above the chart. It is hidden whenever the model reports one common
     * transformation.
     */
    protected JTextArea titleLabel;
    /**
     * Vertical label under the transform button. It shows the transform name, "Normalized" or a
     * placeholder, as chosen by checkTransformation.
     */
    protected RotatedLabel axisLabel;
    protected JPanel transformPanel;
    /**
     * Transform window that is currently open. While it is visible, configureTransform brings it
     * to the front instead of opening another one, and dispose closes it.
     */
    protected ParameterTransformController ctrol;

    /**
     * Set by createPerspective and cleared by dispose, which uses it to detect that disposal
     * already happened.
     */
    protected VIEW graph;
    protected FJPerspective perspective;
    /**
     * Model passed to the constructor. getModel prefers it over the chart's own model.
     */
    protected MODEL model;

    public AbstractSpectralGraphController(MODEL model)
    {
        // The model's workspace is read before the field is assigned, so the model must not be
        // null here.
        super(model.getWorkspace(), null);
        this.model = model;
    }

    /**
     * Ignores both arguments and only marks the workspace title as needing a refresh.
     */
    public void setPosition(Rectangle r, boolean display)
    {
        getWorkspace().setTitleDirty();
    }

    /**
     * The GUI must exist before the action manager adjusts its actions. toFront is deferred to the
     * event queue so that it runs after setVisible has been processed.
     */
    public void init(Point loc)
    {
        super.init(loc);
        buildGUI(loc);
        getActionManager().adjust();
        JFrame frame = getFrame();
        frame.setVisible(true);
        SwingUtilities.invokeLater(frame::toFront);
    }


    public Dimension initialSize()
    {
        // Default window size in pixels, 600 wide and 300 high.
        return new Dimension(600, 300);
    }

    /**
     * The labels and the transform panel are created before super.buildGUI runs.
     * checkTransformation then gives them their first text, and the model listener is registered
     * last.
     */
    public final void buildGUI(final Point offset)
    {
        titleLabel = new FJTextArea("");
        titleLabel.setDocument(new DefaultStyledDocument());
        titleLabel.setLineWrap(true);
        titleLabel.setWrapStyleWord(true);
        titleLabel.setEditable(false);
        titleLabel.setFont(UIManager.getFont("Label.font"));
        titleLabel.setOpaque(false);

        axisLabel = new RotatedLabel("Transform");
        axisLabel.setRotated(true);

        // Clicking the transform button opens or raises the transform window through
        // configureTransform.
        FJAction action = new FJAction(TransformCommand.POPUP)
        {
            public void doAction(ActionEvent e)
            {
                configureTransform();
            }
        };

        final FJCommandButton xAxisTransformButton = new FJCommandButton(action, CommandButtonDisplayState.SMALL)
        {
            @Override
            public RichTooltip getRichTooltip(MouseEvent e)
            {
                // The rebuilt tooltip keeps only the title, the first description section and the
                // main image. get(0) throws if the original tooltip has no description sections.
                RichTooltip tip = super.getRichTooltip(e);
                RichTooltip clone = new RichTooltip(tip.getTitle(), tip.getDescriptionSections().get(0));
                clone.setMainImage(tip.getMainImage());
                return clone;
            }
        };

        xAxisTransformButton.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.darkGray, Color.gray), BorderFactory.createEmptyBorder(3, 3, 3, 3)));

        transformPanel = new JPanel(new GridBagLayout());

        // Button in grid row 0 and axis label in row 1, with a 20-pixel gap above the label. Both
        // are centered and stretched vertically.
        transformPanel.add(xAxisTransformButton,
                new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));

        transformPanel.add(this.axisLabel,
                new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(20, 0, 0, 0), 0, 0));

        super.buildGUI(offset);

        checkTransformation();

        addListeners();
    }

    public final FJFrame getJFrame()
    {
        return (FJFrame) WindowManager.getWindow(getPerspective());
    }

    protected void doEval()
    {
    }

    public void createPerspective()
    {
        // Keeps the chart built by the subclass so that dispose, getSpectralGraph and the copy
        // actions can reach it.
        graph = createPerspective(model);
    }

    public void finalizePerspective()
    {
    }

    protected Dimension getExpectedSize()
    {
        return null;
    }

    public void makeActionManager()
    {
        // Creates the manager only once, so repeated calls keep the existing instance.
        if (fActionManager == null)
            fActionManager = new GWActionManager(this);
    }

    public void gotoNode(PopNode sib)
    {
    }

    public final FJPerspective getPerspective()
    {
        return perspective;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // The two spectral-model property names are handled directly. Any other name is checked
        // against the workspace's derived-parameter and transformation events, and everything else
        // is ignored.
        switch (evt.getPropertyName())
        {
            case "normalizedSpectralGraphModel":
            case "invalidateSpectralGraphModel":
                checkTransformation();
                break;
            default:
                if (WSPropertyChange.SAMPLE_DERIVED_PARAMETER_UPDATED.match(evt.getPropertyName()) || WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(evt.getPropertyName()))
                    checkTransformation();
                break;
        }
    }

    /**
     * check if the apply transformation is same to other detectors
     */
    protected final void checkTransformation()
    {
        // The model returns the transformation shared by its parameters, or null when none is
        // shared. Null with no parameters gives the "no detectors" message and a blank axis. Null
        // with parameters gives the mismatch message and the "Transformation" placeholder. A
        // shared transform hides the title and shows "Normalized" or the transform's presentation
        // name.
        MODEL m = getModel();
        Transform t = m.checkTransformation();
        titleLabel.setVisible(t == null);

        if (t == null)
        {
            if (m.getParameters().size() == 0)
            {
                titleLabel.setText("Error: None detectors selected: Configure the detectors in menu Options\\Detectors");
                axisLabel.setText("");
            }
            else
            {
                titleLabel.setText("Error: Detectors must have the same transformation: Configure the detectors transformation by clicking the T icon on Y-axis");
                axisLabel.setText("Transformation");

            }
        }
        else
        {
            axisLabel.setText(m.isNormalized() ? "Normalized" : t.getType().getPresentationString());
        }
        // The tooltip repeats the axis text so the full text is available on hover.
        axisLabel.setToolTipText(axisLabel.getText());
    }

    protected void addListeners()
    {
        // getModel returns the same field-held model here and in removeListeners, so the listener
        // that was added is the one removed.
        SpectralChartModel model = getModel();
        model.addPropertyChangeListener(this);
    }

    protected void removeListeners()
    {
        SpectralChartModel model = getModel();
        model.removePropertyChangeListener(this);
    }

    /**
     * construct the chart view from  model
     */
    abstract protected VIEW createPerspective(MODEL model);

    public final void configureParameters()
    {
        MODEL model = getModel();

        // The dialog opens with the model's current parameter names pre-selected.
        SelectParametersGUI selectParametersGUI = new SelectParametersGUI(getFrame(), model.getSample());
        selectParametersGUI.setSelectedParameters(model.getParameterNames());

        // Cancelling leaves the model untouched. Otherwise the selection replaces the model's
        // whole parameter-name list.
        if (!selectParametersGUI.promptForOptions())
            return;

        model.setParameterNames(selectParametersGUI.getSelectedParameters());

    }

    public final void configureTransform()
    {
        // Only one transform window is kept per controller. A visible one is raised rather than
        // duplicated.
        if (ctrol != null && ctrol.getFrame() != null && ctrol.getFrame().isVisible())
        {
            ctrol.getFrame().toFront();
            return;
        }
        MODEL model = getModel();
        // With no parameters, the parameter dialog opens instead and the method returns, so the
        // user must click the transform button again after choosing parameters.
        if (model.getParameters().size() == 0)
        {
            configureParameters();
            return;
        }
        List<Parameter> parameters = model.getParameters();
        if (parameters.size() == 0) return;
        // The first parameter becomes the initial parameter of the transform controller.
        Parameter parameter = parameters.get(0);

        GParameter xparam = parameter.getGParameter();

        ctrol = new ParameterTransformController(model.getSample(), xparam)
        {
            /**
             * instead to select parameters that will be transformed, select all in the first time
             * the detector is selected as default
             */
            public void createPerspective()
            {
                // After the standard perspective is built, the list is filled with every sample
                // parameter ID returned by getParameterIDs(true, true), and all of this chart's
                // parameters are pre-selected, not only the first. Any exception is printed and
                // swallowed, which leaves the default perspective in place.
                super.createPerspective();
                try
                {
                    ParameterSelectionPanel fParamsPanel = ((ParameterTransformPerspective) this.fGraphPerspective).getParametersPanel();
                    List<String> names = new ArrayList<>();
                    getSample().getParameterIDs(true, true).forEach(id -> names.add(id.getName()));
                    fParamsPanel.setParameterList(names);
                    List<String> selected = new ArrayList<>();
                    parameters.forEach(p -> selected.add(p.getGParameter().getName()));
                    fParamsPanel.setSelectedParameters(selected);
                    FJTable<?> table = fParamsPanel.getParameterTable();
                    // Deferred so that the table has applied the new selection before scrolling.
                    // It scrolls to the middle selected row: with selected rows [2, 5, 9],
                    // rows.length / 2 is 1, which gives row 5.
                    SwingUtilities.invokeLater(() -> {
                        int[] rows = table.getSelectedRows();
                        if (rows != null && rows.length > 0)
                        {
                            int row = rows[rows.length / 2];
                            Rectangle cellRectangle = table.getCellRect(row, 0, true);
                            table.scrollRectToVisible(cellRectangle);
                        }
                    });
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        };
        // init(null) builds the controller's window, which is then shown.
        ctrol.init(null);
        ctrol.getJFrame().setVisible(true);
    }


    /**
     * get the chart
     */
    public final VIEW getSpectralGraph()
    {
        return graph;
    }

    public final MODEL getModel()
    {
        // Falls back to the chart's model when the field is null, and returns null when neither
        // exists.
        if (this.model != null)
            return this.model;
        if (graph != null)
            return graph.getModel();

        return null;
    }

    public void exitAction()
    {
        super.exitAction();
        // Releases the chart, the listener and the transform window after the base exit handling.
        dispose();
    }

    protected final void handleRightClick(MouseEvent event)
    {
        // All three items are built, but each is added only when its enable hook allows it. The
        // image hooks take true for the version with the legend and false for the version without
        // it.
        JMenuItem copyItem = new JMenuItem();
        copyItem.setText("Copy Image");
        copyItem.addActionListener(e -> copyImageToClipboard());

        JMenuItem copyItemLegend = new JMenuItem();
        copyItemLegend.setText("Copy Image Without Legend");
        copyItemLegend.addActionListener(e -> copyImageToClipboard(false));


        JMenuItem copyData = new JMenuItem();
        copyData.setText("Copy Content");
        copyData.addActionListener(e -> copyDataToClipboard());

        JPopupMenu menu = new JPopupMenu();

        if (copyImageEnabled(true))
            menu.add(copyItem);
        if (copyImageEnabled(false))
            menu.add(copyItemLegend);
        if (copyDataEnabled())
            menu.add(copyData);
        menu.show(event.getComponent(), event.getX(), event.getY());
    }

    protected boolean copyImageEnabled(boolean legend)
    {
        // Default allows both image variants. Subclasses can override it to hide either menu item.
        return true;
    }

    protected boolean copyDataEnabled()
    {
        final VIEW spectralGraph = getSpectralGraph();
        // Data can be copied only when a chart exists and its text data is not blank.
        return spectralGraph != null && !StringUtil.isEmptyOrWhite(spectralGraph.getData());
    }

    /**
     * copy the chart to clip board
     */
    public final void copyImageToClipboard()
    {
        copyImageToClipboard(true);
    }

    public final void copyImageToClipboard(boolean showLabels)
    {
        BufferedImage image = getImage(showLabels);
        // requireNonNull turns a null system clipboard into a NullPointerException. No ownership
        // callback is registered.
        Clipboard clipboard = Objects.requireNonNull(Toolkit.getDefaultToolkit().getSystemClipboard());
        ImageSelection selection = new ImageSelection(image);
        clipboard.setContents(selection, null);
    }

    public void copyDataToClipboard()
    {
        VIEW spectralGraph = getSpectralGraph();
        // With no chart this does nothing. Unlike the menu check, blank data is still copied.
        if (spectralGraph == null)
            return;
        Clipboard clipboard = Objects.requireNonNull(Toolkit.getDefaultToolkit().getSystemClipboard());
        StringSelection selection = new StringSelection(spectralGraph.getData());
        clipboard.setContents(selection, null);
    }

    /**
     * Write the chart to an image
     */
    public abstract BufferedImage getImage(boolean showLabels);

    /**
     * append the population labels at right side of the graph
     */
    protected BufferedImage getImage(BufferedImage mainImage, Font font, boolean showLabels)
    {
        // Only visible populations with a size above zero get a legend row. If showLabels is false
        // or none qualify, mainImage is returned unchanged.
        List<POPULATION> selectablePopulations = getModel().getPopulations().stream().filter(population -> population.isVisible() && population.getSize() > 0).collect(Collectors.toList());

        if (showLabels && selectablePopulations.size() > 0)
        {
            RenderingHints renderingHints = SpectralChart.getRenderingHints();

            final int ymargin = 10;
            final int xmargin = 10;
            final int labelW = 16;
            final int gapLabel = 5;


            PopulationNameDescriptor descriptor = getModel().getPopulationNameDescriptor();
            // The main image's graphics are used only to measure the names with the chosen font
            // and hints. Nothing is drawn on it, and the context is disposed before the new image
            // is made.
            BufferedImage copyImage = mainImage;
            Graphics2D context = (Graphics2D) (copyImage.getGraphics());
            if (font != null)
                context.setFont(font);
            context.setRenderingHints(renderingHints);
            double maxTextW = 0;
            double maxTextH = 0;
            for (POPULATION p : selectablePopulations)
            {
                Rectangle2D stringBounds = context.getFontMetrics().getStringBounds(descriptor.getName(p), context);
                maxTextW = Math.max(maxTextW, stringBounds.getWidth());
                maxTextH = Math.max(maxTextH, stringBounds.getHeight());
            }

            context.dispose();


            // Width is the original width plus the widest name, a 5-pixel gap, a 16-pixel swatch
            // and a 10-pixel margin. Height is the larger of the original height and 16 per
            // population plus 20. For example, a 600x300 image with 3 populations whose widest
            // name is 80.4 gives (int)(711.4) = 711 by max(300, 68) = 300.
            BufferedImage createCompatibleImage =
                    new BufferedImage((int) (copyImage.getWidth() + maxTextW + gapLabel + labelW + xmargin), Math.max(copyImage.getHeight(), labelW * selectablePopulations.size() + ymargin * 2), mainImage.getType());

            Graphics2D graphics = (Graphics2D) (createCompatibleImage.getGraphics());
            graphics.setRenderingHints(renderingHints);
            if (font != null)
                graphics.setFont(font);
            graphics.setColor(Color.white);
            // White background first, then the original at the origin. The translation makes
            // legend x-coordinates start at the original's right edge.
            graphics.fillRect(0, 0, createCompatibleImage.getWidth(), createCompatibleImage.getHeight());
            graphics.drawImage(copyImage, 0, 0,null);// paint the image at nontranslated position
            graphics.translate(copyImage.getWidth(), 0);
            graphics.setColor(Color.black);
            int startY = ymargin;
            // Each row draws a 14x14 color swatch at (1, startY+1) with a black outline, and the
            // name at x=21 on baseline startY+14. Rows are 16 pixels apart and start at y=10.
            for (Population p : selectablePopulations)
            {
                graphics.setColor(p.getColor());
                graphics.fillRect(1, startY + 1, labelW - 2, labelW - 2);
                graphics.setColor(Color.black);

                graphics.drawRect(1, startY + 1, labelW - 2, labelW - 2);
                graphics.drawString(descriptor.getName(p), labelW + gapLabel, startY + labelW - 2);
                startY += labelW;
            }
            graphics.dispose();
            // The original image object stays unmodified, and the enlarged copy is returned
            // instead.
            mainImage = createCompatibleImage;
        }
        return mainImage;
    }

    /**
     * destroy the resources of the chart
     */
    public void dispose()
    {
        // Guarded by graph, so a second call does nothing. The transform window is closed only
        // when a chart was still present.
        if (graph != null)
        {
            removeListeners();
            graph.dispose();
            graph = null;
            if (ctrol != null)
            {
                ctrol.close();
                ctrol = null;
            }
        }
    }

    public PopulationNameDescriptor getPopulationNameDescriptor()
    {
        // This accessor and the three below it delegate to the model, so they need getModel to be
        // non-null.
        return getModel().getPopulationNameDescriptor();
    }

    public void setPopulationNameDescriptor(PopulationNameDescriptor name)
    {
        getModel().setPopulationNameDescriptor(name);
    }

    public Normalization getNormalized()
    {
        return getModel().getNormalized();
    }

    public void setNormalized(Normalization n)
    {
        getModel().setNormalized(n);
    }

    /**
     * save the chart to image
     */
    public final void saveAs(boolean legend)
    {
        // A supplier is passed rather than an image, so getImage(legend) runs only when the save
        // routine calls it. The window title serves as the default file name.
        ClusterSizeChart.saveAs(getWorkspace(), () -> getImage(legend), null, getDefaultImageName(), getJFrame());
    }

    public String getDefaultImageName()
    {
        // Window title of the frame that WindowManager finds for this controller's perspective.
        return getJFrame().getTitle();
    }

}
