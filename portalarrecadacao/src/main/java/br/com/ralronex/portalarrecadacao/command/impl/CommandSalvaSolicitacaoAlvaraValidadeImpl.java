/*
 * Saves a permit-validity record and gives it a key from the repository sequence when it has none.
 * setSolicitacaoAlvaraValidade supplies the entity, and execute assigns the key if needed and then
 * calls saveOrUpdate.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvaSolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvaSolicitacaoAlvaraValidade")
@Scope("prototype")
public class CommandSalvaSolicitacaoAlvaraValidadeImpl implements CommandSalvaSolicitacaoAlvaraValidade {

	private SolicitacaoAlvaraValidadeEntity solicitacaoAlvaraValidade;

	@Resource
	private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoAlvaraValidade;

	@Override
	public void execute() throws BaseException {
		// A null entity makes execute do nothing instead of failing.
		if (solicitacaoAlvaraValidade != null) {

			// The key is filled before the save, so saveOrUpdate always receives an entity with an
			// id. If the id is null, the next sequence value is set; an entity that already has,
			// for example, id 15 keeps 15.
			if (solicitacaoAlvaraValidade.getIdSolicitacaoAlvaraValidade() == null) {
				solicitacaoAlvaraValidade.setIdSolicitacaoAlvaraValidade(
						repositorySolicitacaoAlvaraValidade.getSequence());
			}

			// Runs for both new and existing records; the sequence step above is the only thing
			// that differs between them.
			repositorySolicitacaoAlvaraValidade.saveOrUpdate(solicitacaoAlvaraValidade);
		}
	}

	@Override
	public void setSolicitacaoAlvaraValidade(SolicitacaoAlvaraValidadeEntity solicitacaoAlvaraValidade) {
		this.solicitacaoAlvaraValidade = solicitacaoAlvaraValidade;
	}

}
