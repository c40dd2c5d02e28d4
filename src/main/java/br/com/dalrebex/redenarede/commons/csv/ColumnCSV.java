/*
 * Marks a field as a labeled CSV column; runtime retention lets reflection find it.
 */
package br.com.dalrebex.redenarede.commons.csv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnCSV {
	String label();
	boolean importable() default true;
	boolean exportable() default true;
}
