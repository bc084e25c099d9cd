package com.zaldaza.lib.application;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.MathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The application version can have three parts: major, minor and patch
 * Major and minor are compulsory.
 * Patch is optional and can be omitted. Missing patch are interpreted as zero.
 *
 * Suffixes indicate whether the version is a beta or pre-release and provide an additional revision number.
 * Beta is preferred over alpha.
 */
public class VersionInfo implements Comparable<VersionInfo>
{
   public static final int MAX_BETA = 32767;

   public static final String BETA_RELEASE = "b";
   public static final String ALPHA_RELEASE = "a";
   public static final String RELEASE = "r";

   public static final Pattern VERSION_MATCHER =  Pattern.compile("(\\d+)\\.(\\d+)(\\.(\\d+))?((([abr])(\\d+)?)?(\\-([\\w|-]+)?(\\d?))?)");

   /**
    * The expected version format is major.minor.patch[suffix].  The suffix is optional for release type.
    * @param versionString
    */
   public VersionInfo(String versionString)
   {
      try
      {
         //6 as an application version will be interpreted as just the major version. The minor and patch versions default to zero
         // If only just one number is used it may as well be the minor number.
         if (!versionString.contains("."))
         {
            // A string with no dot is read as the major number alone, so "6" becomes 6.0.0
            // release; a non-numeric string falls through to the regex and fails there.
            try
            {
               major = Integer.parseInt(versionString);
               valid = true;
               return;
            }
            catch (Exception e)
            {
               //fall through to regex check.  If that fails we'll be invalid.
            }
         }

         // Any string the pattern rejects leaves every field at its default and valid false, so
         // callers must check isValid() before trusting the numbers.
         Matcher m = VERSION_MATCHER.matcher(versionString);
         if (!m.matches())
         {
            Log.warn("Invalid version string " + versionString);
            //invalid
            return;
         }
         // Groups 1 and 2 are major and minor, 4 the optional patch, 7 the a/b/r letter and 8 its
         // revision; "10.0.7b30" gives 10, 0, 7, "b", 30.
         major = Integer.parseInt(m.group(1));
         minor = Integer.parseInt(m.group(2));
         // A missing patch stays 0, so "10.1" and "10.1.0" compare equal.
         if (!StringUtil.isEmpty(m.group(4)))
            patch = Integer.parseInt(m.group(4));
         if (!StringUtil.isEmpty(m.group(7)))
            releaseType = m.group(7);

         // A missing revision stays 0, so "10.0.7r" and "10.0.7r0" compare equal.
         if (!StringUtil.isEmpty(m.group(8)))
            releaseTypeRevision = Integer.parseInt(m.group(8));

         valid = true;
      }
      catch(Exception e)
      {
         Log.error("parsing version string " + versionString + " : "  + e);
      }
   }


   private int major = 0;
   private int minor = 0;
   private int patch = 0;
   private int releaseTypeRevision = 0;
   /**
    * With no type letter the version counts as a release, so "10.0.7" equals "10.0.7r0".
    */
   private String releaseType = RELEASE;

   private boolean valid = false;

   public boolean isValid()
   {
      return valid;
   }

   /**
    * If both are beta or alpha then the newer beta revision is allowed (up to a pre-release)
    * @param other
    * @return
    */
   public boolean isNewerThan(VersionInfo other, boolean upgradeCheck)
   {
      // A higher revision counts as newer only when it is even, so "10.0.7b2" is newer than
      // "10.0.7b0", but "10.0.7b3" is not.
      int rC = compareTo(other, upgradeCheck);
      //if major minor and patch are equal see whether we got a release type overall
      if (rC == 0 && upgradeCheck && releaseTypeRevision > other.releaseTypeRevision)
         return releaseTypeRevision % 2 == 0;
      // Without upgradeCheck this is plain ordering, revision included.
      return rC > 0;
   }

   @Override
   public int compareTo(VersionInfo o)
   {
      return compareTo(o, false);
   }

   public int compareTo(VersionInfo other, boolean includePrerelease)
   {

      if (major != other.major)
         return MathUtil.compare(major, other.major);
      if (minor != other.minor)
         return MathUtil.compare(minor, other.minor);

      //If the major and minor are the same then  which is the last revision patch?
      // if no revision patch than treat as zero
      if (patch != other.patch)
         return MathUtil.compare(patch, other.patch);
      // The letters compare as strings, so "r" > "b" > "a": a release sorts above a beta, and a
      // beta above an alpha of the same major.minor.patch.
      if (!releaseType.equals(other.releaseType))
      {
         //finalize  > beta (most recent at the top) > alpha
         return releaseType.compareTo(other.releaseType);

      }
      // With includePrerelease true the revision is ignored here, so "10.0.7b2" and "10.0.7b30"
      // compare equal and isNewerThan decides on the revision.
      if (!includePrerelease && releaseTypeRevision != other.releaseTypeRevision)
      {
         return MathUtil.compare(releaseTypeRevision, other.releaseTypeRevision);
      }
      return 0;
   }

   public boolean isMajorEqual (VersionInfo other)
   {
      return (MathUtil.compare(major, other.major) == 0);
   }

   public static void main(String[] args)
       {
           // Prints every pair with <, > or =, and marks the pairs that isNewerThan would report
           // as an upgrade.
           String [] test = {"10.0.7", "10.0.6", "10.0.8", "10.0.7r1", "10.0.7r0", "10.0.7r2", "10.0.7b2", "10.0.7b0", "10.0.7b30", "10.0.7a40", "10.0.7a1", "10.0.8", "10.0.8a3", "10.0.8b3", "10.0.8r0", "10.0.8r1", "10.0.8r2", "10.1.0", "10.1", "10.1b5", "10.1.0b5", "11.0.0b8", "0.1.0b91"};
           List <VersionInfo> test1 = new ArrayList<VersionInfo>();
           for (String s : test)
           {
              test1.add(new VersionInfo(s));
           }
           for (int i=0; i < test1.size(); i++)
           {
              for (int j=0; j < test1.size(); j++)
              {
                 int result = test1.get(i).compareTo(test1.get(j));
                 String message = "version " + test[i] + " ";
                 if (result < 0)
                 {
                    message += "<";
                 }
                 else if (result > 0)
                 {
                    message += ">" ;
                 }
                 else
                 {
                    message += "=";
                 }
                 message += " " + test[j];
                 if (test1.get(i).isNewerThan(test1.get(j), true))
                 {
                    message += " (upgrade notice)";
                 }
                 System.out.println(message);
              }
           }
       }

}
