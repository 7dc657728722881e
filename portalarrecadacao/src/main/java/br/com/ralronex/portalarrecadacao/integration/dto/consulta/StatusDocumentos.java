package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import java.io.Serializable;

/**
 * Java serialization works only if Controle and Dados_resposta are Serializable as well. This
 * class has no ignoreUnknown annotation.
 */
public class StatusDocumentos implements Serializable {

	private static final long serialVersionUID = 1L;

	private Controle controle;
	private Dados_resposta dados_documento;

	public Controle getControle() {
		return controle;
	}

	public void setControle(Controle controle) {
		this.controle = controle;
	}

	public Dados_resposta getDados_documento() {
		return dados_documento;
	}

	public void setDados_documento(Dados_resposta dados_documento) {
		this.dados_documento = dados_documento;
	}

}
