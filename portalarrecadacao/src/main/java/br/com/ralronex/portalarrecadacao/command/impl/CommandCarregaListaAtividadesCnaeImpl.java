/*
 * A prototype-scoped command that loads CnaeEntity records for a CadastroGeralAisePK through
 * RepositoryCnae.carregaListaAtividadesCnae. It gives each entity whose carteirasProfissionais is
 * empty a new ArrayList. Set the key, call execute, then read getListaAtividadesCnae.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesCnae;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaListaAtividadesCnae")
public class CommandCarregaListaAtividadesCnaeImpl implements CommandCarregaListaAtividadesCnae{
	
	private CadastroGeralAisePK cadastroGeralPK;
	private List<CnaeEntity> listaAtividadesCnae;
	
	@Resource
	private RepositoryCnae repositoryCnae;
	
	public void execute() throws BaseException {
            this.listaAtividadesCnae = repositoryCnae.carregaListaAtividadesCnae(cadastroGeralPK);
            // The size check makes each collection load, and only empty ones are swapped. With
            // entities holding 0 and 3 carteiras, the first gets a new ArrayList and the second
            // keeps its loaded collection.
            for(CnaeEntity cnae : this.listaAtividadesCnae){
                if(cnae.getCarteirasProfissionais().size() <=0){
                    cnae.setCarteirasProfissionais(new ArrayList<>());
                }
            }
	}

	/**
	 * Returns the key set by setCadastroGeralPK, or null before that call.
	 */
	public CadastroGeralAisePK getCadastroGeralPK() {
		return cadastroGeralPK;
	}

	@Override
	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
		this.cadastroGeralPK = cadastroGeralPK;
	}

	@Override
	public List<CnaeEntity> getListaAtividadesCnae() {
		return listaAtividadesCnae;
	}
}
