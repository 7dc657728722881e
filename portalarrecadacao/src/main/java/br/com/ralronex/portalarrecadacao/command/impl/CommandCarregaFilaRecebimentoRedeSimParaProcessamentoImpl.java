/*
 * Loads the RedeSim receiving queue records through RepositoryFilaRecebimentoRedeSim.findAll, with
 * no filter or paging. A caller runs execute and then reads getRegistros; unlike the paginated
 * query, everything findAll returns comes back in one list held by this prototype-scoped instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaFilaRecebimentoRedeSimParaProcessamento;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoRedeSim;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaFilaRecebimentoRedeSimParaProcessamento")
@Scope(value = "prototype")
public class CommandCarregaFilaRecebimentoRedeSimParaProcessamentoImpl
		implements CommandCarregaFilaRecebimentoRedeSimParaProcessamento {

	private static final Logger log = LoggerFactory.getLogger(CommandCarregaFilaRecebimentoRedeSimParaProcessamentoImpl.class);

	private List<FilaRecebimentoRedeSimEntity> registros;

	@Autowired
	private RepositoryFilaRecebimentoRedeSim repositoryFilaRecebimentoRedeSim;

	@Override
	public void execute() throws BaseException {
		// No selection happens here; which records are returned and in what order depends entirely
		// on findAll.
		registros = repositoryFilaRecebimentoRedeSim.findAll();
	}

	@Override
	public List<FilaRecebimentoRedeSimEntity> getRegistros() {
		return registros;
	}

}
