/*
 * For example, null, "" and "  " give false, while " a " gives true.
 */
package de.lorvenix.gba.utils;

public class StringUtils {

	public static boolean isNotBlank(String s) {
		return s != null && !s.trim().isEmpty();
	}
}
