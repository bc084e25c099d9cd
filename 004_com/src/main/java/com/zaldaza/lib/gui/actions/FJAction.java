/*
 * Provides a Swing action whose label, action command, tooltip, mnemonic and accelerator are
 * loaded from dictionary entries keyed by the action name, and which can register itself with an
 * action manager. Each invocation goes through actionPerformed, which records extra log info,
 * hands the action to the action logger, counts the use and then calls doAction. By default
 * doAction forwards the event to a delegate listener. Enabling is pushed from setEnabled to every
 * registered target component, and propertyChange lets another object's "enabled" property drive
 * this action. Icons and a ribbon priority are held for ribbon display.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.icons.FJImageIcon;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.Loggable;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class FJAction extends AbstractAction implements PropertyChangeListener, Loggable
{
  private static final long serialVersionUID = 1L;
  // special icons
  private ResizableIcon resizableIcon;
  private Icon bitmapIcon;
  /**
   * When true, dropped events and received property changes are printed to the console.
   */
  boolean verbose = false;
  /**
   * Final and true, so every invocation is passed to the action logger whenever a logger instance
   * exists.
   */
  final boolean logging = true;
  /**
   * Number of invocations through actionPerformed since creation or the last clearActionCount.
   */
  private int counter = 0;
  // ribbonbar
  RibbonElementPriority fPrioirity = RibbonElementPriority.MEDIUM;
  /**
   * Listener that doAction forwards events to; while it is null, events are dropped.
   */
  private ActionListener fDelegate;
  /**
   * Components whose enabled state follows this action; being a set, adding the same component
   * twice registers it once.
   */
  Set<JComponent> fTargets = new HashSet<>();
  /**
   * Extra log text for the most recent invocation, captured at the start of actionPerformed.
   */
  private String fExtra;

  public FJAction()
  {
    super();
  }

  public FJAction(ActionListener ls)
  {
    this();
    setDelegate(ls);
  }

  public FJAction(ActionListener ls, String actionCmd)
  {
    this(ls);
    setActionCmd(actionCmd);
    // Replaces the raw command with its dictionary lookup as the name; this constructor path never
    // runs loadActionProps, so tooltip, mnemonic and accelerator stay unset.
    setName(new DictKey(actionCmd));
  }

  public FJAction(ActionCommand name)
  {
    this(name, (AbstractActionManager) null);
  }

  public FJAction(ActionCommand name, ActionListener ls)
  {
    this(name);
    setDelegate(ls);
  }

  public FJAction(ActionCommand am, AbstractActionManager manager)
  {
    // A null command gives the action the name "error".
    this(am == null ? "error" : am.getActionCommand(), manager);
    setResizableIcon(am.getResizableIcon());
  }

  public FJAction(String name, AbstractActionManager manager)
  {
    super(name);
    // Runs before registration, so the manager receives an action that already has its name,
    // command and key bindings.
    loadActionProps(name);
    // A null manager leaves the action unregistered.
    if (manager != null)
      manager.add(this);
  }

  public FJAction(DictKey dk, AbstractActionManager manager)
  {
    this(dk.getKeyString(), manager);
  }

  public FJAction(String name, AbstractActionManager manager, ActionListener ls)
  {
    this(name, manager);
    setDelegate(ls);
  }

  public FJAction(DictKey dk, AbstractActionManager manager, ActionListener ls)
  {
    this(dk.getKeyString(), manager);
    setDelegate(ls);
  }

  public FJAction(ActionCommand am, AbstractActionManager manager, ActionListener ls)
  {
    this(am, manager);
    setDelegate(ls);
  }

  public void setName(String name)
  {
    putValue(AbstractAction.NAME, name);
  }

  public void setName(DictKey dk)
  {
    putValue(AbstractAction.NAME, dk.lookup());
  }

  public String getName()
  {
    return (String) getValue(AbstractAction.NAME);
  }

  // return the stored mnemonic value or null
  public Object getMnemonic()
  {
    return getValue(AbstractAction.MNEMONIC_KEY);
  }

  /**
   * Returns 0 while no application exists or it runs headless, otherwise the platform's menu
   * shortcut modifier mask.
   */
  public static int getMask()
  {
    // beware, during the application load sequence we cannot access the toolkit
    if (ApplicationInfo.getApplication() == null ||
                                ApplicationInfo.getApplication().isHeadless())
      return 0;
    return Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
  }

  public static int shiftmask()
  {
    // Adds Shift to the menu shortcut mask; when getMask returns 0 the result is Shift alone.
    return FJAction.getMask() | InputEvent.SHIFT_MASK;
  }

  public void loadActionProps(String actionName)
  {
    DictKey dk = new DictKey(actionName);
    // name and action command
    putValue(AbstractAction.NAME, dk.lookup());
    // The action command keeps the raw key while the name holds the translated text, so
    // getActionCmd returns the key.
    putValue(AbstractAction.ACTION_COMMAND_KEY, actionName);
    // tool tip
    setTip(actionName);
    lookupMnemonic(actionName);
    lookupAccelerator(actionName);
  }

  private void lookupMnemonic(String actionName)
  {
    try
    {
      // mnemonic looks like numeric int from KeyEvent class
      String shcutStr = new DictKey(actionName + ".mnemonic").lookup(); //$NON-NLS-1$
      // The "<name>.mnemonic" entry must parse as an integer key code; a non-numeric entry throws
      // and is ignored, and 0 is skipped, so in both cases no mnemonic is set.
      int shcutInt = Integer.parseInt(shcutStr);
      if (shcutInt != 0)
        putValue(AbstractAction.MNEMONIC_KEY, Integer.valueOf(shcutInt));
    }
    catch (NumberFormatException e)
    {
      // ignore
    }
  }

  /**
   * Reads "<name>.accelerator" as a numeric key code or a single character. For example "83" binds
   * key code 83 with the menu mask, "s" is raised to 'S' (83) with the menu mask, and "S" binds 83
   * with the menu mask plus Shift. Any other text leaves the code 0 and sets no accelerator. With
   * useMask false the key is bound without modifiers.
   */
  protected void lookupAccelerator(String actionName, boolean useMask)
  {
    try
    {
      String shcutStr = DictKey.lookup(actionName + ".accelerator"); //$NON-NLS-1$
      int mask = FJAction.getMask();
      shcutStr = shcutStr.trim();
      int shcutInt = 0;
      try
      {
        // accelerator is stored as numbers from KeyEvent class
        shcutInt = Integer.parseInt(shcutStr);
      }
      catch (NumberFormatException e)
      {
        // parse string from xml file
        if (shcutStr.length() == 1)
        {
          // The character value serves as the key code, which for letters and digits equals the
          // KeyEvent code once upper-cased.
          shcutInt = shcutStr.charAt(0);
          if (Character.isUpperCase(shcutInt))
          {
            // An upper-case letter in the entry means the shortcut also needs Shift.
            mask = FJAction.shiftmask();
          }
          else
          {
            if (Character.isLowerCase(shcutInt))
            {
              shcutInt = Character.toUpperCase(shcutInt);
            }
          }
        }
      }
      if (shcutInt > 0)
      {
        if (useMask)
          putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
                                  shcutInt, mask));
        else
          putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
                                  shcutInt, 0));
      }
    }
    catch (HeadlessException e)
    {
      // ignore. happens at initialization time
    }
  }

  protected void lookupAccelerator(String actionName)
  {
    // The default form binds the key together with the menu shortcut mask.
    lookupAccelerator(actionName, true);
  }

  public KeyStroke getAccelerator()
  {
    return (KeyStroke) getValue(AbstractAction.ACCELERATOR_KEY);
  }

  public void setAccelerator(KeyStroke acc)
  {
    putValue(AbstractAction.ACCELERATOR_KEY, acc);
  }

  public String lookupToolTip(String actionId)
  {
    String tip = new DictKey(actionId + ".tooltip").lookup(); //$NON-NLS-1$
    // A result still ending in ".tooltip" is treated as a missing entry, and the action id itself
    // becomes the tip.
    if (tip.endsWith(".tooltip")) //$NON-NLS-1$
      return actionId;
    return tip;
  }

  public void setResizableIcon(ResizableIcon icon)
  {
    resizableIcon = icon;
  }

  /**
   * FJImageIcon instances are shared as they are; any other icon is replaced with a fresh instance
   * of its class built with the no-arg constructor, and the stored icon is returned when that
   * construction fails.
   */
  public ResizableIcon getResizableIcon()
  {
    if (resizableIcon == null)
      return null;
    if (resizableIcon instanceof FJImageIcon)
      return resizableIcon;
    try
    {
      // don't want to just use this one since it is actually the class attribute object
      return (ResizableIcon) resizableIcon.getClass().newInstance();
    }
    catch (InstantiationException e)
    {
      return resizableIcon;
    }
    catch (IllegalAccessException e)
    {
      return resizableIcon;
    }
  }

  public void setBitmapIcon(Icon bitmap)
  {
    bitmapIcon = bitmap;
  }

  public Icon getBitmapIcon()
  {
    return bitmapIcon;
  }

  public String getActionCmd()
  {
    Object action = getValue(AbstractAction.ACTION_COMMAND_KEY);
    // Falls back to "action.none" when no command was set, so callers never receive null.
    return action == null ? "action.none" : action.toString();
  }

  public String getPlatform()
  {
    return null;
  }

  public void setActionCmd(String action)
  {
    putValue(AbstractAction.ACTION_COMMAND_KEY, action);
  }

  /**
   * Final so that subclasses change behaviour only through doAction and addLoggableExtraInfo,
   * which keeps logging and counting for every invocation.
   */
  @Override
  public final void actionPerformed(ActionEvent actionevent)
  {
    // The subclass hook supplies extra log text; without it the simple class name of the event
    // source, such as "JButton", is used.
    fExtra = addLoggableExtraInfo();
    if (fExtra == null)
    {
      Object source = actionevent.getSource();
      fExtra = source.getClass().getSimpleName();
    }
    // this is the logging code
    if (logging)
    {
      // Logging and counting happen before doAction, so an invocation is logged and counted even
      // if the action itself then fails.
      if (ActionLoggerManager.getInstance() != null)
        ActionLoggerManager.getInstance().logLoggable(this);
    }
    increment();
    // call the original code
    doAction(actionevent);
  }

  public void doAction(ActionEvent actionevent)
  {
    // Needs both a delegate and an event; otherwise the event is dropped and reported only when
    // verbose is set.
    if (fDelegate != null && actionevent != null)
    {
      fDelegate.actionPerformed(actionevent);
    }
    else if (verbose)
    {
      System.err.println("FJAction Dropping  "
                              + (actionevent == null ? "null" : actionevent.getActionCommand()));
    }
  }

  public void setTip(String actionName)
  {
    // Because lookupToolTip falls back to the id, a missing tooltip entry makes the action name
    // the tip.
    putValue(AbstractAction.SHORT_DESCRIPTION, lookupToolTip(actionName));
  }

  public String getTip()
  {
    Object tip = getValue(AbstractAction.SHORT_DESCRIPTION);
    // Returns an empty string rather than null when no tip is set.
    return tip == null ? "" : tip.toString(); //$NON-NLS-1$
  }

  private void increment()
  {
    ++counter;
  }

  public int getActionCount()
  {
    return counter;
  }

  /**
   * Resets the invocation count that getActionCount reports.
   */
  public void clearActionCount()
  {
    counter = 0;
  }

  public RibbonElementPriority getPriority()
  {
    // Defaults to MEDIUM until setPriority is called.
    return fPrioirity;
  }

  public void setPriority(RibbonElementPriority priority)
  {
    fPrioirity = priority;
  }

  public boolean isToggleAction()
  {
    return false;
  }

  public boolean isActionPopupDefault()
  {
    return false;
  }

  public PopupPanelCallback getPopupPanelCallback()
  {
    return null;
  }

  public void setDelegate(ActionListener ls)
  {
    fDelegate = ls;
  }

  protected ActionListener getDelegate()
  {
    return fDelegate;
  }

  public void addActionTarget(JComponent target)
  {
    fTargets.add(target);
  }

  protected void removeActionTarget(JComponent target)
  {
    fTargets.remove(target);
  }

  @Override
  public String toString()
  {
    // Formats as "name: command", e.g. name "Open" with command "file.open" gives "Open:
    // file.open".
    return getName() + ": " + getActionCmd(); //$NON-NLS-1$
  }

  // @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (verbose)
      System.out.println("action propertyChange set to " + evt.getNewValue());
    // Only "enabled" changes are mirrored, and their new value must be a Boolean.
    if ("enabled".equals(evt.getPropertyName()))
      setEnabled(((Boolean) evt.getNewValue()).booleanValue());
  }

  /* (non-Javadoc)
   * @see javax.swing.AbstractAction#setEnabled(boolean)
   */
  @Override
  public void setEnabled(boolean newValue)
  {
    // Reads and writes the inherited protected enabled field directly so that targets can be
    // updated in the same step.
    boolean oldValue = enabled;
    // An unchanged value fires no event and leaves targets untouched.
    if (oldValue != newValue)
    {
      enabled = newValue;
      // Listeners are notified before the target components are updated.
      firePropertyChange("enabled", oldValue, enabled);
      for (JComponent component : fTargets)
      {
        component.setEnabled(enabled);
      }
    }
  }

  public boolean isActive()
  {
    return true;
  }

   @Override
   public String getLoggableType()
   {
     return getClass().getSimpleName();
   }

   @Override
   public String getLoggableCommand()
   {
     return getActionCmd();
   }

   @Override
   public String getLoggableExtraInfo()
   {
     // Holds the text captured by the most recent actionPerformed, or null before the first
     // invocation.
     return fExtra;
   }

   /**
    * The default returns null, which makes actionPerformed fall back to the event source's class
    * name.
    */
   protected String addLoggableExtraInfo()
   {
     return null;
   }

   /**
    * Applies one enabled state to several actions, skipping null entries.
    */
   public static void setEnabled(boolean b, FJAction ... actions)
   {
     for (FJAction action : actions)
     {
       if (action != null)
         action.setEnabled(b);
     }
   }
}
