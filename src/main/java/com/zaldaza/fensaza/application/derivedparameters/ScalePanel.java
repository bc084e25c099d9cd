/*
 * Edits a transform's type and its min and max bounds in one horizontal row. The row holds a combo
 * box of transform types, wired to the controller's transform-change action, and two number
 * fields. A typed bound is written back to the controller's transform when its field loses focus
 * or receives Enter or Tab. It is pinned to the transform's limits, and notifyTransformChanged
 * follows each write. installTransform pushes a transform's values into the widgets, and adjust
 * enables each field only when the transform offers limits for that bound.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.TypedComboBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.dpw_scale;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.Intl;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;

public class ScalePanel extends AbstractOptionPanel implements KeyListener
{
    protected RangedDoubleTextField fMinNumFld;
    protected RangedDoubleTextField fMaxNumFld;
    protected FJLabel minLabel;
    protected FJLabel maxLabel;
    protected TypedComboBox<Transform.TransformType> fTransformTypeComboBox;
    protected static final DictKey minString = new DictKey("plat.derived.min");
    protected static final DictKey maxString = new DictKey("plat.derived.max");
    protected static final DictKey TRANSFORM = new DictKey("plat.derived.scale.transform");
    protected static final ErrorKey DUP_PARM = new ErrorKey("plat.derived.dupparm");

    /**
     * Source of the edited transform. It is declared as ParameterController, but the constructor
     * stores a ParameterTransformController here.
     */
    protected ParameterController fController;
    FocusListener myFocusListener;

    public FJComboBox getLogLinCombo()
    {
        return fTransformTypeComboBox;
    }

    /**
     * Construct the panel for the given transform controller and sample.
     *
     * @param controller Controller supplying the transform and its actions
     * @param sample Sample whose cytometer type selects the offered transforms, may be null
     */
    public ScalePanel(ParameterTransformController controller, Sample sample)
    {
        super(new dpw_scale());

        fController = controller;

        ParameterTransformActionManager mgr = controller.getActionManager();
        IntlFormatter doubleFieldFormatter = new IntlFormatter(true, 6, 8,
                true, false,  Intl.getInstance().getCurrentLocale());

        FJAction action = mgr.getTransformChangeAction();

        // The cytometer type stays null when the sample or its cytometer is missing, and is then
        // passed as null to getList.
        Cytometer.CytometerType cytometerType = null;
        if (sample != null)
        {
            Cytometer cytometer = sample.getCytometer();
            if (cytometer != null)
                cytometerType = cytometer.getCytometerType();
        }

        // The private showAllTransformTypes preference overrides the cytometer-based filter and
        // offers every transform type.
        boolean isShowAllTransforms = FJPrefs.getPrefs().get(FJPrefsFJML.Private.showAllTransformTypes);
        if (isShowAllTransforms)
        {
            fTransformTypeComboBox = new TypedComboBox<Transform.TransformType>(Transform.TransformType.getAllTransformsList());
        }
        else
        {
            fTransformTypeComboBox = new TypedComboBox<Transform.TransformType>(Transform.TransformType.getList(cytometerType));
        }
        // Picking an entry fires the controller's transform-change action.
        fTransformTypeComboBox.setAction(action);
        // Both fields share one formatter built for the current locale. Each registers this panel
        // as its key listener plus its own focus listener that commits the value.
        fMinNumFld = new RangedDoubleTextField(doubleFieldFormatter);
        fMinNumFld.addKeyListener(this);
        fMinNumFld.addFocusListener(makeMinFocusListener());
        fMaxNumFld = new RangedDoubleTextField(doubleFieldFormatter);
        fMaxNumFld.addKeyListener(this);
        fMaxNumFld.addFocusListener(makeMaxFocusListener());


        minLabel = new FJLabel(minString);
        maxLabel = new FJLabel(maxString);

        add(SwingUtil.hbox(
                new FJLabel(TRANSFORM),
                fTransformTypeComboBox,
                Box.createHorizontalStrut(4),
                minLabel,
                fMinNumFld,
                Box.createHorizontalStrut(4),
                maxLabel,
                fMaxNumFld));
    }

    /**
     * Commits the min field on focus loss: the value is pinned to the transform's min limits, set
     * on the transform, and the controller is notified. The field text is not rewritten with the
     * pinned value. On focus gain the whole text is selected so typing replaces it.
     */
    FocusListener makeMinFocusListener()
    {
        return new FocusListener()
        {
            @Override
            public void focusLost(FocusEvent e)
            {
                Transform xf = fController.getTransform();
                xf.setMin(xf.getMinLimits().pin(fMinNumFld.getDouble()));
                fController.notifyTransformChanged();
            }

            @Override
            public void focusGained(FocusEvent e)
            {
                fMinNumFld.selectAll();
            }
        };

    }

    /**
     * Same as the min listener, but for the max field, pinning against getMaxLimits and calling
     * setMax.
     */
    FocusListener makeMaxFocusListener()
    {
        return new FocusListener()
        {
            @Override
            public void focusLost(FocusEvent e)
            {
                Transform xf = fController.getTransform();
                xf.setMax(xf.getMaxLimits().pin(fMaxNumFld.getDouble()));
                fController.notifyTransformChanged();
            }

            @Override
            public void focusGained(FocusEvent e)
            {
                fMaxNumFld.selectAll();
            }
        };

    }

    /**
     * Enables or disables both number fields and both labels together.
     */
    protected void enableMinMaxFields(boolean enable)
    {
        fMinNumFld.setEnabled(enable);
        fMaxNumFld.setEnabled(enable);
        minLabel.setEnabled(enable);
        maxLabel.setEnabled(enable);
    }

    public Transform.TransformType getTransformType()
    {
        return fTransformTypeComboBox.getSelectedItem();
    }

    /**
     * Enables each field only when the transform reports a limits range for that bound, and
     * disables it when the range is null. The labels are left unchanged.
     */
    @Override
    public void adjust()
    {
        Transform xf = null;
        if (fController != null)
        {
            xf = fController.getTransform();
        }

        Range r = xf.getMinLimits();
        fMinNumFld.setEnabled(r != null);

        r = xf.getMaxLimits();
        fMaxNumFld.setEnabled(r != null);
    }

    public void keyPressed(KeyEvent e)
    {
    }

    /**
     * Runs after every key release in either field, so field enablement is refreshed while the
     * user types.
     */
    public void keyReleased(KeyEvent e)
    {
        adjust();
    }

    /**
     * Enter or Tab commits immediately, pinned and notified the same way as on focus loss. The
     * event's source component decides which bound is written.
     */
    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        if (c == '\n' || c == '\t')
        {
            Transform xf = fController.getTransform();

            if (e.getComponent() == fMinNumFld)
            {
                xf.setMin(xf.getMinLimits().pin(fMinNumFld.getDouble()));
                fController.notifyTransformChanged();
            }
            else if (e.getComponent() == fMaxNumFld)
            {
                xf.setMax(xf.getMaxLimits().pin(fMaxNumFld.getDouble()));
                fController.notifyTransformChanged();
            }
        }

    }

    /**
     * Reads the field's current value, not the value stored on the transform.
     */
    public double getMin()
    {
        return fMinNumFld.getDouble();
    }

    public double getMax()
    {
        return fMaxNumFld.getDouble();
    }

    public void setMin(double pMin)
    {
        fMinNumFld.setValue(pMin);
    }

    public void setMax(double pMax)
    {
        fMaxNumFld.setValue(pMax);
    }

    /**
     * Built from the two field values, so it includes edits not yet committed to the transform.
     */
    public Range getRange()
    {
        return new Range(getMin(), getMax());
    }


    /**
     * The fields are filled before the type is selected, and adjust runs last so enablement
     * follows the installed transform's limits. The type is selected through
     * setSelectedItemQuietly with false rather than setSelectedItem.
     */
    public void installTransform(Transform xf)
    {
        setMin(xf.getMin());
        setMax(xf.getMax());

        fTransformTypeComboBox.setSelectedItemQuietly(xf.getType(), false);

        adjust();
    }

}
