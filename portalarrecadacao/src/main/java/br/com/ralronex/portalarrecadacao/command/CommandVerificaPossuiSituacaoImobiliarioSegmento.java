/*
 * Command contract that takes tipoCadastro and cadastroGeral ids; verificaSituacao returns a
 * primitive boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandVerificaPossuiSituacaoImobiliarioSegmento extends Command {
	public void setTipoCadastro(Long tipoCadastro);
	public void setCadastroGeral(Long cadastroGeral);
	public boolean verificaSituacao();
}
