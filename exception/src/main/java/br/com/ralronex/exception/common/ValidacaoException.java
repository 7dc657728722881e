/*
 * Gathers validation messages so several problems are reported together: callers create it, add
 * messages, then call lancarException, which throws this same instance only if at least one
 * message was added.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

import java.util.ArrayList;
import java.util.List;

public class ValidacaoException extends BaseException {

	private static final long serialVersionUID = -4713137103923509791L;

	private List<String> mensagens;

	/**
	 * Starts with an empty list, so lancarException does nothing until adicionarMensagem is
	 * called.
	 */
	public ValidacaoException() {
		this.mensagens = new ArrayList<>();
	}

	public ValidacaoException(String reason) {
		super(reason);

		this.mensagens = new ArrayList<>();
		// The reason also becomes the first list entry, so lancarException on this instance always
		// throws.
		adicionarMensagem(reason);
	}

	public void adicionarMensagem(String mensagem) {
		mensagens.add(mensagem);
	}

	/**
	 * Returns the live list, so changes made through it affect what lancarException checks.
	 */
	public List<String> getMensagens() {
		return mensagens;
	}

	public void lancarException() throws ValidacaoException {
		if (!mensagens.isEmpty()) {
			throw this;
		}
	}
}
