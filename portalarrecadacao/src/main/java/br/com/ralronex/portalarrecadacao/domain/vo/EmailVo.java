package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.util.email.EloAnexo;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of one e-mail sent by CommandEnviarEmail.
 */
public class EmailVo {

	/**
	 * Empty sender and recipient take the defaults of ParametroGeralEnum when sent.
	 */
	private String remetente;

	private String destinatario;

	private String comCopia;

	private String comCopiaOculta;

	private String assunto;

	private String mensagem;

	/**
	 * Never null: the mail utility walks the list.
	 */
	private List<EloAnexo> anexos = new ArrayList<EloAnexo>();

	public String getRemetente() {
		return remetente;
	}

	public void setRemetente(String remetente) {
		this.remetente = remetente;
	}

	public String getDestinatario() {
		return destinatario;
	}

	public void setDestinatario(String destinatario) {
		this.destinatario = destinatario;
	}

	public String getComCopia() {
		return comCopia;
	}

	public String getComCopiaOculta() {
		return comCopiaOculta;
	}

	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public List<EloAnexo> getAnexos() {
		return anexos;
	}
}
