/*
 * Saves a person's address either through the Unico integration or through Hibernate, and lists a
 * person's addresses by delegating to the repository. The path is chosen by two flags read from
 * SrvUnico on every call. When the Unico path is taken, an active session transaction is committed
 * before the save and begun again afterwards.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.tributacao.service.SrvEnderecoPessoa;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvEnderecoPessoa")
public class SrvEnderecoPessoaImpl extends EloLogger implements SrvEnderecoPessoa {

    @Resource
    private SrvUnico srvUnico;

    @Resource
    private RepositoryEnderecoPessoa repositoryEnderecoPessoa;

    @Resource
    private EloDaoSupport eloDaoSupport;

    @Override
    public EnderecoPessoaEntity saveAiseOrUnico(final EnderecoPessoaEntity enderecoPessoa) throws UnicoClientException {
        logger.info("Salvando Endereço: " + enderecoPessoa.toString());
        // Both flags must be true to take the Unico path; with only isIntegrado true the address
        // goes through Hibernate.
        if (srvUnico.isIntegrado() && srvUnico.isIntegradoTotal()) {
            // The current transaction is committed before saving to Unico and reopened afterwards
            final boolean txActive = eloDaoSupport.getSession().getTransaction().isActive();
            if (txActive) {
                eloDaoSupport.getSession().getTransaction().commit();
            }
            final EnderecoPessoaEntity enderecoPessoaEntity;
            try {
                enderecoPessoaEntity = repositoryEnderecoPessoa.saveOrUpdateUnico(enderecoPessoa);
            } finally {
                if (txActive) {
                    eloDaoSupport.getSession().getTransaction().begin();
                }
            }
            return enderecoPessoaEntity;
        }
        // Reached when the integration is off or only partial.
        return repositoryEnderecoPessoa.saveOrUpdateHibernate(enderecoPessoa);
    }

    @Override
    public List<EnderecoPessoaEntity> getListaEnderecoPorPessoa(final PessoaEntity pessoa) {
        // The result comes straight from the repository, with no filtering here.
        return this.repositoryEnderecoPessoa.getListaEnderecoPorPessoa(pessoa);
    }
}
