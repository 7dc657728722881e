package br.com.ralronex.portalarrecadacao.domain.vo;

/**
 * Title and text of the message shown for a type of registration.
 */
public class MensagemTipoInscricaoVo {

	private String titulo;

	private String mensagem;

	public String getTitulo() {
		return titulo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public MensagemTipoInscricaoVo(String titulo, String mensagem) {
		this.titulo = titulo;
		this.mensagem = mensagem;
	}
}
