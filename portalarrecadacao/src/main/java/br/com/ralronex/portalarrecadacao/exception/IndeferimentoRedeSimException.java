/*
 * Exception on BaseException that can carry a MotivoIndeferimentoRedeSimEnum value alongside its
 * message, which handlers read back through getMotivo.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.enumerator.MotivoIndeferimentoRedeSimEnum;

/**
 * Exeção ao indeferir a empresa no Redesim
 *
 */
public class IndeferimentoRedeSimException extends BaseException {
	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the enum-and-message constructor, while the message-with-cause and cause-only
	 * constructors leave it null, so callers of getMotivo must allow for null.
	 */
	private MotivoIndeferimentoRedeSimEnum motivo;

	public IndeferimentoRedeSimException(String message, Throwable cause) {
		super(message, cause);
	}

	public IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum motivo, String message) {
		super(message);
		this.motivo = motivo;
	}

	public IndeferimentoRedeSimException(Throwable cause) {
		super(cause);
	}

	public MotivoIndeferimentoRedeSimEnum getMotivo() {
		return motivo;
	}
}
