/*
 * Serializable holder of search criteria for provisional RedeSim permits: three string fields
 * named for a generated debt, a generated permit and a sent permit, plus a boolean for a paid
 * debt.
 */
package br.com.ralronex.portalarrecadacao.filter;

import java.io.Serializable;

public class FiltroAlvaraProvisorioRedeSim implements Serializable {

	private static final long serialVersionUID = 1L;

	private String gerouDebito;

	private String gerouAlvara;
	
	private String enviouAlvara;
	
	/**
	 * Being a primitive, this starts as false and cannot be left unset the way the strings can.
	 */
	private boolean debitoPago;

	public String getGerouDebito() {
		return gerouDebito;
	}

	public void setGerouDebito(String gerouDebito) {
		this.gerouDebito = gerouDebito;
	}

	public String getGerouAlvara() {
		return gerouAlvara;
	}

	public void setGerouAlvara(String gerouAlvara) {
		this.gerouAlvara = gerouAlvara;
	}

	public String getEnviouAlvara() {
		return enviouAlvara;
	}

	public void setEnviouAlvara(String enviouAlvara) {
		this.enviouAlvara = enviouAlvara;
	}

	public boolean isDebitoPago() {
		return debitoPago;
	}

	public void setDebitoPago(boolean debitoPago) {
		this.debitoPago = debitoPago;
	}

}
