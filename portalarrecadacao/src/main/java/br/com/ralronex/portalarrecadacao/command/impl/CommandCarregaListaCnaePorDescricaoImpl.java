/*
 * Searches CNAE entities by description and gives every result with an empty carteiras
 * profissionais collection a new empty ArrayList. Callers set the description, run execute, then
 * read the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCnaePorDescricao;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaListaCnaePorDescricao")
public class CommandCarregaListaCnaePorDescricaoImpl implements CommandCarregaListaCnaePorDescricao {

	private String descricao;
	private List<CnaeEntity> listaCnae;

	@Resource
	private RepositoryCnae repositoryCnae;
	
	public void execute() throws BaseException {
		this.listaCnae = this.repositoryCnae.carregaListaCnaePorDescricao(this.descricao);

		// This loop has no null check on the repository result, so a null list throws
		// NullPointerException. Every CNAE must also carry a non-null carteiras collection.
		for (CnaeEntity cnae : this.listaCnae) {
			// Because size() is never negative, only empty collections are replaced.
			if(cnae.getCarteirasProfissionais().size() <= 0){
				cnae.setCarteirasProfissionais(new ArrayList<>());
			}
		}
	}

	@Override
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public List<CnaeEntity> getListaCnae() {
		return this.listaCnae;
	}
}
