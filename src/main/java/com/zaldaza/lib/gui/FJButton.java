/*
 * Extends the Swing button with constructors that take actions or localization keys, an integer
 * index, and a target object whose presentation string becomes the text. It can also show a
 * highlight: a second border drawn around the current one, which is taken off again when
 * highlighting ends.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class FJButton extends JButton
{
	private static final long serialVersionUID = 1L;
	private TextPresentable targetObject;
    /**
     * Stays -1 until setIndex is called.
     */
    private int idx=-1;
    private Border normalBorder = null;
    private Border highlightBorder = null;
    private boolean highlighted = false;

    public FJButton()
    {
    	super();
    }
    
    public FJButton(String name)
    {
        super(name);
        // The name is set as well, so toString shows it.
        setName(name);
    }
    
    public FJButton(DictKey key)
    {
    	// Only the text comes from the key; the component name stays unset.
    	super(key.lookup());
    }
    
    public FJButton(FJAction action)
    {
    	super(action);
    	// A null action is accepted; the name is then not set.
    	if(action != null)
    		setName(action.getName());
    }
    
    public FJButton(FJAction action, Font font)
    {
    	this(action);
    	this.setFont(font);
    }
    
    public FJButton(FJAction action, Dimension size)
    {
    	this(action);
    	GuiFactory.setSizes(this, size);
    }
    
    public FJButton(FJAction action, String iconURL, int width)
    {
        this(action);
    	// The icon is scaled to the given width and a fixed height of 40 pixels.
    	Image resizedImage = (IconUtil.getFullyNamedIcon(iconURL).getImage()).getScaledInstance(width, 40, Image.SCALE_SMOOTH);
    	this.setIcon(new ImageIcon(resizedImage));
    }
    
	public void setText(DictKey key)
	{
    	// A null key clears the text.
    	super.setText(key == null ? null : key.lookup());
    }
	
    public void setTargetObject(TextPresentable presentable)
    {
        targetObject=presentable;
        // A null target clears the text to an empty string.
        setText(targetObject!=null?targetObject.getPresentationString():"");
    }

    public TextPresentable getTargetObject()
    {
        return targetObject;
    }
    
    public void setIndex(int i)
    {
        idx=i;
    }

    public int getIndex()
    {
        return idx;
    }
    
    public boolean isHighlighted()
	{
		return highlighted;
	}

	public void setHighlighted(boolean highlighted)
	{
		// Repeated calls with the same value return early, so the highlight border is never
		// wrapped twice.
		if(highlighted == isHighlighted())
			return;
		
		this.highlighted = highlighted;
		
		if(highlighted)
		{
			// The border in place is saved and kept inside the highlight border, so turning the
			// highlight off restores it. Without a highlight border, only the flag changes.
			if(highlightBorder != null)
			{
				normalBorder = this.getBorder();
				this.setBorder(new CompoundBorder(highlightBorder, normalBorder));
			}
		}
		else
		{
			this.setBorder(normalBorder);
		}
	}

	public void setHighlightBorder(Border highlightBorder)
	{
		this.highlightBorder = highlightBorder;
	}
    
    public String toString()
    {
        return "FJButton: "+getName();
    }

    public void setDictKey(DictKey key)
    {
    	// Unlike setText(DictKey), this needs a non-null key.
    	setText(key.lookup());
    }

    /**
     * Gives the button the platform's round help-button style, which shows no text.
     */
    public static void setMacHelpButtonProperties(FJButton button)
    {
        button.putClientProperty("JButton.buttonType", "help");
        button.setText("");
    }
    
}
