/*
 * Holds a lot-viewing reply: the image as raw bytes plus a text message, exposed through plain
 * accessors.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class RespostaWSVisualizar {

	private byte[] imagem;
	private String mensagem;

	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] value) {
		this.imagem = value;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String value) {
		this.mensagem = value;
	}

}
