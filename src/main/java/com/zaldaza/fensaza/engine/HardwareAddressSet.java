/*
 * Holds a primary hardware address plus any whitespace-separated others, all reduced by normalize
 * to lowercase hex digits. Membership tests therefore ignore case and separators such as colons or
 * dashes.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.data.StringUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * represent the hardware addresses in a normalized format
 *
 */
public class HardwareAddressSet {
	private String primary;
	/**
	 * Always contains the normalized primary once the two-argument constructor has run, even when
	 * that primary is empty.
	 */
	private Set<String> all = new HashSet<String>();
	
	public HardwareAddressSet() {
		primary = "";
	}
	public HardwareAddressSet(String primary, String otherAddresses) {
		this.primary = normalize(primary);
		all.add(this.primary);
		// StringTokenizer with no delimiters given splits on whitespace.
		StringTokenizer tokens = new StringTokenizer(otherAddresses);
		while(tokens.hasMoreElements()) {
			String token = tokens.nextToken().trim();
			if (!StringUtil.isEmpty(token)) {
				all.add(normalize(token));
			}
		}
	}
	
	/**
	 * @return the primary address
	 */
	public String getPrimary() {
		return primary;
	}
	
	/**
	 * @return all the addresses, including the primary
	 */
	public Set<String> getAll() {
		return Collections.unmodifiableSet(all);
	}
	
	public boolean isEmpty() {
		return all.isEmpty(); 
	}
	
	/**
	 * Empty input returns false rather than matching an empty primary.
	 */
	public boolean contains(String hwa) {
		if (StringUtil.isEmpty(hwa)){
			return false;
		}
		return all.contains(normalize(hwa));
	}
	
	@Override
	public String toString() {
		return StringUtil.join(" ", all);
	}
	
	/**
	 * Lowercases the address and strips every character that is not a hex digit; for example,
	 * "00:1A-2b" becomes "001a2b".
	 */
	public static String normalize(String hwa) {
		if (StringUtil.isEmpty(hwa)){
			return "";
		}
		hwa = hwa.toLowerCase();
		return hwa.replaceAll("[^a-f0-9]", "");
	}
}
