/*
 * Lists actions sorted by command, each with its usage count, and prints the list as soon as it is
 * built. A separate helper posts to a report server with basic authentication and prints the
 * reply.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Comparator;

public class ActionReporter {

  private FJAction[] actions;
  private final String NEWLINE = "\n";
  private final String FIELDSEPARATOR = "**";

  public ActionReporter(FJAction[] array) {
    actions = array;
    // Printing here sorts the passed array in place, so the caller sees it reordered.
    System.out.println(getActionsText());
  }

  /**
   * Writes the request body, collects every response line and prints the result; any exception
   * prints a connection failure message instead.
   */
  private void openPHPConnection() {
    String data = "";
    String result = null;

    try {
      data += "";



      // Send data
      URL url = new URL("http://reports.example/fjscripts/intltest/");

      URLConnection conn = UriUtil.getConnection(url);

      // enter username and password
      String login = "USERNAME:PASSWORD";
      // Basic authentication sends the user:password pair base64-encoded in the Authorization
      // header.
      String encryptedLogin = ParseUtil.base64Encode(login);
      conn.setRequestProperty("Authorization", "Basic " + encryptedLogin);
      conn.setDoOutput(true);

      OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
      wr.write(data);
      wr.flush();

      // Get the response
      BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
      String line;
      while ((line = rd.readLine()) != null) {
        result += line;
      }
      wr.close();
      rd.close();
    } catch (Exception e) {
      System.out.println("Unable to connect to server");
    }
    System.out.println(result);
  }

  public String getActionsText() {
    StringBuffer sb = new StringBuffer();
    Arrays.sort(actions, new ActionComparable());
    for (FJAction a: actions) {
      // Each line has the form command**count, for example "open**3".
      sb.append(a.getActionCmd() + FIELDSEPARATOR + a.getActionCount() + NEWLINE);
    }
    return sb.toString();
  }

  public class ActionComparable implements Comparator<FJAction> {

    @Override
    public int compare(FJAction act1, FJAction act2) {
      // Orders by command using String's case-sensitive natural order.
      return act1.getActionCmd().compareTo(act2.getActionCmd());
    }
  }
}
