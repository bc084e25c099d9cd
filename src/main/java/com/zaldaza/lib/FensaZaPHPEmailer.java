/*
 * Subclass of PHPEmailer whose constructors pass every argument straight through to it.
 */
package com.zaldaza.lib;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.net.PHPEmailer;

import java.io.File;

import javax.swing.JProgressBar;

/**
 * The FensaZa-specific subclass of the generic PHPEmailer.
 */
public class FensaZaPHPEmailer extends PHPEmailer
{
   public FensaZaPHPEmailer(String fromname, String from, String subject)
   {
      // Passes null for workspace, both files, comment and progress bar, keeping only sender and
      // subject.
      this(fromname, from, subject, null, null, null, null, null);
   }

   /**
    * Construct a PHP-based emailer
    */
   public FensaZaPHPEmailer(String fromname, String from, String subject,
      SWorkspace ws, File serialFile, File dataFile,
      String comment, JProgressBar progressBar)
   {
      super(fromname, from, subject, ws, serialFile, dataFile, comment, progressBar);
   }
}
