package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Searches laudo alvara records by status, CNPJ or CPF, a start and end date, and user. Callers
 * set the filters, run execute, then read getListaLaudosAlvaras, which is null until then.
 */
@Scope("prototype")
@EloCommand(value = "commandCarregaListaLaudoAlvara")
public class CommandCarregaListaLaudoAlvaraImpl implements CommandCarregaListaLaudoAlvara {

	private List<LaudoAlvaraEntity> listaLaudoAlvara;
	private StatusLaudoAlvara situacao;
	private String cnpjCpf;
	private Date periodoInicial;
	private Date periodoFinal;
	private UsuarioEntity usuario;

	@Resource
	private RepositoryLaudoAlvara repositoryLaudoAlvara;

	public void execute() throws BaseException {
		// The arguments go in the fixed order situacao, cnpjCpf, periodoInicial, periodoFinal,
		// usuario, and any filter never set arrives as null. The command does not check that
		// periodoInicial comes before periodoFinal.
		listaLaudoAlvara = repositoryLaudoAlvara.getListaLaudoAlvara(situacao, cnpjCpf, periodoInicial, periodoFinal, usuario);

	}

	@Override
	public void setSituacao(StatusLaudoAlvara situacao) {
		this.situacao = situacao;
	}

	@Override
	public void setPeriodoInicial(Date periodoI) {
		this.periodoInicial = periodoI;
	}

	@Override
	public void setPeriodoFinal(Date periodoF) {
		this.periodoFinal = periodoF;

	}

	@Override
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;

	}

	@Override
	public List<LaudoAlvaraEntity> getListaLaudosAlvaras() {
		return this.listaLaudoAlvara;
	}

	@Override
	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

}
