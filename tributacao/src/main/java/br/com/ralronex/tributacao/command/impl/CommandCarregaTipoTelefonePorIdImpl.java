/*
 * Loads one phone type by its id and keeps it for the getter. setId must be called before execute,
 * and each prototype instance holds its own result.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaTipoTelefonePorId;
import br.com.ralronex.tributacao.domain.TipoTelefoneEntity;
import br.com.ralronex.tributacao.repository.RepositoryTipoTelefone;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaTipoTelefonePorId")
public class CommandCarregaTipoTelefonePorIdImpl implements CommandCarregaTipoTelefonePorId {

	private Long id;

	private TipoTelefoneEntity tipoTelefone;

	@Resource
	private RepositoryTipoTelefone repositoryTipoTelefone;

	public void execute() throws BaseException {
		// The id is passed to load as set. A new id has no effect on the held type until execute
		// runs again.
		tipoTelefone = repositoryTipoTelefone.load(id);
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public TipoTelefoneEntity getTipoTelefone() {
		return tipoTelefone;
	}
}
