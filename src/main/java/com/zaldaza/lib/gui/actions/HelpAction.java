/*
 * An action that opens help for a URI through Help.help. It can be built from an action command, a
 * URI, or a string that is parsed into a URI. A string that is null, empty or not valid URI syntax
 * leaves the URI null, and bad syntax is also printed to standard error.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;
import java.net.URI;
import java.net.URISyntaxException;

public class HelpAction extends FJAction
{
  private static final long serialVersionUID = 1L;
  protected URI fUrl;
  private static final DictKey HELP = new DictKey("string.help");

  /**
   * This constructor leaves fUrl null.
   */
  public HelpAction(ActionCommand name)
  {
    super(name);
  }

  public HelpAction(String url)
  {
    super(HELP, null);
    fUrl = makeUri(url);
  }

  public HelpAction(String name, String url)
  {
    super(HELP, null);
    setName(name);
    fUrl = makeUri(url);
  }

  public HelpAction(URI uri)
  {
    super(HELP, null);
    fUrl = uri;
  }

  private URI makeUri(String url)
  {
    if (url == null || url.length() == 0)
      return null;
    try
    {
      return new URI(url);
    }
    catch (URISyntaxException e)
    {
      System.err.println("BAD URL: " + url);
    }
    return null;
  }

  /* (non-Javadoc)
   * @see com.zaldaza.lib.gui.actions.FJAction#doAction(java.awt.event.ActionEvent)
   */
  @Override
  public void doAction(ActionEvent ae)
  {
    // The command comes from the event, or else from getActionCmd(). If both are null, nothing
    // opens. Otherwise fUrl is opened, whatever the command's value.
    String actionCmd = ae.getActionCommand();
    if (actionCmd == null)
      actionCmd = getActionCmd();
    if (actionCmd == null)
      return;
    Help.help(fUrl);
  }

  @Override
  public String getLoggableExtraInfo()
  {
    // The log gets the URI text, or null when no URI was set.
    return fUrl == null ? null : fUrl.toString();
  }
}
