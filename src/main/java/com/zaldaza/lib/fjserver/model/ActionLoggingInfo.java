package com.zaldaza.lib.fjserver.model;

import com.zaldaza.lib.logging.Loggable;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counters and stats live in two separate maps, so one key may hold both an int counter and a
 * double stat. Derived keys append TOTAL, MAX or AVG to the base key.
 */
public class ActionLoggingInfo {
  private Map<String, Integer> fCounters = new HashMap<String, Integer>();
  private Map<String, Double> fStats = new HashMap<String, Double>();

  public void reset() {
    fCounters.clear();
    fStats.clear();
  }

  /**
   * Folds one sample into a running average. The sample count is kept under key+"TOTAL", the sum
   * under key, and the mean under key+"AVG". For example, samples 4 and 8 give count 2, sum 12 and
   * avg 6.0. The divisor is at least 1 after the increment, so there is no division by zero.
   */
  public double addToRunningAvg(String key, double value) {
    int n = incrementCounter(getTotalKey(key));
    double total = incrementStat(key, value);

    double avg = total / n;
    fStats.put(getAvgKey(key), avg);

    return avg;
  }

  /**
   * A missing key is stored as 0 as a side effect, so reading a counter makes it appear in
   * getElement and getActionLoggables.
   */
  public int getCount(String key) {
    Integer count = fCounters.get(key);
    if (count == null) {
      count = 0;
      fCounters.put(key, count);
    }
    return count;
  }

  /**
   * Like getCount, a missing stat is stored as 0.0 on read.
   */
  public double getStat(String key) {
    Double count = fStats.get(key);
    if (count == null) {
      count = 0d;
      fStats.put(key, count);
    }
    return count;
  }

  public void setStat(String key, double value) {
    fStats.put(key, value);
  }

  private String getTotalKey(String key) {
    return key + "TOTAL";
  }

  private String getMaxKey(String key) {
    return key + "MAX";
  }

  private String getAvgKey(String key) {
    return key + "AVG";
  }

  /**
   * Given a particular key k, it will increment the counter and keep track of the max number reached. For
   * example, if keys σ and ρ are used to increment counters in a system, this method allows you to keep track
   * of the highest number of σ's and ρ's, individually, throughout the action log session.
   *
   * Note: this automatically increases the associated counter by 1.
   */
  public int incrementMaxValCounter(String key) {
    return incrementMaxValCounter(key, 1);
  }

  /**
   * Same as incrementMaxValCounter, but the max counter keeps the largest single increment
   * instead of the largest value reached.
   */
  public int incrementMaxIncrCounter(String key, int increment) {
    // The max is read before incrementing, so the first call with a positive increment always
    // records it. A zero or negative increment never raises the stored max above 0.
    int max = getCount(getMaxKey(key));
    int newVal = incrementCounter(key, increment);
    if (increment > max) {
      fCounters.put(getMaxKey(key), increment);
    }
    return newVal;
  }

  public int incrementMaxValCounter(String key, int val) {
    // The max tracks the highest value the counter ever reached, so later decrements leave it
    // unchanged.
    int max = getCount(getMaxKey(key));
    int newVal = incrementCounter(key, val);
    if (newVal > max) {
      fCounters.put(getMaxKey(key), newVal);
    }
    return newVal;
  }

  public int incrementCounter(String key) {
    return incrementCounter(key, 1);
  }

  public int incrementCounter(String key, int val) {
    int n = getCount(key) + val;
    fCounters.put(key, n);
    return n;
  }

  public int decrementCount(String key) {
    return decrementCount(key, 1);
  }

  /**
   * This may go below zero; no lower bound is enforced.
   */
  public int decrementCount(String key, int val) {
    int n = getCount(key) - val;
    fCounters.put(key, n);
    return n;
  }

  /**
   * Unlike getStat, this does not store 0.0 before adding. The sum alone is written.
   */
  public double incrementStat(String key, double val) {
    Double count = fStats.get(key);
    if (count == null) {
      count = 0.0;
    }
    Double newVal = count + val;
    fStats.put(key, newVal);
    return newVal;
  }

  public SElement getElement() {
    SElement s = new SElement("ActionLogInfo");

    SElement counters = new SElement("Counters");
    s.addContent(counters);

    for (String key : fCounters.keySet()) {
      counters.setInt(key, fCounters.get(key));
    }

    SElement stats = new SElement("Stats");
    s.addContent(stats);

    for (String key : fStats.keySet()) {
      stats.setDouble(key, fStats.get(key));
    }

    return s;
  }

  public List<Loggable> getActionLoggables(String loggableClass) {
    List<Loggable> acLoggables = new ArrayList<Loggable>();

    // The TOTAL sample counts are skipped, but the MAX counters and all stats, including AVG and
    // the raw sums, are reported.
    for (String key : fCounters.keySet()) {
      if (!key.endsWith("TOTAL")) {
        Loggable l = new SimpleLoggable(loggableClass, key, "" + fCounters.get(key));
        acLoggables.add(l);
      }
    }

    for (String key : fStats.keySet()) {
      Loggable l = new SimpleLoggable(loggableClass, key, "" + fStats.get(key));
      acLoggables.add(l);
    }


    return acLoggables;
  }
}
