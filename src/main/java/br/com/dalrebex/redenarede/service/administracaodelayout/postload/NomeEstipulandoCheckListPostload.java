/*
 * Rewrites each loaded row's nome as 'codigo - subestipulante - nome', left-padding both codes
 * with zeros to six characters for display in the checklist.
 */
package br.com.dalrebex.redenarede.service.administracaodelayout.postload;

import java.util.Iterator;

import lumis.doui.source.ISourceData;
import lumis.doui.source.Source;
import lumis.doui.source.TabularData;
import lumis.doui.source.postloadprocessor.IPostLoadProcessor;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.ITransaction;

import org.w3c.dom.Node;

public class NomeEstipulandoCheckListPostload implements IPostLoadProcessor {
	public NomeEstipulandoCheckListPostload() {
	}

	

	public void processSource(SessionConfig session, Source source, Node postloadNode, ITransaction transaction) throws PortalException {
		ISourceData row;
		TabularData tabularData =(TabularData) source.getData();
		
		for(Iterator it = tabularData.getRows().iterator();it.hasNext(); ) {
			row = (ISourceData)it.next();
			// codigo and subestipulante must be non-null in every row, because toString is called
			// on them directly.
			String nome = addZeros(row.get("codigo").toString()) + " - " + addZeros(row.get("subestipulante").toString()) + " - " +row.get("nome");
			row.put("nome",nome);
		}
	}
	
	/**
	 * Pads to six characters, so '42' becomes '000042'; strings of six or more characters are
	 * returned unchanged.
	 */
	public String addZeros(String codigo){
		int qtdZeros = 6 - codigo.length();
		if(qtdZeros > 0) {
			for (int i = 0; i < qtdZeros; i++) {
				codigo = "0" + codigo;
			}
			return codigo;
		} else {
			return codigo;
		}
	}
}
