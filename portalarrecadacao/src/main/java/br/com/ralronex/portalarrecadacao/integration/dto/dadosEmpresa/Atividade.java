/*
 * Wraps one co_cnae value as a String; a plain bean with no mapping annotations.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

public class Atividade {
	private String co_cnae;

	public String getCo_cnae() {
		return co_cnae;
	}

	public void setCo_cnae(String co_cnae) {
		this.co_cnae = co_cnae;
	}

}
