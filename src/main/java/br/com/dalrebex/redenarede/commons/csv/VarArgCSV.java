/*
 * Marks a field, readable at runtime, that holds repeated trailing CSV columns.
 */
package br.com.dalrebex.redenarede.commons.csv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VarArgCSV {
	String label();
}
