package br.com.dalrebex.redenarede.commons.exceptions;

/**
 * Checked exception of the GSP utilities (CSV import and its callers).
 */
public class ManageGSPException extends Exception {
	private static final long serialVersionUID = 1L;

	public ManageGSPException(String message) {
		super(message);
	}

	public ManageGSPException(String message, Throwable cause) {
		super(message, cause);
	}
}
