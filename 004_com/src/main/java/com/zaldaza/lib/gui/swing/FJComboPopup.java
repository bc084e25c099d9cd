/*
 * Renders a button styled as a combo box whose label shows the current value from a callback, and
 * whose click builds a fresh popup menu of check-box items from the callback's choice list. The
 * callback owns the model: getValue, the label and the check marks all read getCurrentValue, and
 * each item's action writes back through updateModel, so the button holds no value of its own. The
 * label is cut short with an ellipsis to fit any maximum size that has been set. The popup is
 * wrapped in a menu scroller and scrolled to the checked item.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A widget styled like a combo box. When clicked, it reveals a menu of choices
 * implementing ActionCommands. Choices are rolled out from a callback.
 */
public class FJComboPopup<T> extends FJCommandButton implements ActionListener
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Source of the value, the choices and the display strings. While it is null, getValue returns
     * null and the label shows the no-selection text, but setValue and a click both call it
     * directly.
     */
    private FJComboButtonCallback fCallback;    
    /**
     * Shown as the label whenever the value is null or an empty string, in place of the lookup of
     * the action command. With the selectable flag set, it is also offered as the first popup
     * entry, which sets the value to null.
     */
    private DictKey noSelectionItem; 
    private boolean noSelectionItemIsSelectable = false;
    
    private boolean useIcons = true;
    /**
     * Applied to every choice icon each time the popup is built, even when useIcons is false.
     */
    private Dimension iconSize = new Dimension(16,16);    
    
    public FJComboPopup(FJAction action, Dimension desired)
    {
        super(action);
        if (desired != null) {
            fixSize(desired);
        }
        this.setDisplayState(CommandButtonDisplayState.MEDIUM);
        // The button listens to its own clicks, so each press rebuilds the popup from the choices
        // current at that moment.
        this.addActionListener(this);
        this.setFlat(false);
                
        // Suppress closure of scrolling popups
        this.putClientProperty("flamingo.internal.commandButton.ui.dontDisposePopups", true);     
        
        this.setHorizontalAlignment(SwingConstants.LEFT);
    }
    
    public boolean getUseIcons() {
        return useIcons;
    }

    public void setUseIcons(boolean useIcons) {
        this.useIcons = useIcons;
    }
    
    public void setIconDimension(Dimension d) {
        iconSize = d;
    }
    
    public Dimension getIconDimension() {
        return iconSize;
    }
    
    public void fixSize(Dimension desired) {
        this.setPreferredSize(desired);
        this.setMaximumSize(desired);
    }
    
    @SuppressWarnings("unchecked")
    public T getValue()
    {        
        T val = null;
        try {
            // Returns null both for a missing callback and when the callback throws
            // NoSuchMethodException. The cast is unchecked, so a value of the wrong type fails
            // only where the caller uses it.
            val = (fCallback==null) ? null : (T) fCallback.getCurrentValue();
        } catch (NoSuchMethodException e) {
            handleMissingCallback(e);
        }    
        return val;
    }
    
    public void setValue(T value)
    {
        try {
            fCallback.updateModel(value);
        } catch (NoSuchMethodException e) {
            handleMissingCallback(e);
        }
    }
   
    public void setCallback(FJComboButtonCallback callback)
    {
        fCallback = callback;
    }
    
    public FJComboButtonCallback getCallback()
    {
        return fCallback;
    }
    
    public void setNoSelectionItem(DictKey item, boolean isSelectable)
    {
        noSelectionItem = item;
        noSelectionItemIsSelectable = isSelectable;
    }
    
    @Override
    public String getText() 
    {
        T val = getValue();
        
        if (fAction == null) {
            return "";            
        }
        
        String base;
        
        // An empty String value counts as no selection, the same as null. Any other value is shown
        // through the callback's display string.
        if (val instanceof String && ((String)val).isEmpty() || val == null) {
            if (noSelectionItem == null) {
                base = Intl.lookup(fAction.getActionCmd());
            } else {
                base = noSelectionItem.lookup();
            }
        } else {
            base = fCallback.getUserDisplayString(val);
        }
        
        final String postfix = " \u25BE";
        String text = "";
        
        FontMetrics fm = this.getFontMetrics(this.getFont());
        
        if (!this.isMaximumSizeSet()) {
            // Easy
            text = base + postfix;
            return text;
        } 
        
        // Example: a maximum width of 100 leaves 88 pixels. A 70-pixel label with a 16-pixel icon
        // fits and is returned whole, while a 90-pixel label is trimmed. A maximum width of 12 or
        // less turns trimming off.
        int available = getMaximumSize().width - 12; // padding cuts our available width
        int iconWidth = (icon == null) ? 0 : icon.getIconWidth();
        
        if (available <= 0 || fm.stringWidth(base + postfix) + iconWidth <= available) {
            text = base + postfix;
            return text;
        }     
       
        text = base;
        // Drops one trailing character per pass until the label, the ellipsis and the suffix fit
        // together. If nothing fits, the loop stops at an empty string and the result is just the
        // ellipsis and the suffix.
        while (text.length() != 0 && fm.stringWidth(text + "..." + postfix) + iconWidth > available) {
            text = text.substring(0, text.length() - 1);
        }
        text = text + "...";        
        
        text = text + postfix;
        return text;
    }
    
    public void actionPerformed(ActionEvent ae)
    {
        try {
           createPopup(fCallback.getChoices());            
       } catch (NoSuchMethodException e) {
           handleMissingCallback(e);
       }
    }
    
    private void createPopup(List<T> choices)
    {
        // Remembers the checked item so the scroller can bring it into view. It stays null when no
        // choice equals the value.
        JCheckBoxMenuItem item = null;
        FJPopupMenu pm = new FJPopupMenu()         
        {
            private static final long serialVersionUID = 1L;

            // arr[0] is this method and arr[1] is its caller. Only calls made from SwingUtilities
            // get the combo button's parent instead of the menu's real parent, so those lookups
            // resolve through the button's hierarchy.
            public Container getParent()
            {
              Throwable t = new Throwable() ;
              t = t.fillInStackTrace() ;
              StackTraceElement[] arr = t.getStackTrace() ;
              String fileName = arr[1].getClassName() ;
              if(fileName.equals(SwingUtilities.class.getName()))
                return FJComboPopup.this.getParent() ;
              else
                return super.getParent() ;
            }       
        };
        
        if (noSelectionItem != null && noSelectionItemIsSelectable) {
            // The no-selection entry carries a null choice, so picking it passes null to
            // updateModel. It is checked when the current value is null.
            ChoiceCommand cc = new ChoiceCommand(noSelectionItem.getKeyString().toString());            
            JCheckBoxMenuItem b = new JCheckBoxMenuItem(new ChoiceAction(cc, null));
            b.setText(noSelectionItem.toString());
            if (getValue() == null) { 
                b.setSelected(true);
            }
            pm.add(b);
        }
        
        for (T choice : choices) {
            // Null choices and choices whose toString is empty become separators rather than
            // items.
            if (choice == null || choice.toString().isEmpty()) {
                pm.addSeparator();
                continue;
            }
            // The command string is the button's action command, a dot and the choice's toString;
            // for example, "font" and "Arial" give "font.Arial".
            ChoiceCommand cc = new ChoiceCommand(String.valueOf(choice));
            JCheckBoxMenuItem b;
            if (choice instanceof Iconable) {
                Icon ico = ((Iconable)choice).getIcon();
                if (ico instanceof ResizableIcon) {
                    cc.setResizableIcon((ResizableIcon) ico);
                }
            }
            // A JSeparator choice is added to the menu as itself and gets no menu item.
            if (choice instanceof JSeparator) {
                pm.add((JSeparator)choice);
                continue;
            } 
            
            
            b = new JCheckBoxMenuItem(new ChoiceAction(cc, choice));  
            b.setText(fCallback.getUserDisplayString(choice));
            
            // The icon is chosen in this order: the callback's icon for the choice, then the icon
            // of an Iconable choice if it is resizable, then the button action's icon through
            // ChoiceCommand.
            ResizableIcon ri = fCallback.getChoiceSpecificResizableIcon(choice);
            if (ri == null) {
                ri = cc.getResizableIcon();
            }          
            if (ri != null) {
                ri.setDimension(iconSize);
            }
            if (useIcons) {
                b.setIcon(ri);
            } else {
                b.setIcon(null);
            }
            b.setToolTipText(null);
            
            
            if (choice != null) {
                boolean eq = choice.equals(getValue());
                if (eq) {
                    item = b;
                    b.setSelected(true);
                }
            }
            // The callback may restyle the item just before it is added; its return value is
            // ignored.
            fCallback.modifyChoiceSpecificMenuItem(b, choice);
            
            pm.add(b);
        }
        
        MenuScroller ms = MenuScroller.setScrollerFor(pm, 20, 20);    
        // The popup opens at the button's bottom-right corner.
        pm.show(this, this.getWidth(), this.getHeight());
        ms.scrollToMenuItem(item);
    }
    
    private void handleMissingCallback(NoSuchMethodException e)
    {
        System.err.println("No callback implemented");
        e.printStackTrace();
    }
    
    /**
     * Menu action bound to one choice. Firing it writes that choice to the model through the
     * callback and logs NoSuchMethodException instead of rethrowing it.
     */
    private class ChoiceAction extends FJAction
    {
        private static final long serialVersionUID = 1L;
        
        private T fChoice;
        
        public ChoiceAction(ChoiceCommand command, T choice)
        {
            super(command);
            fChoice = choice;
        }
        
        public void doAction(ActionEvent actionEvent)
        {
            try {
                fCallback.updateModel(fChoice);
            } catch (NoSuchMethodException nsme) {
                System.err.println("No callback implemented");
                nsme.printStackTrace();
            }            
        }
    }
    
    private class ChoiceCommand  implements ActionCommand
    {
        private String fActionCommand;
        private ResizableIcon fIcon;
        
        public ChoiceCommand(String cmd)
        {
            fActionCommand = fAction.getActionCmd() + "." + cmd;            
        }
        
        public String getActionCommand()
        {
            return fActionCommand;
        }
        
        public boolean match(String cmd)
        {
            return cmd.equals(fActionCommand);
        }

        public ResizableIcon getResizableIcon()
        {
            return fIcon == null ? fAction.getResizableIcon() : fIcon;
        }
        
        public void setResizableIcon(ResizableIcon icon)
        {
            fIcon = icon;
        }        
    }
    
    /**
     * An inner, non-static class, so each instance needs an enclosing FJComboPopup and uses its
     * handleMissingCallback. Subclasses supply the model through the three abstract methods; the
     * other methods are hooks with neutral defaults.
     */
    public abstract class FJComboButtonCallback
    {
        public FJComboButtonCallback()
        {
            
        }
        
        /**
         * Calls the subclass's getCurrentValue, and possibly updateModel, from inside this
         * constructor, before the subclass's own field initialisers run, so those methods must not
         * depend on such fields.
         */
        public FJComboButtonCallback(T initialValue)
        {
            // Set initial value in model
            try {
             if (getCurrentValue() == null) {   // don't disturb existing values             
                 updateModel(initialValue);
             }
         } catch (NoSuchMethodException e) {
             handleMissingCallback(e);
         }
        }        
        
        public JCheckBoxMenuItem modifyChoiceSpecificMenuItem(JCheckBoxMenuItem item, T choice)
        {
            return item;
        }
        
        public ResizableIcon getChoiceSpecificResizableIcon(T choice)
        {
            return null;
        }
        
        public String getUserDisplayString(T choice)
        {
            return choice instanceof TextPresentable ? ((TextPresentable)choice).getPresentationString() : choice.toString();
        }
        
        public abstract void updateModel(T choice) throws NoSuchMethodException;
        public abstract T getCurrentValue() throws NoSuchMethodException;
        public abstract List<T> getChoices() throws NoSuchMethodException;
    }
}
