/*
 * Lists the REDESIM request types as a letter code and a label. Static helpers convert between the
 * two, and getTiposTexto lists the labels, which getSiglaFromText can turn back into codes.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import java.util.ArrayList;
import java.util.List;

public enum TipoSolicitacaoRedeSimEnum {
	
	CONSULTA("C", "Consulta"), SOLICITACAO("S", "Solicitação");
	
	private String sigla;
	private String texto;
	
	private TipoSolicitacaoRedeSimEnum(String sigla, String texto) {
		this.sigla = sigla;
		this.texto = texto;
	}
	
	public String getSigla() {
		return sigla;
	}
	
	public String getTexto() {
		return texto;
	}
	
	/**
	 * sigla must not be null, because equalsIgnoreCase is called on it. An unmatched code returns
	 * null.
	 */
	public static TipoSolicitacaoRedeSimEnum fromSigla(String sigla) {
		for (TipoSolicitacaoRedeSimEnum tipos : TipoSolicitacaoRedeSimEnum.values()) {
			if(sigla.equalsIgnoreCase(tipos.sigla)) {
				return tipos;
			}
		}
		
		return null;
	}
	
	/**
	 * The match is exact and case-sensitive, and unmatched text gives "" rather than null.
	 */
	public static String getSiglaFromText(String text) {
		for(TipoSolicitacaoRedeSimEnum tipo : TipoSolicitacaoRedeSimEnum.values()) {
			if(tipo.getTexto().equals(text)) {
				return tipo.getSigla();
			}
		}
		return "";
	}
	
	/**
	 * Keeps the order and size of the input, so ["Consulta", "x"] becomes ["C", ""].
	 */
	public static List<String> getSiglaFromText(List<String> text) {
		List<String> siglaFromText = new ArrayList<>();
		for(String t : text) {
			siglaFromText.add(getSiglaFromText(t));
		}
		return siglaFromText;
	}
	
	/**
	 * Returns the labels in declaration order, ["Consulta", "Solicitação"].
	 */
	public static List<String> getTiposTexto() {
		List<String> tipos = new ArrayList<>();
		for(TipoSolicitacaoRedeSimEnum tipo : TipoSolicitacaoRedeSimEnum.values()) {
			tipos.add(tipo.getTexto());
		}
		return tipos;
	}
}
