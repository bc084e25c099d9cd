/*
 * Accumulates elapsed wall-clock milliseconds over start/stop pairs until reset.
 */
package com.zaldaza.lib;

public class FensaZaTimer
{
   long start;
   long cumulativeTime;
   String name;

   public FensaZaTimer(String name)
   {
      this.name = name;
   }

   public void start()
   {
      start = System.currentTimeMillis();
   }

   public void stop()
   {
      // Adds the time since the last start; with no start since construction or reset, start is 0,
      // so the full clock value is added.
      cumulativeTime += System.currentTimeMillis() - start;
   }

   public void reset()
   {
      start = 0;
      cumulativeTime = 0;
   }

   public long getTimeInMs()
   {
      return cumulativeTime;
   }

   @Override
   public String toString()
   {
      String result = name + " took " + cumulativeTime + " ms.";
      return result;
   }
}
