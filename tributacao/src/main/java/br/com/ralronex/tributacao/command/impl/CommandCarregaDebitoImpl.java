/*
 * Loads one debt by id through repositoryDebito.carregaDebito. When the debt has installments, it
 * forces Hibernate to load the installment collection and then walks each installment before the
 * caller reads the debt through getDebito. setIdDebito must be called before execute.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaDebito;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.util.list.EloListUtils;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaDebito")
public class CommandCarregaDebitoImpl implements CommandCarregaDebito {
	
	@Resource private RepositoryDebito repositoryDebito;
	
	private Long idDebito;
	private DebitoEntity debito; 

	public void execute() throws BaseException {
		debito = repositoryDebito.carregaDebito(idDebito);
		
		// A null debt, or an installment list that EloListUtils.safeIsEmpty reports as empty,
		// skips all loading and leaves debito as the repository returned it.
		if (debito != null && !EloListUtils.safeIsEmpty(debito.getParcelas())) { 
			// The collection is initialised first, so the loop below iterates over installments
			// that are already loaded.
			Hibernate.initialize(debito.getParcelas());
		
			for (DebitoParcelaEntity parcela : debito.getParcelas())
				if (EloListUtils.safeIsEmpty(parcela.getReceitas()))
					Hibernate.initialize(parcela.getReceitas());
		}
	}

	@Override
	public void setIdDebito(Long idDebito) {
		this.idDebito = idDebito;
	}

	@Override
	public DebitoEntity getDebito() {
		return debito;
	}

}
