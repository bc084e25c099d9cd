/*
 * Asks the user for a text file, then prints each line split into a word, a type and a definition,
 * numbering the lines with a shared static counter.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.dialogs.SDialogs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

// Simple example:

class BufferedReaderTest
{
    /**
     * Counts processed lines across every readFile call and is never reset.
     */
    static int counter = 0;

    public static void main(String[] args)
    {
       File f = SDialogs.askUserOpenFile(null, null, null, "txt");
       if ( f != null)
         readFile(f);
       else
         System.out.println("Canceled");
    }

    /**
     * Returns false if opening the file, reading it or processing any line throws, and also if
     * closing the reader fails.
     */
    static boolean readFile(File f)
    {
        BufferedReader br = null;
        Object test = null;

        try{

            FileReader fr = new FileReader(f);
            br = new BufferedReader(fr);

            String line;
            while( (line=br.readLine()) != null )
                processLine(line);

        }catch( Exception x ){
            x.printStackTrace();
            return false;
        } finally {
           if(br != null){
              try{
                    br.close();
              }catch( IOException x ){
                 x.printStackTrace();
                return false;
              }
           }
        }
        return true;
    }

    static void processLine(String line) throws Exception
    {
        // turn line into tokens:
        counter++;
        int i = line.indexOf(' ');
        int j = line.indexOf(' ', i+1);

        // Splits at the first two spaces, so "run verb to move fast" gives "run", "verb" and "to
        // move fast"; with fewer than two spaces an index is -1, substring throws, and readFile
        // catches it.
        String wrd = line.substring(0, i);
        String type = line.substring(i+1, j);
        String definition = line.substring(j+1);


        System.out.println(counter + ": " + wrd + " is a " + type + " and means: " + definition);
    }
}
