/*
 * Serves the full list of mobiliary classifications by passing the call straight to the
 * repository's findAll, with no filtering or ordering of its own.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.service.SrvClassificacaoMobiliario;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryClassificacaoMobiliario;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvClassificacaoMobiliario")
public class SrvClassificacaoMobiliarioImpl implements SrvClassificacaoMobiliario {

    @Resource
    private RepositoryClassificacaoMobiliario repositoryClassificacaoMobiliario;

    /**
     * Each call goes to the repository again, because the class keeps no state besides the
     * repository.
     */
    @Override
    public List<ClassificacaoMobiliarioEntity> carregarTodasClassificacoes() {
        return this.repositoryClassificacaoMobiliario.findAll();
    }

}
