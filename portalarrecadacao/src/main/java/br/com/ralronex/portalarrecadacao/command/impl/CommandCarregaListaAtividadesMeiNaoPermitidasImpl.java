/*
 * Asks the repository which MEI activities are not permitted for one CadastroGeralAisePK key.
 * Callers set the key, run execute and read getAtividadesNaoPermitidas, which returns null until
 * execute has run. The extra public setters allow the repository and the result list to be
 * assigned directly, without the container's @Resource injection.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesMeiNaoPermitidas;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaListaAtividadesMeiNaoPermitidas")
@Scope("prototype")
public class CommandCarregaListaAtividadesMeiNaoPermitidasImpl implements CommandCarregaListaAtividadesMeiNaoPermitidas {

	private CadastroGeralAisePK cadastroGeralPK;
	private List<AtividadeMeiEntity> atividadesNaoPermitidas;
	
	@Resource
	private RepositoryAtividadeMei repositoryAtividadeMei;
	
	/**
	 * The key is passed on as set, null included, and the new result replaces any list given
	 * earlier through setAtividadesNaoPermitidas.
	 */
	public void execute() throws BaseException {
		
		atividadesNaoPermitidas = repositoryAtividadeMei.carregaListaAtividadesMeiNaoPermitidas(this.cadastroGeralPK);
	}

	public CadastroGeralAisePK getCadastroGeralPK() {
		return cadastroGeralPK;
	}

	@Override
	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
		this.cadastroGeralPK = cadastroGeralPK;
	}
	
	@Override
	public List<AtividadeMeiEntity> getAtividadesNaoPermitidas() {
		return atividadesNaoPermitidas;
	}

	public void setAtividadesNaoPermitidas(List<AtividadeMeiEntity> atividadesNaoPermitidas) {
		this.atividadesNaoPermitidas = atividadesNaoPermitidas;
	}

	/**
	 * Replaces the injected repository, so a caller can build and run this command outside the
	 * Spring container.
	 */
	public void setRepositoryAtividadeMei(RepositoryAtividadeMei repositoryAtividadeMei) {
		this.repositoryAtividadeMei = repositoryAtividadeMei;
	}

}
