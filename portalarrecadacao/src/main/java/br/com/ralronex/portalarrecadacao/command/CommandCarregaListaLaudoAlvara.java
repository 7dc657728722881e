/*
 * Declares a transactional query whose five setters take a StatusLaudoAlvara, a start and an end
 * java.util.Date, a cnpjCpf string and a UsuarioEntity, and whose result is a list of
 * LaudoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Date;
import java.util.List;

public interface CommandCarregaListaLaudoAlvara extends CommandTransactional {

	public void setSituacao(StatusLaudoAlvara status);

	public void setPeriodoInicial(Date periodoInicial);

	public void setPeriodoFinal(Date periodoFinal);

	public void setCnpjCpf(String cnpjCpf);

	void setUsuario(UsuarioEntity usuario);

	public List<LaudoAlvaraEntity> getListaLaudosAlvaras();

}
