/*
 * Lists the three kinds of audited change: insert, update and delete.
 */
package br.com.dalrebex.redenarede.service.auditoria.enums;

public enum AuditiaOperationEnum {
	INSERT,
	UPDATE,
	DELETE;
}
