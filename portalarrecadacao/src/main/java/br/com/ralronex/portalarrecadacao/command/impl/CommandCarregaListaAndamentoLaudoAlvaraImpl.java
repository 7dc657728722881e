/*
 * A prototype-scoped command that loads the AndamentoLaudoAlvaraEntity records for one laudo code
 * and makes their observacoes load before it returns. Set the code with setCodigoLaudo, call
 * execute, then read getListaAndamentoLaudo.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaListaAndamentoLaudoAlvara")
public class CommandCarregaListaAndamentoLaudoAlvaraImpl implements CommandCarregaListaAndamentoLaudoAlvara {

        private Long codigoLaudo;
        private List<AndamentoLaudoAlvaraEntity> listaAndamento;

        @Resource
        private RepositoryAndamentoLaudoAlvara repositoryAndamentoLaudoALvara;
	
	/**
	 * Hibernate.initialize loads each observacoes collection now, while the session is open.
	 * Callers can then read it later without a lazy-loading error.
	 */
	public void execute() throws BaseException {
            this.listaAndamento = repositoryAndamentoLaudoALvara.getListaAndamentoLaudoAlvaraPorLaudo(this.codigoLaudo);
            // The loop needs a non-null list from the repository; an empty list just skips the
            // initialization.
            for(AndamentoLaudoAlvaraEntity andamento : listaAndamento){
                Hibernate.initialize(andamento.getObservacoes());
            }
	}

	@Override
	public void setCodigoLaudo(Long codigo) {
			this.codigoLaudo = codigo;
	}

	@Override
	public List<AndamentoLaudoAlvaraEntity> getListaAndamentoLaudo() {
			return this.listaAndamento;
	}
	

}
