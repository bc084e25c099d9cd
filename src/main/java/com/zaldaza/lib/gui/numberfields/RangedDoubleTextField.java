package com.zaldaza.lib.gui.numberfields;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.i18n.FormatKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * A text field for a number between a minimum and a maximum, read and shown through a number
 * formatter (so in the user's locale). Text that does not parse reads as NaN; a number outside
 * the range reads as the nearest bound. Leaving the field with a bad entry marks it red and puts
 * the message in the error label, if one is set; the entry is kept so that it can be corrected.
 */
public class RangedDoubleTextField extends FJFormattedTextField
{
    private static final long serialVersionUID = 1L;

    private static final FormatKey OUT_OF_RANGE = new FormatKey("fj.error.number.range");
    private static final FormatKey NOT_A_NUMBER = new FormatKey("fj.error.number.invalid");
    private static final Border EDITED_BORDER = BorderFactory.createLineBorder(new Color(0x33, 0x66, 0xcc), 2);

    private double fMin;
    private double fMax;
    private FJNumberFormatter fFormatter;
    private final RangedDoubleVerifier fVerifier = new RangedDoubleVerifier();
    private JLabel fErrorLabel;
    private Color fNormalForeground;
    private Border fNormalBorder;
    private double fOriginalValue = Double.NaN;

    /**
     * A field without bounds.
     */
    public RangedDoubleTextField(FJNumberFormatter formatter)
    {
        this(-Double.MAX_VALUE, Double.MAX_VALUE, formatter);
    }

    public RangedDoubleTextField(double min, double max, FJNumberFormatter formatter)
    {
        fMin = min;
        fMax = max;
        fFormatter = formatter != null ? formatter : makeFormatter();
        fNormalForeground = getForeground();
        // The text is the field's value: the formatted text field's own value machinery must
        // neither overwrite typed characters nor reset the text when the focus moves.
        DefaultFormatter plain = new DefaultFormatter();
        plain.setOverwriteMode(false);
        setFormatterFactory(new DefaultFormatterFactory(plain));
        setFocusLostBehavior(PERSIST);
        setInputVerifier(fVerifier);
        addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent e)
            {
                fVerifier.checkField(RangedDoubleTextField.this);
            }
        });
    }

    public RangedDoubleTextField(double min, double max, FJNumberFormatter formatter, Dimension size)
    {
        this(min, max, formatter);
        GuiFactory.setSizes(this, size);
    }

    /**
     * The formatter used when none is given; subclasses give their own kind.
     */
    protected FJNumberFormatter makeFormatter()
    {
        return new IntlFormatter(IntlFormatter.DEFAULT_MAX_PRECISION);
    }

    public double getMin()
    {
        return fMin;
    }

    public void setMin(double min)
    {
        fMin = min;
    }

    public double getMax()
    {
        return fMax;
    }

    public void setMax(double max)
    {
        fMax = max;
    }

    /**
     * The entry as typed: NaN when it is empty or not a number, else the number pinned into the
     * range.
     */
    public double getDouble()
    {
        double d = parse();
        if (Double.isNaN(d))
            return d;
        return Math.max(fMin, Math.min(fMax, d));
    }

    /**
     * The entry as a number, without the range applied; NaN when it does not parse.
     */
    private double parse()
    {
        String text = getText();
        if (text == null || text.trim().isEmpty())
            return Double.NaN;
        return fFormatter.parseDouble(text.trim());
    }

    public void setDouble(double d)
    {
        setValue(d);
    }

    /**
     * Shows the number through the formatter; NaN empties the field.
     */
    public void setValue(double d)
    {
        setText(Double.isNaN(d) ? "" : fFormatter.formattedDouble(d));
        clearError();
    }

    /**
     * A boxed number is shown like setValue(double), null empties the field; the formatted text
     * field's own value handling is not used.
     */
    @Override
    public void setValue(Object value)
    {
        if (value instanceof Number)
            setValue(((Number) value).doubleValue());
        else if (value == null)
            setValue(Double.NaN);
        else
            setText(value.toString());
    }

    /**
     * The label that shows why an entry is refused.
     */
    public void setErrorLabel(JLabel errorLabel)
    {
        fErrorLabel = errorLabel;
    }

    public RangedDoubleVerifier getRangedDoubleVerifier()
    {
        return fVerifier;
    }

    /**
     * Keeps the current number, so that an edit can be told from it (getOriginalValue).
     */
    public void rememberOriginal()
    {
        fOriginalValue = getDouble();
    }

    public double getOriginalValue()
    {
        return fOriginalValue;
    }

    /**
     * Frames the field to show that its number was changed.
     */
    public void setEditedBorder()
    {
        if (getBorder() != EDITED_BORDER)
            fNormalBorder = getBorder();
        setBorder(EDITED_BORDER);
    }

    /**
     * Puts back the frame from before setEditedBorder.
     */
    public void resetBorder()
    {
        if (getBorder() == EDITED_BORDER)
            setBorder(fNormalBorder);
    }

    /**
     * Up and Down arrows step the number (see step) and report the change like Enter does.
     */
    public void supportArrowKeyIncrement()
    {
        addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent e)
            {
                int dir = e.getKeyCode() == KeyEvent.VK_UP ? 1 : e.getKeyCode() == KeyEvent.VK_DOWN ? -1 : 0;
                if (dir == 0 || !isEditable() || !isEnabled())
                    return;
                double d = getDouble();
                if (Double.isNaN(d))
                    d = 0;
                setDouble(Math.max(fMin, Math.min(fMax, d + dir * step(d))));
                e.consume();
                postActionEvent();
            }
        });
    }

    /**
     * The arrow key step for a number: a tenth of the place of its first digit (0.0523 steps by
     * 0.001, 12.3 by 1), and 0.001 for numbers smaller than that.
     */
    static double step(double d)
    {
        double a = Math.abs(d);
        if (a < 1e-3)
            return 1e-3;
        return Math.pow(10, Math.floor(Math.log10(a)) - 1);
    }

    private void showError(String message)
    {
        setForeground(Color.red);
        if (fErrorLabel != null)
            fErrorLabel.setText(message);
    }

    private void clearError()
    {
        setForeground(fNormalForeground);
        if (fErrorLabel != null)
            fErrorLabel.setText("");
    }

    /**
     * Checks the entry of a ranged field: it must be a number within the range. The range may be
     * changed, e.g. to the limits of the current parameter.
     */
    public class RangedDoubleVerifier extends InputVerifier
    {
        public void setRange(Range range)
        {
            fMin = range.getMin();
            fMax = range.getMax();
        }

        /**
         * Whether the field's entry is a number within its range.
         */
        @Override
        public boolean verify(JComponent input)
        {
            if (!(input instanceof RangedDoubleTextField))
                return true;
            RangedDoubleTextField field = (RangedDoubleTextField) input;
            double d = field.parse();
            return !Double.isNaN(d) && d >= field.fMin && d <= field.fMax;
        }

        /**
         * Verifies the field and shows the result: the message of a bad entry, or none.
         *
         * @return whether the entry is good
         */
        public boolean checkField(RangedDoubleTextField field)
        {
            if (verify(field))
            {
                field.clearError();
                return true;
            }
            double d = field.parse();
            if (Double.isNaN(d))
                field.showError(NOT_A_NUMBER.format(field.getText()));
            else
                field.showError(OUT_OF_RANGE.format(field.fFormatter.formattedDouble(field.fMin),
                        field.fFormatter.formattedDouble(field.fMax)));
            return false;
        }

        /**
         * A bad entry is reported, but the focus may still move on.
         */
        @Override
        public boolean shouldYieldFocus(JComponent input)
        {
            if (input instanceof RangedDoubleTextField)
                checkField((RangedDoubleTextField) input);
            return true;
        }
    }
}
