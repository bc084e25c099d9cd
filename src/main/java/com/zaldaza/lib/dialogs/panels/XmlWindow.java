/*
 * Shows an element's XML text, or any given string, in one shared window. Both pop methods build
 * the panel and its frame on the first call, or re-show a hidden frame, then fill the view and
 * bring the frame to the front. The node-name field cannot be edited and selects all of its text
 * when it gains focus. The XML area is left editable.
 */
package com.zaldaza.lib.dialogs.panels;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.swing.Position;
import com.zaldaza.lib.gui.swing.PositionLayout;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Display the XML of a node
 * 
 * 
 */
public final class XmlWindow extends JPanel
{
    private static final long serialVersionUID = 1L;
    
    private JTextArea xmlArea;
    private JTextField nameTF;
    
    /**
     * Built lazily by the first pop call and reused after that, so every call replaces the text
     * already shown.
     */
    static private XmlWindow xmlWindow;
    static private JFrame jframe;
    
    private XmlWindow()
    {
        initComponents();
    }
    
    private void initComponents()
    {
        setLayout(new PositionLayout());
        
        setName("XML for Node");
        add(new JLabel("Node:"), new Position(1, 0, 8, 1.0, 0));
        add(nameTF = new JTextField(), new Position(1, 1, 1, 1.0, 4));
        nameTF.setEditable(false);
        nameTF.setFont(FontManager.getRelativeFont(2));
        nameTF.setHorizontalAlignment(JTextField.LEFT);
        // Selecting everything on focus lets the whole name be copied with one action.
        nameTF.addFocusListener(new FocusListener()
        {
            /**
             * Select all the text when it gains focus
             */
	    @Override
	    public void focusGained(FocusEvent e)
	    {
		nameTF.selectAll();
	    }
	    
	        @Override
	        public void focusLost(FocusEvent e) {}
        });
        
        xmlArea = new JTextArea();
        xmlArea.setFont(FontManager.getRelativeFont(1));
        add(new JScrollPane(xmlArea), new Position(1, 3.5, 1, 0, 12));
        add(new JLabel("XML:"), new Position(1, 2.5, 8, 1.0, 0));
        
        Dimension grid = PositionLayout.getDefaultGrid();
        // Asks for room of 50 by 20 default grid cells.
        setPreferredSize(new Dimension(grid.width * 50, grid.height * 20));
    }
    
    /**
     * Display the given text in the XML dialog.
     * 
     * @param text
     */
    private void showString(String text)
    {
        // A null string leaves the current text and name untouched, though pop still shows the
        // frame and brings it forward.
        if (text == null) { return; }
        xmlArea.setText(text);
        // A plain string has no node, so any name left from an earlier element is cleared.
        nameTF.setText("");
        // Moves the caret to the start so the view opens at the top, not the end.
        xmlArea.setCaretPosition(0);
    }
    
    /**
     * Set the new XML and the new node label in the XML dialog.
     * 
     * @param element
     *            The node to display.  If it is null, clear the display
     */
    private void showElement(SElement element)
    {
        // If getXMLString throws, the exception is only logged and the area keeps its previous
        // text. The name field below is still updated.
        try
        {
            // A null element clears the area, and the name field is cleared with it.
            String xml = element == null ? "" : element.getXMLString();
            xmlArea.setText(xml);
            xmlArea.setCaretPosition(0);
        }
        catch (Exception ex)
        {
            Debug.println("showNode ex: " + ex);
        }
        
        nameTF.setText(element == null ? "" : element.getName());
    }
    
    /**
     * Bring up the specified XML
     * 
     * @param element
     *            The node to display
     */
    static public void pop(SElement element)
    {
        // This setup matches pop(String), so whichever pop runs first creates the shared window.
        if (xmlWindow == null)
        {
            xmlWindow = new XmlWindow();
            jframe = WindowManager.frameFactory();
            WindowManager.setFramePanel(jframe, xmlWindow, 0, 0);
            jframe.setIconImages(ApplicationInfo.getApplication().getCornerIconImages());
        }
        else if (!jframe.isVisible())
        {
            jframe.setVisible(true);
        }
        xmlWindow.showElement(element);
        jframe.toFront();
    }
    
    /**
     * Bring up the specified XML.
     * 
     * @param text XML to display
     */
    static public void pop(String text)
    {
        if (xmlWindow == null)
        {
            xmlWindow = new XmlWindow();
            jframe = WindowManager.frameFactory();
            WindowManager.setFramePanel(jframe, xmlWindow, 0, 0);
            jframe.setIconImages(ApplicationInfo.getApplication().getCornerIconImages());
        }
        else if (!jframe.isVisible())
        {
            jframe.setVisible(true);
        }
        xmlWindow.showString(text);
        jframe.toFront();
    }
}
