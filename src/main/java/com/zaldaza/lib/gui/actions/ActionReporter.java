/*
 * Builds a text report of FJAction commands and their counts and prints it to standard output as
 * soon as a reporter is constructed. The constructor stores the given array and calls
 * getActionsText, which sorts that array in place by command string using the inner comparator and
 * emits one line per action. A private helper also opens an HTTP connection with a Basic
 * Authorization header, sends an empty body and prints the collected response.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.parsing.ParseUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Comparator;

public class ActionReporter
{
    private final String NEWLINE = "\n";
    private final String FIELDSEPARATOR = "**";
    private FJAction[] actions;

    public ActionReporter(FJAction[] actions)
    {
        this.actions = actions;

        System.out.println(getActionsText());
    }

    private void openPHPConnection()
    {
        String returnStr = null;
        try
        {
            URL blogview = new URL("http://offsite.example/fjscripts/intltest/");

            URLConnection connection = blogview.openConnection();

            String name_pass = "USERNAME:PASSWORD";
            String creds = "";

            creds = ParseUtil.base64Encode(name_pass);
            connection.setRequestProperty("Authorization", "Basic " + creds);

            // Output must be enabled before getOutputStream may be called; for an HTTP URL this
            // also turns the request into a POST.
            connection.setDoOutput(true);

            OutputStreamWriter writer = new OutputStreamWriter(connection
                    .getOutputStream());

            writer.write("");
            writer.flush();

            // read response from server
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));

            while (true)
            {
                String line;
                line = reader.readLine();
                if (line == null)
                    break;
                returnStr += line;
            }
            writer.close();
            reader.close();
        }
        catch (Exception e)
        {
            System.out.println("Unable to connect to server");
        }
        System.out.println(returnStr);
    }


    public String getActionsText()
    {
        StringBuffer returnStr = new StringBuffer();
        // Arrays.sort reorders the array the caller passed in, because the field holds that same
        // reference, so every report changes the caller's order as a side effect.
        Arrays.sort(actions, new ActionComparable());
        for (FJAction action : actions)
        {
            // Each action gives one line of command, separator and count, e.g. command "open" with
            // count 3 gives "open**3\n"; an empty array gives an empty string.
            returnStr.append(action.getActionCmd() + FIELDSEPARATOR + action.getActionCount() + NEWLINE);
        }

        return returnStr.toString();
    }

    public class ActionComparable implements Comparator<FJAction>
    {
        public int compare(FJAction o1, FJAction o2)
        {
            return o1.getActionCmd().compareTo(o2.getActionCmd());
        }
    }
}
