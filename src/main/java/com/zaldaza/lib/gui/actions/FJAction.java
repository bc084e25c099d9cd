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
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class FJAction extends AbstractAction implements PropertyChangeListener, Loggable
{
  private static final long serialVersionUID = 1L;
  private ResizableIcon resizableIcon;
  private Icon bitmapIcon;

  final boolean logging = true;

  private int counter = 0;
  RibbonElementPriority	fPrioirity	= RibbonElementPriority.MEDIUM;
  private ActionListener fDelegate;

  public FJAction()
  {
    super();
  }

  public FJAction(ActionListener delegate)
  {
    super();
    setDelegate(delegate);
  }

  public FJAction(ActionListener delegate, String action)
  {
    this(delegate);
    setActionCmd(action);
    setName(new DictKey(action));
  }

  public FJAction(ActionCommand action)
  {
    this(action, (AbstractActionManager)null);
  }

  public FJAction(ActionCommand action, ActionListener delegate)
  {
    this(action);
    setDelegate(delegate);
  }

  public FJAction(ActionCommand action, AbstractActionManager aManager)
  {
    // A null command still builds an action, named and looked up as "error", and gets no icon.
    this((action == null) ? "error" : action.getActionCommand(), aManager);
    if (action != null) {
      this.setResizableIcon(action.getResizableIcon());
    }
  }

  /**
   * Construct an FJAction. This will be added to actionManager.
   *
   * @param action the string name for the action
   * @param aManager the action manager - this may be null
   * @param isSimpleInit true for simple initialization otherwise load with properties
   */
  public FJAction(String action, AbstractActionManager aManager, boolean isSimpleInit)
  {
    super(action);
    if (isSimpleInit) {
      loadSimpleActionProps(action);
    }
    else {
      loadActionProps(action);
    }
    if (aManager != null) {
      aManager.add(this);
    }
  }

  /**
   * Construct an FJAction. This will be added to actionManager.
   *
   * @param action the string name for the action
   * @param aManager the action manager - this may be null
   */
  public FJAction(String action, AbstractActionManager aManager)
  {
    super(action);
    loadActionProps(action);
    if (aManager != null) {
      aManager.add(this);
    }
  }

  /**
   * Construct an FJAction. This will be added to actionManager.
   *
   * @param action the dictionary key for the action
   * @param aManager the action manager - this may be null
   */
  public FJAction(DictKey action, AbstractActionManager aManager)
  {
    this(action.getKeyString(), aManager);
  }

  /**
   * Construct an FJAction. This will be added to actionManager.
   *
   * @param action the string name for the action
   * @param aManager the action manager - this may be null
   * @param delegate the delegate <code>ActionListener</code>
   */
  public FJAction(String action, AbstractActionManager aManager, ActionListener delegate)
  {
    this(action, aManager);
    setDelegate(delegate);
  }

  /**
   * Construct an FJAction. This will be added to actionManager.
   *
   * @param action the dictionary key for the action
   * @param aManager the action manager - this may be null
   * @param delegate the delegate <code>ActionListener</code>
   */
  public FJAction(DictKey action, AbstractActionManager aManager, ActionListener delegate)
  {
    this(action.getKeyString(), aManager);
    setDelegate(delegate);
  }

  /**
   * Construct an FJAction. This will be added to actionManager.
   *
   * @param action the action command
   * @param aManager the action manager - this may be null
   * @param delegate the delegate <code>ActionListener</code>
   */
  public FJAction(ActionCommand action, AbstractActionManager aManager, ActionListener delegate)
  {
    this(action, aManager);
    setDelegate(delegate);
  }

  public void setName(String str)
  {
    putValue(Action.NAME, str);
  }

  public void setName(DictKey key)
  {
    putValue(Action.NAME, key.lookup());
  }

  public String getName()
  {
    return (String)getValue(Action.NAME);
  }

  public Object getMnemonic()
  {
    return getValue(Action.MNEMONIC_KEY);
  }

  public static int getMask()
  {
    // No application or a headless one gives no modifier, so accelerators are plain keys and the
    // toolkit is never queried.
    return (ApplicationInfo.getApplication() == null || ApplicationInfo.getApplication().isHeadless()) ? 0
        : Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
  }

  public static int shiftmask()
  {
    return InputEvent.SHIFT_MASK | getMask();
  }

  /**
   * Load the actions properties without dictionary lookups.
   *
   * @param action the action command
   */
  public void loadSimpleActionProps(String action)
  {
    putValue(Action.NAME, action);
    putValue(Action.ACTION_COMMAND_KEY, action);

  }

  public void loadActionProps(String action)
  {
    putValue(Action.NAME, new DictKey(action).lookup());
    putValue(Action.ACTION_COMMAND_KEY, action);
    setTip(action);

    lookupMnemonic(action);
    lookupAccelerator(action);
  }

  private void lookupMnemonic(String action)
  {
    try {
      String mnemonic = action + ".mnemonic";
      DictKey mnem = new DictKey(mnemonic);
      // Mnemonic entries must be numeric key codes; a missing or non-numeric entry is ignored, and
      // zero means no mnemonic.
      int vk = Integer.parseInt(mnem.lookup());
      if (vk != 0) {
        putValue(Action.MNEMONIC_KEY, vk);
      }
    }
    catch (NumberFormatException e) {
    }
  }

  /**
   * Try to look up an accelerator key
   *
   * @param action the action command
   * @param withMask add the default menu mask to the key stroke
   */
  protected void lookupAccelerator(String action, boolean withMask)
  {
    try {
      String accelerator = action + ".accelerator";
      int mask = getMask();
      int key = 0;
      String lookup = DictKey.lookup(accelerator).trim();
      try {
        // A numeric entry is taken as a key code; otherwise only a single character is used, and
        // longer text leaves key at 0 so no accelerator is set.
        key = Integer.parseInt(lookup);
      }
      catch (NumberFormatException numberFormatException) {
        if (lookup.length() == 1) {
          key = lookup.charAt(0);
          // An uppercase letter adds Shift to the menu mask, so "S" gives Shift plus the menu key
          // and "s" gives the menu key with S.
          if (Character.isUpperCase(key))
            mask = shiftmask();
          else if (Character.isLowerCase(key))
            key = Character.toUpperCase(key);
        }
      }

      if (key > 0) {
        KeyStroke ks;
        if (withMask)
          ks = KeyStroke.getKeyStroke(key, mask);
        else
          ks = KeyStroke.getKeyStroke(key, 0);
        putValue(Action.ACCELERATOR_KEY, ks);
      }
    }
    catch (HeadlessException e1) {
    }
  }

  /**
   * Try to look up an accelerator key. The default menu mask (such as Ctrl or Command) will be used as a modifier unless overridden.
   *
   * @param action the action command
   */
  protected void lookupAccelerator(String action)
  {
    lookupAccelerator(action, true);
  }

  public KeyStroke getAccelerator()
  {
    return (KeyStroke)getValue(Action.ACCELERATOR_KEY);
  }

  public void setAccelerator(KeyStroke accelerator)
  {
    putValue(Action.ACCELERATOR_KEY, accelerator);
  }

  public String lookupToolTip(String action)
  {
    String tooltip = new DictKey(action + ".tooltip").lookup();
    // A lookup that returns its own key ending in ".tooltip" means no entry exists, so the command
    // name becomes the tooltip.
    if (tooltip.endsWith(".tooltip"))
      return action;
    return tooltip;
  }

  public void setResizableIcon(ResizableIcon resizableIcon)
  {
    this.resizableIcon = resizableIcon;
  }

  public ResizableIcon getResizableIcon()
  {
    if (this.resizableIcon != null) {
      // FJImageIcon instances are shared; other icons are freshly constructed on each call so
      // every component gets its own instance, falling back to the shared one if that class cannot
      // be instantiated.
      if (this.resizableIcon instanceof FJImageIcon) {
        return this.resizableIcon;
      }
      try {
        return this.resizableIcon.getClass().newInstance();
      }
      catch (InstantiationException e) {
        return this.resizableIcon;
      }
      catch (IllegalAccessException e) {
        return this.resizableIcon;
      }
    }
    return null;
  }

  public void setBitmapIcon(Icon icon)
  {
    this.bitmapIcon = icon;
  }

  public Icon getBitmapIcon()
  {
    return bitmapIcon;
  }

  public String getActionCmd()
  {
    Object obj = getValue(Action.ACTION_COMMAND_KEY);
    // Actions without a command report "action.none" rather than null.
    return obj == null ? "action.none" : obj.toString();
  }

  public String getPlatform()
  {
    return null;
  }

  public void setActionCmd(String action)
  {
    putValue(Action.ACTION_COMMAND_KEY, action);
  }

  private String fExtra;
  /**
   * Final so every invocation is logged and counted; subclasses change behaviour through doAction.
   */
  public final void actionPerformed(ActionEvent e)
  {
    // Extra info is captured before logging so the logger sees this event's value; without an
    // override it is the simple class name of the event source, so a null source fails here.
    fExtra	= addLoggableExtraInfo();
    if (fExtra == null) {
      fExtra	= e.getSource().getClass().getSimpleName();
    }
    if(ActionLoggerManager.getInstance()!=null) {
      ActionLoggerManager.getInstance().logLoggable(this);
    }

    increment();
    doAction(e);
  }

  boolean verbose = false;
  public void doAction(ActionEvent e)
  {
    // Without a delegate, or with a null event, the action is silently dropped unless verbose is
    // on.
    if (fDelegate != null && e != null) {
      fDelegate.actionPerformed(e);
    }
    else if(verbose) {
      System.err.println("FJAction Dropping  "+(e==null?"null":e.getActionCommand()));
    }
  }

  public void setTip(String action)
  {
    putValue(SHORT_DESCRIPTION, lookupToolTip(action));
  }

  public String getTip()
  {
    Object obj = getValue(SHORT_DESCRIPTION);
    return obj == null ? "" : obj.toString();
  }

  private void increment()
  {
    counter++;
  }

  public int getActionCount()
  {
    return counter;
  }

  public void clearActionCount()
  {
    counter = 0;
  }

  public RibbonElementPriority getPriority()
  {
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

  public void setDelegate(ActionListener delegate)
  {
    this.fDelegate = delegate;
  }

  protected ActionListener getDelegate()
  {
    return fDelegate;
  }

  /**
   * Components whose enabled state follows this action
   */
  Set<JComponent>	fTargets = new HashSet<JComponent>();
  public void addActionTarget(JComponent component)
  {
    fTargets.add(component);
  }

  protected void removeActionTarget(JComponent component)
  {
    fTargets.remove(component);
  }

  @Override
	public String toString() {
    return getName() + ": " + getActionCmd();
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    if(verbose) {
      System.out.println("action propertyChange set to "+evt.getNewValue());
    }
    if ("enabled".equals(evt.getPropertyName()))
      setEnabled((Boolean)evt.getNewValue());
  }

  @Override
	public void setEnabled( boolean value ) {
    // Only a real change fires the event and updates targets, so repeated calls cause no redundant
    // updates or listener loops.
    boolean oldValue = this.enabled;
    if(oldValue!=value) {
      this.enabled = value;
      firePropertyChange("enabled", oldValue, enabled);
      for(JComponent target:fTargets) {
        target.setEnabled(enabled);
      }
    }
  }

	public boolean isActive() {
    return true;
  }

  public String getLoggableType() {
    return getClass().getSimpleName();
  }

  public String getLoggableCommand() {
    return getActionCmd();
  }

  public String getLoggableExtraInfo() {
    return fExtra;
  }

  /**
   * Override to add loggable extra info
   */
  protected String addLoggableExtraInfo() {
    return null;
  }

  /**
   * Null entries are skipped, so optional actions can be passed directly.
   */
  public static void setEnabled(boolean enabled, FJAction... actions) {
    for(FJAction action:actions) {
      if(action!=null) {
        action.setEnabled(enabled);
      }
    }
  }
}
