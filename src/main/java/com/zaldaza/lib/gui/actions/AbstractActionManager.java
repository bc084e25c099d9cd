package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.listeners.LocaleChangeEvent;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>
 * This class is intended to be subclassed. It contains a HashMap of FJActions keyed by action command. Each subclass
 * should create its own actions.
 * <p>
 * On a locale change, each action reloads its props so that it is internationalized.
 * 
 */
public abstract class AbstractActionManager implements FJEventListener<LocaleChangeEvent> {

  protected final HashMap<String, FJAction> actions;

  public AbstractActionManager() {
    actions = new HashMap<>();
  }

  public abstract void createActions();

  public FJAction get(String action) {
    return actions.get(action);
  }

  public void add(FJAction action) {
    // Actions are keyed by their command, so adding another action with the same command replaces
    // the earlier one.
    actions.put(action.getActionCmd(), action);
  }

  /**
   * Returns null when no action is registered under that command.
   */
  public FJAction get(ActionCommand action) {
    return get(action.getActionCommand());
  }

  /**
   * The result has the same length and order as the arguments. An unregistered command leaves a
   * null entry.
   */
  public FJAction[] getAll(ActionCommand... actionCmds) {
    FJAction[] a = new FJAction[actionCmds.length];
    for (int i = 0; i < actionCmds.length; i++) {
      a[i] = get(actionCmds[i]);
    }
    return a;
  }

  @Override
  public void fjEvent(LocaleChangeEvent lce) {
    // On a locale change, every registered action reloads its properties under its own command.
    Collection<FJAction> acts = actions.values();
    Iterator<FJAction> it = acts.iterator();
    while (it.hasNext()) {
      FJAction action = it.next();
      action.loadActionProps(action.getActionCmd());
    }
  }

  public abstract FJAction getAddTemplateAction();

  public abstract FJAction getDuplicateTemplateAction();

  public abstract FJAction getDeleteTemplateAction();

  // optional overrides
  public void loadAccelerators() {

  }

  public void adjust() {

  }

  public FJAction getKeyEditAction() {
    return null;
  }
}
