/*
 * Returns every mobiliary category in the repository as a list, passing the call straight to
 * findAll without filtering or sorting.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.service.SrvCategoriaMobiliario;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCategoriaMobiliario;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvCategoriaMobiliario")
public class SrvCategoriaMobiliarioImpl implements SrvCategoriaMobiliario {

    @Resource
    private RepositoryCategoriaMobiliario repositoryCategoriaMobiliario;

    /**
     * Whatever findAll returns comes back unchanged, and no ordering is imposed here.
     */
    @Override
    public List<CategoriaMobiliarioEntity> carregarTodasCategorias() {
        return this.repositoryCategoriaMobiliario.findAll();
    }
}
