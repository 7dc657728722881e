/*
 * Saves a person's contact through the Unico path when both isIntegrado and isIntegradoTotal are
 * true, and through the Hibernate path otherwise. Every save logs the contact's toString first.
 * The two lookup methods delegate straight to the repository.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;
import br.com.ralronex.tributacao.service.SrvContatoPessoa;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvContatoPessoa")
public class SrvContatoPessoaImpl extends EloLogger implements SrvContatoPessoa {

	@Resource
	private SrvUnico srvUnico;
	@Resource
	private RepositoryContatoPessoa repositoryContatoPessoa;

	@Resource
	private EloDaoSupport eloDaoSupport;
	
	@Override
	public ContatoPessoaEntity salvar(ContatoPessoaEntity contatoPessoa) throws UnicoClientException {
		logger.info("Salvando Contato: " + contatoPessoa.toString());

		// Under full Unico integration, an active Hibernate transaction is committed before the
		// Unico save and a new one is begun afterwards. Earlier work in the caller's transaction
		// is therefore already committed, and the new transaction is begun even if
		// saveOrUpdateUnico throws.
		if(srvUnico.isIntegrado() && srvUnico.isIntegradoTotal()){
		    // The transaction state is captured once, so the begin after the save mirrors only a
		    // commit that actually happened. When no transaction was active, none is started.
		    boolean txActive = eloDaoSupport.getSession().getTransaction().isActive();
		    if(txActive) {
                eloDaoSupport.getSession().getTransaction().commit();
            }

            ContatoPessoaEntity contatoPessoaEntity;
            try {
                contatoPessoaEntity = repositoryContatoPessoa.saveOrUpdateUnico(contatoPessoa);
            } finally {
                if(txActive) {
                    eloDaoSupport.getSession().getTransaction().begin();
                }
            }

            return contatoPessoaEntity;
		}

		// The Hibernate path runs inside the caller's transaction without touching it.
		return repositoryContatoPessoa.saveOrUpdateHibernate(contatoPessoa);
	}

	@Override
	public ContatoPessoaEntity carregarUltimoContato(PessoaEntity pessoa) {
		return repositoryContatoPessoa.carregarUltimoContato(pessoa);
	}

	@Override
	public List<ContatoPessoaEntity> getListaContatoPorPessoa(PessoaEntity pessoa) {
		return repositoryContatoPessoa.getListaContatoPorPessoa(pessoa);
	}
}
