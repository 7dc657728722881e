/*
 * Declares loading every CategoriaMobiliarioEntity as a list, with no filter.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;

import java.util.List;

public interface SrvCategoriaMobiliario {

    public List<CategoriaMobiliarioEntity> carregarTodasCategorias();
}
