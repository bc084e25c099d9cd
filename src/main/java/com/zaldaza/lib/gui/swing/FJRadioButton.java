/*
 * Radio button whose String-key constructors wrap the key in a new DictKey and use its lookup as
 * the label; the DictKey constructor also sets the tooltip, and the last constructor adds the
 * button to a ButtonGroup.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.i18n.DictKey;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class FJRadioButton extends JRadioButton
{
    private static final long serialVersionUID = 1L;

    public FJRadioButton()
    {
        
    }
    
    public FJRadioButton(Icon ico)
    {
        super(ico);
    }
    
    public FJRadioButton(Action a)
    {
        super(a);
    }
    
    public FJRadioButton(Icon icon, boolean selected)
    {
        super(icon, selected);
    }
    
    public FJRadioButton(String key)
    {
        super(new DictKey(key).lookup());
    }
    
    public FJRadioButton(DictKey keywords)
    {
        super(keywords.lookup());
        this.setToolTipText(keywords.tooltip().lookup());
    }
    
    public FJRadioButton(String key, boolean selected)
    {
        super(new DictKey(key).lookup(), selected);
    }
    
    public FJRadioButton(String key, Icon ico)
    {
        super(new DictKey(key).lookup(), ico);
    }
    
    public FJRadioButton(String key, Icon ico, boolean selected)
    {
        super(new DictKey(key).lookup(), ico, selected);
    }
    
    /**
     * Adding the button to the group makes its selection exclusive among the group's buttons; a
     * null group leaves the button on its own.
     */
    public FJRadioButton(Action a, final ButtonGroup bg)
    {
        this(a);
        if (bg != null) {
            bg.add(this); 
        }        
    }
   
}
