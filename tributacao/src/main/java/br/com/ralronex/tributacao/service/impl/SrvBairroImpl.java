/*
 * Saves a neighbourhood either through the Unico REST client or straight through the Hibernate
 * repository. The choice is made on each call by srvUnico.isIntegradoTotal(). On the Unico path
 * the entity is converted, sent, and the local row is reloaded by the id Unico returns. On the
 * Hibernate path, incomplete data is rejected and the composite key is completed before
 * saveOrUpdate.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.BairroPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;
import br.com.ralronex.tributacao.service.SrvBairro;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.client.BairroUnicoClient;
import br.com.ralronex.unico.rest.domain.BairroUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.unico.rest.function.BairroEntityToBairroUnicoFunction;

import javax.annotation.Resource;

@EloService("srvBairro")
public class SrvBairroImpl implements SrvBairro {

    @Resource
    private SrvUnico srvUnico;
    @Resource
    private BairroUnicoClient bairroUnicoClient;
    @Resource
    private RepositoryBairro repositoryBairro;

    @Override
    public BairroEntity salvar(BairroEntity bairro) throws UnicoClientException, ValidacaoException {
        if (srvUnico.isIntegradoTotal()) {
            return salvarOuAtualizarUnico(bairro);
        }
        return salvarOuAtualizarHibernate(bairro);
    }

    private BairroEntity salvarOuAtualizarUnico(BairroEntity bairro) throws UnicoClientException {
        BairroUnico bairroUnico = new BairroEntityToBairroUnicoFunction().apply(bairro);
        bairroUnico = bairroUnicoClient.salvarOuAtualizar(bairroUnico);
        // Callers get the repository row found by Unico's returned id, not the object they passed
        // in.
        return repositoryBairro.findByIdUnico(bairroUnico.getId());
    }

    private BairroEntity salvarOuAtualizarHibernate(BairroEntity bairro) throws ValidacaoException {
        // Validation runs before atribuirId, so a rejected neighbourhood never draws a number from
        // the city sequence.
        if (bairro.faltaInformacoes()) {
            throw new ValidacaoException("Informe todos os dados do bairro!");
        }
        atribuirId(bairro);
        return repositoryBairro.saveOrUpdate(bairro);
    }

    /**
     * Creates an empty key when none exists, then fills the neighbourhood number from a sequence
     * scoped to the key's city. The city and its id must already be set, or the toString chain
     * throws. For example, a key with city 10 and no number gets the next value of the sequence
     * for "10".
     */
    private void atribuirId(BairroEntity bairro) {
        if (bairro.getId() == null) {
            bairro.setId(new BairroPK());
        }
        if (bairro.getId().getBairro() == null) {
            String codigoCidade = bairro.getId().getCidade().getId().toString();
            bairro.getId().setBairro(repositoryBairro.getSequencePorCidade(codigoCidade));
        }
    }
}
