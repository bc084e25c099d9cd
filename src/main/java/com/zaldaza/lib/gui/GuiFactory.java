/*
 * Builds Swing and Flamingo widgets through static helpers so that labels, check boxes, buttons,
 * menus, scroll panes, spinners, sliders and split panes come out sized, styled and labelled the
 * same way everywhere. Text comes either from plain strings or from DictKey lookups, and many
 * DictKey overloads only look up the text and delegate to the String version. Fixed sizing goes
 * through setSizes, which pins every size hint so layout managers cannot stretch or shrink the
 * component. The class holds no mutable state, only constants, and on Mac (HomeEnv.isMac) help
 * buttons switch to the native round help style with no text.
 */
package com.zaldaza.lib.gui;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.menu.AntiAliasedMenu;
import com.zaldaza.lib.gui.menu.AntiAliasedMenuItem;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class GuiFactory implements StringDefs {

    /**
     * Name of the image directory, exposed as a constant for callers.
     */
    public static final String IMAGE_DIR = "images";

    /**
     * Background colour given to the read-only text areas from makeTextArea.
     */
    public static final Color mediumGray = new Color(216, 218, 216);
    public static final Color panelGray = new Color(245, 246, 245);

    /**
     * Right alignment keeps the label text flush against whatever sits to its right.
     */
    public static FJLabel makeRLabel(String text) {
        FJLabel label = new FJLabel(text);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        return label;
    }


    /**
     * The text is centred inside the fixed box that setSizes pins, so extra width is split evenly
     * on both sides.
     */
    public static FJLabel makeLabel(String s, Dimension size) {
        FJLabel jLabel = new FJLabel(s);
        jLabel.setHorizontalAlignment(SwingConstants.CENTER);
        setSizes(jLabel, size);
        return jLabel;
    }

    public static FJLabel makeLabel(DictKey key, int x, int y, int w, int h, Font font, JPanel container) {
        return makeLabel(key.lookup(), x, y, w, h, font, container);
    }

    /**
     * The location set here only takes effect in a container without a layout manager; a null font
     * keeps the label's own font, and a null container leaves adding the label to the caller.
     */
    public static FJLabel makeLabel(String s, int x, int y, int w, int h, Font font, JPanel container) {
        FJLabel label = makeLabel(s, new Dimension(w, h));
        if (font != null)
            label.setFont(font);
        label.setLocation(x, y);
        if (container != null)
            container.add(label);
        return label;
    }

    public static FJLabel makeLabel(String s) {
        FJLabel label = new FJLabel(s);
        // Uses FontManager's relative font with offset -1 in place of the label's own font.
        label.setFont(FontManager.getRelativeFont(-1));
        return label;
    }

    /**
     * The content type is set before the text so the text is parsed as HTML; the pane is not
     * opaque, so the parent's background shows through.
     */
    public static JTextPane makeHtmlLabelArea(String text) {
        JTextPane html = new JTextPane();
        html.setContentType("text/html");
        html.setEditable(false);
        html.setText(text);
        html.setOpaque(false);
        return html;
    }

    public static FJTextArea makeLabelMultiLine(DictKey key) {
        // A throwaway FJLabel supplies font, foreground and background, so the read-only,
        // unfocusable area looks like a label but wraps long text at word boundaries.
        FJLabel prototype = new FJLabel();
        FJTextArea area = new FJTextArea(key);
        area.setEditable(false);
        area.setFocusable(false);
        area.setFont(prototype.getFont());
        area.setForeground(prototype.getForeground());
        area.setBackground(prototype.getBackground());
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        return area;
    }

    public static FJLabel makeMultiLineLabel(DictKey key) {
        return makeMultiLineLabel(key.lookup());
    }

    /**
     * Each newline becomes a break and the whole string is wrapped in html tags so the label
     * renders several lines, e.g. "a\nb" becomes "<html>a<br/>b</html>".
     */
    public static FJLabel makeMultiLineLabel(String s) {
        s = s.replace("\n", "<br/>");
        s = "<html>" + s + "</html>";
        return new FJLabel(s);
    }

    public static FJCheckBox makeCheckBox(FJAction action) {
        return makeCheckBox(action, null);
    }


    /**
     * A null dim leaves the check box at its natural size.
     */
    public static FJCheckBox makeCheckBox(FJAction action, Dimension dim) {
        FJCheckBox cb = new FJCheckBox(action);
        if (dim != null)
            setSizes(cb, dim);
        return cb;
    }

    @Deprecated
    public static FJCheckBox makeCheckBox(String cap, Font font, Dimension d) {
        FJCheckBox checkBox = new FJCheckBox(cap);
        if (d != null)
            setSizes(checkBox, d);
        if (font != null)
            checkBox.setFont(font);
        // The tooltip comes from the caption plus ".tooltip"; a looked-up result that still ends
        // in ".tooltip" is treated as no tooltip and none is set.
        String tip = new DictKey(cap + ".tooltip").lookup();
        if (!tip.endsWith(".tooltip"))
            checkBox.setToolTipText(tip);
        return checkBox;
    }

    public static FJCheckBox makeCheckBox(DictKey key, int x, int y, int w, int h, JPanel panel) {
        return makeCheckBox(key.lookup(), x, y, w, h, null, panel);
    }

    public static FJCheckBox makeCheckBox(DictKey key) {
        return makeCheckBox(key, (Font) null, null);
    }

    public static FJCheckBox makeCheckBox(DictKey key, Dimension size) {
        return makeCheckBox(key, (Font) null, size);
    }

    public static FJCheckBox makeCheckBox(DictKey key, Font font, Dimension d) {
        FJCheckBox checkBox = new FJCheckBox(key);
        if (d != null) {
            setSizes(checkBox, d);
        }
        if (font != null) {
            checkBox.setFont(font);
        }
        // Same tooltip rule as the caption version, but built from the key string.
        String tip = new DictKey(key.getKeyString() + ".tooltip").lookup();
        if (!tip.endsWith(".tooltip")) {
            checkBox.setToolTipText(tip);
        }
        return checkBox;
    }

    @Deprecated
    public static FJCheckBox makeCheckBox(String cap, int x, int y, int w, int h, String tip, JPanel panel) {
        FJCheckBox cb = new FJCheckBox(cap);
        cb.setBounds(new Rectangle(x, y, w, h));
        cb.setToolTipText(tip);
        if (panel != null)
            panel.add(cb);
        return cb;
    }

    /**
     * installCheckBox and extractCheckBox form a pair that reads and writes the same boolean under
     * keyName in an SElement; a null box or data makes either call do nothing.
     */
    public static void installCheckBox(FJCheckBox cb, String keyName, SElement data) {
        if (cb == null || data == null)
            return;
        boolean value = data.getBool(keyName);
        installCheckBox(cb, value);
    }

    public static void installCheckBox(FJCheckBox cb, boolean value) {
        if (cb == null)
            return;
        cb.setSelected(value);
    }

    public static void extractCheckBox(FJCheckBox cb, String keyName, SElement data) {
        if (cb == null || data == null)
            return;
        data.setBool(keyName, cb.isSelected());
    }

    public static FJTextArea makeTextArea(DictKey key) {
        // The looked-up text of the key becomes the text of the area.
        return makeTextArea(key.lookup());
    }


    /**
     * Word-wrapped, read-only, black text on mediumGray, using the relative font with offset -1.
     */
    public static FJTextArea makeTextArea(String text) {
        FJTextArea area = new FJTextArea(text);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setForeground(Color.black);
        area.setBackground(mediumGray);
        area.setFont(FontManager.getRelativeFont(-1));
        return area;
    }

    /**
     * All four size hints get the same Dimension; a null component is ignored.
     */
    public static void setSizes(Component comp, Dimension size) {
        if (comp == null)
            return;
        comp.setSize(size);
        comp.setMaximumSize(size);
        comp.setMinimumSize(size);
        comp.setPreferredSize(size);
    }

    /**
     * Width and height maxima are taken separately across preferred sizes, e.g. (80,20) and
     * (60,30) both become (80,30); an empty argument list does nothing.
     */
    public static void setSizesEqualMaxPreferred(Component... comps) {
        Dimension maxSize = new Dimension(0, 0);
        for (int i = 0; i < comps.length; i++) {
            Dimension size = comps[i].getPreferredSize();
            if (maxSize.height < size.height)
                maxSize.height = size.height;
            if (maxSize.width < size.width)
                maxSize.width = size.width;
        }
        for (int i = 0; i < comps.length; i++) {
            GuiFactory.setSizes(comps[i], maxSize);
        }
    }

    /**
     * Reads current heights rather than preferred ones, so components that have not yet been laid
     * out report 0; each keeps its own current width.
     */
    public static void setSizesEqualHeight(Component... comps) {
        int maxHeight = 0;
        for (int i = 0; i < comps.length; i++) {
            int height = comps[i].getHeight();
            if (maxHeight < height)
                maxHeight = height;
        }
        for (int i = 0; i < comps.length; i++) {
            GuiFactory.setSizes(comps[i], new Dimension(comps[i].getWidth(), maxHeight));
        }

    }

    /**
     * Returns the index of the first item whose toString starts with input, e.g. items
     * "apple","banana" with input "ba" give 1; a null or empty input matches index 0, and no match
     * or an empty combo gives -1.
     */
    public static int findInPrefixOfComboBox(String input, JComboBox combo) {
        int items = combo.getModel().getSize();
        for (int i = 0; i < items; i++) {
            Object obj = combo.getItemAt(i);
            String str = "";
            str = obj.toString();
            if ((input == null) || (input.length() == 0) || (str.indexOf(input) == 0)) {
                return i;
            }
        }
        return -1;
    }

    public static FJButton makeButton(DictKey text, ActionListener listener) {
        return makeButton(text.lookup(), listener);
    }

    /**
     * With no action command set, the button reports its text as the command, which lets one
     * listener serve several buttons.
     */
    public static FJButton makeButton(String text, ActionListener listener) {
        FJButton button = new FJButton(text);
        button.addActionListener(listener);
        return button;
    }

    /**
     * A null action yields null, and the tooltip comes from the action's getTip.
     */
    public static FJButton makeButton(FJAction action) {
        if (action == null)
            return null;
        FJButton button = new FJButton(action);
        button.setToolTipText(action.getTip());
        return button;
    }

    public static FJCommandButton makeIconButton(FJAction action) {
        return makeIconButton(action, false);
    }


    /**
     * Toolbar buttons are flat; both variants use Flamingo's SMALL display state.
     */
    public static FJCommandButton makeIconButton(FJAction action, boolean toolbarButton) {
        if (action == null) return null;
        FJCommandButton fjb = new FJCommandButton(action, CommandButtonDisplayState.SMALL);
        fjb.setFlat(toolbarButton);
        return fjb;
    }

    /**
     * Unlike makeIconButton, this uses the MEDIUM display state and is never flat.
     */
    public static FJCommandButton makeCommandButton(FJAction action) {
        FJCommandButton fjb = new FJCommandButton(action, CommandButtonDisplayState.MEDIUM);
        fjb.setFlat(false);
        return fjb;
    }

    /**
     * Appends the mnemonic in parentheses when its letter is not in the text, e.g. "Save" with
     * mnemonic X becomes "Save(X)" and the underline index is 5, the X just after the parenthesis.
     */
    public static void fixMnemonic(AbstractButton jButton) {
        /*
         * if the mnemonic isn't in the title, put it in
          */
        String text = jButton.getText();
        // A zero mnemonic means none is set, so the text is left alone.
        if (jButton.getMnemonic() == '\0')
            return;
        String mnemText = KeyEvent.getKeyText(jButton.getMnemonic());
        boolean seekResult = false;
        // The search only runs for single-character key names; a longer name such as "F1" leaves
        // seekResult false, so it is always appended.
        for (int i = 0; i < text.length() && mnemText.length() <= 1; i++) {
            if (text.toLowerCase().charAt(i) == mnemText.toLowerCase().charAt(0)) {
                seekResult = true;
            }
        }

        if (!seekResult) {
            jButton.setText(text + "(" + mnemText + ")");
            jButton.setDisplayedMnemonicIndex(text.length() + 1);
        }

    }

    /**
     * Null names are skipped, and every item shares the one listener.
     */
    public static FJMenu makeMenu(String menuName, String[] itemNames, ActionListener listener) {
        FJMenu menu = new AntiAliasedMenu(menuName);
        for (int i = 0; i < itemNames.length; i++) {
            String name = itemNames[i];
            if (name != null) {
                AntiAliasedMenuItem item = new AntiAliasedMenuItem(name, listener);
                menu.add(item);
            }
        }
        return menu;
    }

    public static FJMenu makeMenu(DictKey menuName) {

        String name = menuName.lookup();
        FJMenu menu = new FJMenu(name);

        try {
            // The companion ".mnemonic" entry must parse as an integer key code; if parsing fails
            // the menu simply gets no mnemonic.
            int mnem = Integer.parseInt(new DictKey(menuName + ".mnemonic").lookup());
            menu.setMnemonic(mnem);
            fixMnemonic(menu);
        } catch (NumberFormatException nfe) {
            // no mnemonic defined for this menu
        }


        return menu;
    }

    /**
     * The item name doubles as the action command, so a shared listener can dispatch on it.
     */
    public static AntiAliasedMenuItem makeItem(String itemName, ActionListener listener) {
        AntiAliasedMenuItem item = new AntiAliasedMenuItem(itemName);
        item.setActionCommand(itemName);
        item.addActionListener(listener);
        return item;
    }

    public static FJMenuItem makeItem(FJAction action) {
        return new FJMenuItem(action);
    }

    /**
     * The action still supplies behaviour, but the caller's text replaces the action's name.
     */
    public static FJMenuItem makeItem(FJAction action, String menuName) {
        FJMenuItem item = makeItem(action);
        item.setText(menuName);
        return item;
    }


    /**
     * The char is widened to an int key code, so uppercase letters and digits match their VK_
     * constants; the platform menu shortcut mask (Ctrl, or Command on Mac) is used, plus Shift if
     * requested, e.g. 'S' with shift gives Ctrl+Shift+S on Windows.
     */
    public static FJMenuItem makeItem(String itemName, String itemCommand, char accel, boolean shift, ActionListener listener) {
        FJMenuItem item = new AntiAliasedMenuItem(itemName);
        item.setActionCommand(itemCommand);
        item.addActionListener(listener);
        item.setMnemonic(accel);
        int mods = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        if (shift) {
            mods |= KeyEvent.SHIFT_MASK;
        }
        KeyStroke acceleratorKey = KeyStroke.getKeyStroke(accel, mods);
        item.setAccelerator(acceleratorKey);
        return item;
    }

    /**
     * A null entry in the array becomes a separator, so arrays describe menu groups directly.
     */
    public static FJPopupMenu buildPopup(FJAction[] def) {
        FJPopupMenu popup = new FJPopupMenu();
        for (FJAction item : def) {
            if (item == null)
                popup.addSeparator();
            else
                popup.add(makeItem(item));
        }
        return popup;
    }

    /**
     * The horizontal bar is never shown, so the content has to fit the viewport width.
     */
    public static JScrollPane makeVertScrollPane(Component toScroll) {
        return new JScrollPane(toScroll, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    }

    /**
     * Both the scroll pane and its viewport must be non-opaque for the parent to show through; the
     * border is removed too.
     */
    public static JScrollPane makeTransparentScrollPane(Component component) {
        JScrollPane scrollPane = new JScrollPane(component);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setBorder(null);
        return scrollPane;
    }

    /**
     * On Mac the client property selects the native round help button, whose text must be empty;
     * elsewhere the HELP caption is shown.
     */
    public static FJButton makeHelpButton(FJAction helpAction) {
        FJButton proto = new FJButton(helpAction);
        if (HomeEnv.isMac()) {
            proto.putClientProperty("JButton.buttonType", "help");
            proto.setText("");
        } else {
            proto.setText(HELP);
        }

        return proto;
    }

    /**
     * The range is set before the value because setValue clamps to the current range, so initVal
     * is kept within minVal..maxVal; the name lets a shared listener tell sliders apart by
     * getName.
     */
    public static JSlider makeSlider(String name, int minVal, int maxVal, int initVal, ChangeListener listener) {
        JSlider s = new JSlider(JSlider.HORIZONTAL);
        s.setOpaque(false);
        s.setMinimum(minVal);
        s.setMaximum(maxVal);
        s.setName(name);
        s.setValue(initVal);
        if (listener != null)
            s.addChangeListener(listener);
        return s;
    }

    public static JCheckBoxMenuItem makeCheckboxItem(Action action) {
        return new FJCheckBoxMenuItem(action);
    }

    /**
     * The button is named after the action command and is 24 pixels square; a null action yields
     * null.
     */
    public static ColorMenuButton makeColorMenuButton(FJAction action, boolean allowAlpha) {
        if (action == null)
            return null;
        return makeColorMenuButton(action.getActionCmd(), action, 24, allowAlpha);
    }

    /**
     * The start colour is applied after the shared builder has created and sized the button.
     */
    public static ColorMenuButton makeColorMenuButton(FJAction action, Color startColor, boolean allowAlpha) {
        if (action == null)
            return null;
        ColorMenuButton btn = makeColorMenuButton(action.getActionCmd(), action, 24, allowAlpha);
        btn.setColor(startColor);
        return btn;
    }

    /**
     * The action is attached as a plain ActionListener, and setSizes pins the square so the layout
     * cannot resize it.
     */
    private static ColorMenuButton makeColorMenuButton(String name, ActionListener al, int size, boolean allowAlpha) {
        ColorMenuButton mb = new ColorMenuButton(allowAlpha);
        mb.setName(name);
        mb.addActionListener(al);
        Dimension d = new Dimension(size, size);
        GuiFactory.setSizes(mb, d);
        return mb;
    }

    /**
     * Horizontal glue pushes the flag to the far right of the bar; the icon is read from
     * flags/<language>.png and the label shows the language code, e.g. "en", followed by a 6-pixel
     * gap.
     */
    public static void addFlagToMenuBar(JComponent menuBar) {
        //add flag:
        menuBar.add(Box.createHorizontalGlue());
        ImageIcon icon = IconUtil.getFullyNamedIcon("flags" + File.separator + Intl.getInstance().getCurrentLocale().getLanguage() + ".png");
        JLabel label = new JLabel(Intl.getInstance().getCurrentLocale().getLanguage(), icon, SwingConstants.RIGHT);
        menuBar.add(label);
        menuBar.add(Box.createRigidArea(new Dimension(6, 6)));
    }

    /**
     * create a horizontal box with all the given components added in order
     */
    public static Box makeHBox(Component... components) {
        Box box = Box.createHorizontalBox();
        for (Component c : components) {
            if (c != null)
                box.add(c);
        }
        return box;
    }

    /**
     * create a vertical box with all the given components added in order
     */
    public static Box makeVBox(Component... components) {
        Box box = Box.createVerticalBox();
        for (Component c : components) {
            if (c != null)
                box.add(c);
        }
        return box;
    }

    /**
     * make a help-on-left standard 4 arrangement of dialog buttons
     */
    public static DialogFooter makeStd4Footer(FJAction[] actions) {
        // Index 0 is the help action and indexes 1 to 3 are the remaining buttons; help and the
        // second button go left, the third and fourth go right, and the third button is also
        // passed to the footer on its own.
        assert actions.length == 4;
        FJButton helpButton = makeButton(actions[0]);
        FJButton button1 = makeButton(actions[1]);
        FJButton button2 = makeButton(actions[2]);
        FJButton button3 = makeButton(actions[3]);
        if (HomeEnv.isMac()) {
            helpButton.putClientProperty("JButton.buttonType", "help");
            helpButton.setText("");
            // With the text cleared on Mac, the action command is set explicitly to the looked-up
            // HelpItem text.
            helpButton.setActionCommand(HelpItem.lookup());
        }
        JComponent[] left = new JComponent[]{helpButton, button1};
        JComponent[] right = new JComponent[]{button2, button3};
        return new DialogFooter(left, right, true, button2, false);
    }

    /**
     * make a help-on-left standard 4 arrangement of dialog buttons
     */
    public static DialogFooter makeStd4Footer(ActionListener dialog, DictKey key1, String helpID) {
        // Cancel, the key1 button and Apply all report to the same listener, which tells them
        // apart by their default action commands, that is, their texts.
        FJButton helpButton = makeHelpButton(new HelpAction(helpID));
        FJButton button1 = makeButton(Cancel, dialog);
        FJButton button2 = makeButton(key1, dialog);
        FJButton button3 = makeButton(Apply, dialog);
        // Apply sits beside help on the left, while the key1 button comes before Cancel on the
        // right and is passed to the footer on its own.
        JComponent[] left = new JComponent[]{helpButton, button3};
        JComponent[] right = new JComponent[]{button2, button1};
        DialogFooter fp = new DialogFooter(left, right, true, button2, false);
        return fp;
    }

    /**
     * most flexible spinner constructor that sets the spinner in a state
     * so that when it receives the focus, the text in the text editor
     * is selected.
     */
    public static JSpinner makeNumberSpinner(double value, double min, double max, double step) {
        // SpinnerNumberModel throws IllegalArgumentException unless min <= value <= max.
        SpinnerNumberModel model = new SpinnerNumberModel(value, min, max, step);
        JSpinner spinner = new JSpinner(model);
        JSpinner.NumberEditor ne = new JSpinner.NumberEditor(spinner);
        spinner.setEditor(ne);
        final JTextComponent text = ne.getTextField();
        // selectAll is deferred with invokeLater so that it runs after the current focus or mouse
        // event is handled and caret placement from that same event does not undo the selection.
        Runnable selector = new Runnable() {
            public void run() {
                text.selectAll();
            }
        };

        text.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent fe) {
                SwingUtilities.invokeLater(selector);
            }
        });

        // Also reselecting on mouse release means a click into an already focused field still
        // selects all its text.
        text.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                SwingUtilities.invokeLater(selector);
            }
        });

        return spinner;
    }


    /**
     * configurable split pane factory: uses one touch expandable
     * and relies on continuous layout
     */
    public static JSplitPane makeSplitPane(Component left, Component right, boolean vertical, int divider) {
        // The divider value is a pixel position from the left or top edge.
        int direction = vertical ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT;
        JSplitPane splitPane = new JSplitPane(direction, left, right);
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerLocation(divider);
        splitPane.setContinuousLayout(true);
        return splitPane;
    }

    /**
     * make a split pane with top-bottom division of components using one-touch
     * and continuous layout.
     */
    public static JSplitPane makeVerticalSplitPane(Component left, Component right, int divider) {
        // The first component goes on top and the second below.
        return makeSplitPane(left, right, true, divider);
    }

    /**
     * make a split pane with left-right division of components using one-touch
     * and continuous layout.
     */
    public static JSplitPane makeHorizontalSplitPane(Component top, Component bottom, int divider) {
        // Despite the parameter names, the first component goes on the left and the second on the
        // right.
        return makeSplitPane(top, bottom, false, divider);
    }


}
