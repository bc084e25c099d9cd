/*
 * Shows preference pages grouped into rows of command buttons, where each button is paired by
 * index with the page component it opens. With one row, that row's toolbar sits on top and a click
 * shows its page below. With several rows, a header with back, home and forward buttons sits above
 * a home grid that lists every row's buttons, and a click swaps that grid for the chosen page.
 * Each change of selection or rows goes through repack, which hands layoutRunnable to the fading
 * contents panel and then packs the window. createDialog wraps the panel in a modal dialog that
 * Escape or the menu-shortcut period closes.
 */
package com.obberex.swing;

import com.obberex.swing.actions.PreferencePanelAction;
import com.obberex.window.WindowDragger;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.net.Help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class PreferencePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    

    /**
     * Found by looking for "mac" in the lower-cased os.name property; when set, the row and header
     * get the gradient UI and the separator gets a darker colour.
     */
    protected static boolean isMac = System.getProperty("os.name").toLowerCase().indexOf("mac")!=-1;

    public static final DictKey FIRST = new DictKey("prefs.panel.first");
	public static final DictKey LAST = new DictKey("prefs.panel.last");
	public static final DictKey ONLY = new DictKey("prefs.panel.only");

	public void helpActionPerformed()
	{
		Help.help("http://docs.example/d2/setting-your-preferences/");
	}

	// The number of preference panels
	static int NPREFS=15;

	public String getSelectedPanelName()
	{
		// An empty name means no page is selected, which in multi-row mode means the home grid is
		// showing.
		return selectedButton==null ? "":selectedButton.getName();
	}

	public int getSelectedPanelIndex()
	{
		// -1 when nothing is selected; adjust then disables back (-1>0 is false) and enables
		// forward.
		return selectedButton==null ? (-1):selectedButton.getIndex();
	}
	
	public PreferencePanelAction getPreferencePanelAction(boolean next) {
		return next ? ahead : back;
	}

    /**
     * Every row button shares this listener: it reveals the home button, shows the clicked page,
     * updates the arrows, then sets each button's selected state. A button stays selected only
     * when there is exactly one row and it is the clicked one; in multi-row mode every button is
     * cleared.
     */
    ActionListener buttonListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {			
			homeButton.setVisible(true);
			
            FJCommandButton sourceButton = (FJCommandButton) e.getSource();
            show(sourceButton);
            @SuppressWarnings("unused")
            int index = sourceButton.getIndex();
            adjust();

            for(int i = 0; i < rows.size(); i++) {
                Row row = rows.get(i);
                for(int i2 = 0; i2 < row.buttons.length; i2++) {
                    if(row.buttons[i2] != null)
                        row.buttons[i2].getActionModel().setSelected(rows.size() == 1 && row.buttons[i2] == sourceButton);
                }
            }
		}
	};

	/**
	 * Null means no page is chosen; show compares against this to skip repeated selections.
	 */
	private FJCommandButton selectedButton;

	private final JPanel header = new JPanel(new GridBagLayout());
	private final JSeparator separator = new JSeparator();
	/**
	 * Its single child is replaced on each layout pass by the selected page or the home grid.
	 */
	private final FadingPanel contents = new FadingPanel(new GridBagLayout());
	
	private final ArrayList<Row> rows = new ArrayList<>();
	private final JPanel homePanel = new JPanel(new GridBagLayout());
    
    private final FJButton homeButton = new FJButton(new PreferencePanelAction(FJCommand.PrefsShowAll, this));
    PreferencePanelAction ahead = new PreferencePanelAction(FJCommand.PrefsShowNext, this);
    PreferencePanelAction back = new PreferencePanelAction(FJCommand.PrefsShowPrev, this);	
	FJCommandButton leftButton = new FJCommandButton(back, CommandButtonDisplayState.SMALL);
	FJCommandButton rightButton = new FJCommandButton(ahead, CommandButtonDisplayState.SMALL);

    /**
     * Prefix of the window title; show appends ": " and the button name to it.
     */
    private String defaultTitle = "";

	/**
	 * labelInsets and buttonInsets are used only in the home grid; color1 and color2 alternate as
	 * the background bands of its rows.
	 */
	private final Insets labelInsets = new Insets(6,10,2,2);
	private final Insets buttonInsets = new Insets(5,5,5,5);

	private final Color color1 = new Color(0x30302F);
	private final Color color2 = Color.black;

    /**
     * Run through contents.animateStates on each repack. With one row it stacks the row, separator
     * and contents the first time, then puts the selected page in contents. With more rows it
     * takes the first row that owns the selected button, falls back to the home grid, and rebuilds
     * the top level with the header when the first row is still a direct child.
     */
    Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            if(rows.size() == 1) {
                Row row = rows.get(0);
                // A row with no parent has not been placed yet, so the stack is added only once.
                if(row.getParent() == null) {
                    GridBagConstraints gc = new GridBagConstraints();
                    gc.gridx = 0;
                    gc.gridy = 0;
                    gc.weightx = 1;
                    gc.fill = GridBagConstraints.HORIZONTAL;
                    add(row, gc);

                    gc.gridy++;
                    add(separator, gc);

                    gc.gridy++;
                    gc.weighty = 1;
                    gc.fill = GridBagConstraints.BOTH;
                    add(contents, gc);
                }

                GridBagConstraints gc = new GridBagConstraints();
                gc.gridx = 0;
                gc.gridy = 0;
                gc.fill = GridBagConstraints.BOTH;
                gc.weightx = 1;
                gc.weighty = 1;
                contents.removeAll();
                JComponent c = row.getSelectedComponent();
                contents.add(c, gc);
                // Every page gets the shared size, so switching pages keeps one content size.
                c.setPreferredSize(maxContentSize);

            } else if(rows.size() > 1) {
                // See if one of the rows is selected
                JComponent selectedComponent = null;
                // The loop ends at the first row whose getComponent matches selectedButton.
                for(int i = 0; i < rows.size() && selectedComponent == null; i++) {
                    Row row = rows.get(i);
                    selectedComponent = row.getSelectedComponent();
                }
                
                // Being a direct child means the layout is still in single-row form; removeAll
                // drops that row before the header, separator and contents go in.
                if(rows.get(0).getParent() == PreferencePanel.this) {
                    // Add the header, the separator and the contents
                    removeAll();
                    GridBagConstraints gc = new GridBagConstraints();
                    gc.gridx = 0;
                    gc.gridy = 0;
                    gc.gridwidth = GridBagConstraints.REMAINDER;
                    gc.fill = GridBagConstraints.BOTH;
                    gc.weightx = 1;
                    gc.weighty = 0;
                    add(header, gc);

                    gc.gridy++;
                    add(separator, gc);

                    gc.gridy++;
                    gc.weighty = 1;
                    add(contents, gc);
                }

                if(selectedComponent == null) {
                    selectedComponent = homePanel;
                }
                
                contents.removeAll();
                GridBagConstraints gc = new GridBagConstraints();
                gc.gridx = 0;
                gc.gridy = 0;
                gc.fill = GridBagConstraints.BOTH;
                gc.weightx = 1;
                gc.weighty = 1;
                contents.add(selectedComponent, gc);

                selectedComponent.setPreferredSize(maxContentSize);
            }
            contents.refresh();
        }
    };



    /**
     * Shared by every page: each Row constructor grows it, and layoutHomePanel replaces it with
     * the home grid's preferred size.
     */
    private final Dimension maxContentSize = new Dimension(0, 0);

	
	/**
	 * One group of buttons paired by index with pages. In single-row mode its toolbar is what
	 * shows; in multi-row mode layoutHomePanel moves its label and buttons into the home grid.
	 */
	class Row extends JPanel {
		private static final long serialVersionUID = 1L;
		
		FJCommandButton[] buttons;
		JComponent[] components;
        String title;
		
		JToolBar toolbar = new JToolBar();
		FJLabel label = new FJLabel(FontUtil.SansSerif10);

		public Row(FJCommandButton[] buttons, JComponent[] components, String title) {
            super(new GridBagLayout());
            if(isMac)
                setUI(new GradientHeaderUI());

			toolbar.setOpaque(false);
			
			// The arrays are copied, so later changes to the caller's arrays do not reach the row.
			this.buttons = new FJCommandButton[buttons.length];
			System.arraycopy(buttons, 0, this.buttons, 0, this.buttons.length);
			
			this.components = new JComponent[components.length];
			System.arraycopy(components, 0, this.components, 0, components.length);
			
			this.title = title;
			
			setOpaque(false);
			
			// Layout the components
			if(this.title != null) {
				// The title is a dictionary key resolved through Intl; a null title leaves the
				// label text unset.
				this.label.setText(Intl.lookup(title));
			}
			this.label.setFont(FontUtil.SansSerif12);
			this.label.setForeground(new Color(0x20928E));

			GridBagConstraints gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 0;
			gc.weightx = 1;
	
			gc.weighty = 1;
			gc.fill = GridBagConstraints.NONE;
			gc.anchor = GridBagConstraints.WEST;
			add(toolbar, gc);

			// The loop runs over components.length, so buttons must be at least that long; extra
			// buttons get no listener and are not added to the toolbar.
			for(int i = 0; i < this.components.length; i++) {
				if(this.buttons[i] == null) {
					// A null entry in range is rejected with its index in the message.
					throw new NullPointerException("buttons["+i+"] = null");
				}
				if(this.components[i] == null) {
					throw new NullPointerException("components["+i+"] = null");
				}

				this.buttons[i].setOpaque(false);
				this.buttons[i].setFont(FontUtil.SansSerifBold10);
				this.buttons[i].addActionListener(buttonListener);

				this.toolbar.add(this.buttons[i]);
				
				Dimension d = this.components[i].getPreferredSize();
				// The width and height grow separately: pages of 400x300 and 350x320 give 400x320.
				maxContentSize.width = Math.max(maxContentSize.width, d.width);
				maxContentSize.height = Math.max(maxContentSize.height, d.height);
		    }
			
            this.toolbar.setFloatable(false);

            new WindowDragger(this);
        }
		
		/**
		 * Buttons are matched by identity; a null or foreign button returns null.
		 */
		public JComponent getComponent(FJCommandButton button) {
			for(int i = 0; i < components.length; i++) {
				if(button == buttons[i]) {
					return components[i];
				}
			}
			return null;
		}

		public JComponent getSelectedComponent() {
			return getComponent(selectedButton);
		}
	}
	

	protected void hideHomeButton()
	{
		homeButton.setVisible(false);
		leftButton.setVisible(false);
		rightButton.setVisible(false);
	}

	/**
	 * Shows the home grid, then clears the pressed and rollover look, then hides the header
	 * buttons.
	 */
	public void HomeActionPerformed()
	{
		showHome();
		clearButtons();
		hideHomeButton();
	}

	public void NextActionPerformed()
	{
		showNext();
		// adjust refreshes the arrows for whatever index is now selected.
		adjust();    
	}

	public void PrevActionPerformed()
	{
		showPrevious();
		adjust();    
	}

	private void adjust()
	{
		int i=getSelectedPanelIndex();

		// Both arrows become visible. At index 0, back is disabled and forward is enabled.
		rightButton.setVisible(true);
		rightButton.setEnabled(i<NPREFS-1);
		leftButton.setVisible(true);
		leftButton.setEnabled(i>0);
	}

	private void clearButtons()
	{
		// Queued on the event thread, so the reset runs after the current event has been handled.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run()
			{
	            for(int j = 0; j < rows.size(); j++) {
	                Row row = rows.get(j);
	                for(int i = 0; i < row.buttons.length; i++) {
	                    FJCommandButton b = row.buttons[i];
	                    if(b != null) {
	                        // Armed, rollover and pressed are cleared on every non-null button in
	                        // every row.
	                        b.getActionModel().setArmed(false);
	                        b.getActionModel().setRollover(false);
	                        b.getActionModel().setPressed(false);
	                    }
	                }
	            }
			}
		});
	}

	public PreferencePanel() {
		this("");
	}

	public PreferencePanel(String defaultTitle) {
        new WindowDragger(header);

        this.defaultTitle = defaultTitle;
		setLayout(new GridBagLayout());
		
		separator.setOpaque(false);
		separator.setUI(new HairSeparatorUI());
		
        // The header is one grid line: back, home, forward, two transparent fillers and a fixed
        // 60x24 empty label.
        GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 0;
		gc.weighty = 1;
	    gc.insets = new Insets(2,2,2,0);
	    gc.fill = GridBagConstraints.VERTICAL;
		header.add(leftButton, gc);
		
	    gc.gridx++;
	    header.add(homeButton, gc);
	    
	    gc.gridx++;
	    header.add(rightButton, gc);
	    gc.gridx++;
	    gc.insets = new Insets(2,0,2,2);
	    
	    JPanel p = new JPanel();
	    p.setOpaque(false);
	    // The constraints object is reused, so the weight of 150 also applies to the second filler
	    // and the label.
	    gc.weightx = 150;
	    header.add(p, gc);
	    gc.gridx++;
	    p = new JPanel();
	    p.setOpaque(false);
	    header.add(p, gc);
	    gc.gridx++;
	    
	    JLabel label = new JLabel("");
	    GuiFactory.setSizes(label, new Dimension(60,24));
	    header.add(label, gc);
	    
	    // With no rows yet, the layout pass only refreshes contents.
	    repack();

	    // The navigation buttons stay hidden until a page is chosen.
	    homeButton.setVisible(false);
	    rightButton.setVisible(false);
	    leftButton.setVisible(false);

        if(isMac) {
            header.setUI(new GradientHeaderUI());
            separator.setForeground(new Color(0x404040));
        }
	}
	
	/**
	 * Selects the first button across all rows whose index matches; if none matches, nothing
	 * happens.
	 */
	public void show(int index) {
        for(Row row : rows) {
            for(FJCommandButton button : row.buttons) {
                if(button != null && button.getIndex() == index) {
                    show(button);
                    return;
                }
            }
        }
	}
	
	/** Shows the home panel */
	public void showHome() {
		// The cast picks the FJCommandButton overload, and null stands for the home grid.
		show((FJCommandButton)null);
	}
	
	public void showNext()
	{
	}
	
	public void showPrevious()
	{
	}
	
	/** Shows the specified component in response to a button click. */
	public void show(FJCommandButton selectedButton) {
		// Picking the current selection again returns early, so there is no retitle or new
		// animation.
		if(this.selectedButton == selectedButton)
			return;

		this.selectedButton = selectedButton;

        // Now change the title of the window
        String title =  defaultTitle + (this.selectedButton == null ? "" : ": " + this.selectedButton.getName());
        Window w = SwingUtilities.getWindowAncestor(this);
        // Only a Dialog or Frame ancestor gets the title.
        if(w instanceof Dialog) {
            Dialog d = (Dialog)w;
            d.setTitle(title);
        } else if(w instanceof Frame) {
            Frame f = (Frame)w;
            f.setTitle(title);
        }
        repack();
	}

	public void addButtonRow(FJCommandButton[] inButtons, JComponent[] inPanels, String title) {
		// The second row is about to arrive, so the single-row selection is dropped and the panel
		// starts at the home grid.
		if(rows.size() == 1)
			selectedButton = null;
		
		Row newRow = new Row(inButtons, inPanels, title);
		rows.add(newRow);

		if(rows.size() == 1) {
			// The first row's first button is clicked, so its listener selects it and shows its
			// page; that button must not be null.
			rows.get(0).buttons[0].doActionClick();
		} else {
		    show((FJCommandButton)null);
		    layoutHomePanel();
		}
		repack();
	}
	
	/** Will only get called when rows.size() > 1 */
	protected void layoutHomePanel() {
	    if(rows.size() <= 1)
	        return;
            
        homePanel.removeAll();
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;

        int rowCount = rows.size();
        for(int i = 0; i < rowCount; i++) {
            Row row = rows.get(i);
            
            JPanel colorPanel = new JPanel();
            colorPanel.setOpaque(true);
            colorPanel.setBackground((i % 2) == 0 ? color1 : color2);

            // Every label gets the same 90x23 size, so the rows line up.
            GuiFactory.setSizes(row.label, new Dimension(90,23));

            gc.gridheight = 1;
            gc.insets = labelInsets;
            homePanel.add(row.label, gc);

            gc.gridy++;
            gc.gridwidth = 1;
            gc.insets = buttonInsets;
            gc.anchor = GridBagConstraints.CENTER;
            gc.fill = GridBagConstraints.NONE;
            gc.weightx = 0;
            for(int b = 0; b < row.buttons.length; b++) {
                if(row.buttons[b] != null) {
                    gc.gridx = b;
                    homePanel.add(row.buttons[b], gc);
                    // The grid shows no selected button.
                    row.buttons[b].getActionModel().setSelected(false);
                }
            }

            JPanel filler = new JPanel();
            filler.setOpaque(false);
            // The filler sits just past the last button column and takes the spare width, which
            // keeps the buttons to the left.
            gc.gridx = row.buttons.length;
            gc.weightx = 1;
            gc.insets = new Insets(0,0,0,0);
            homePanel.add(filler, gc);

            gc.gridx = 0;
            gc.gridy--;
            gc.weightx = 1;
            gc.fill = GridBagConstraints.BOTH;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.gridheight = 2;
            homePanel.add(colorPanel, gc);

            gc.gridx = 0;
            gc.gridy+=2;

            // A hairline separator, with no vertical weight, goes between rows but not after the
            // last one.
            if(i < rows.size() - 1) {
                gc.gridwidth = GridBagConstraints.REMAINDER;

                JSeparator separator = new JSeparator();
                separator.setUI(new HairSeparatorUI());
                separator.setForeground(new Color(0xD4D4D4));
                gc.weighty = 0;
                homePanel.add(separator, gc);
                gc.weighty = 1;
                gc.gridy++;
            }
        }

        Dimension d = homePanel.getPreferredSize();
        // Pages shown afterwards are sized to the home grid rather than to the largest page.
        maxContentSize.setSize(d);
	}
	
    private void repack() {
        // The layout change is animated first, then the window (if the panel is in one yet) is
        // packed to the new preferred size.
        contents.animateStates(layoutRunnable);

        Window w = SwingUtilities.getWindowAncestor(this);
        if(w != null) {
            w.pack();
        }
    }

	public JDialog createDialog(Frame frame, String title) {
		// The dialog is modal to the given frame; the panel fills its content pane, and it cannot
		// be resized.
		JDialog f = new JDialog(frame, title, true);

        if(isMac)
            separator.setForeground(new Color(0x404040));

		f.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 1;
		gc.weighty = 1;
		gc.fill = GridBagConstraints.BOTH;
		f.getContentPane().add(this, gc);
		f.setResizable(false);
		
        // The bindings use WHEN_IN_FOCUSED_WINDOW, so they fire whichever component in the dialog
        // has focus.
        InputMap inputMap = f.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = f.getRootPane().getActionMap();
            
        inputMap.put(escapeKey, escapeKey);
        // The period plus the menu shortcut mask (Command on macOS, Ctrl elsewhere) maps to the
        // same action key as Escape.
        inputMap.put(commandPeriodKey, escapeKey);
        actionMap.put(escapeKey, closeDialogAndDisposeAction);


		return f;
	}
	
    private static KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    private static KeyStroke commandPeriodKey = KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());


  /**
   * Shared by every dialog made here: it hides and disposes the window holding the event source,
   * and does nothing when there is no such window.
   */
  public static Action closeDialogAndDisposeAction = 
    new AbstractAction() {
	private static final long serialVersionUID = 1L;

	public void actionPerformed(ActionEvent e) {
            Component c = (Component)e.getSource();
            Window w = SwingUtilities.getWindowAncestor(c);
            if(w == null)
            	return;
            w.setVisible(false);
            w.dispose();
        }
    };    
}
