/*
 * Declares loading every ClassificacaoMobiliarioEntity as a list, with no filter parameter.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;

import java.util.List;

public interface SrvClassificacaoMobiliario {

    public List<ClassificacaoMobiliarioEntity> carregarTodasClassificacoes();
}
