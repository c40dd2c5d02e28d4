package br.com.dalrebex.redenarede.service.auditoria.to;

/**
 * A field of an audited table; TableTO only keeps a list of them.
 */
public class FieldTO {
}
