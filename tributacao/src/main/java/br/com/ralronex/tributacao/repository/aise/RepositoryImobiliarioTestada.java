/*
 * Declares saving and lookups of CadastroImobiliarioTestadaEntity, either by codigo imobiliario
 * (one entity or a List) or by a CadastroGeralAiseEntity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;

import java.util.List;

public interface RepositoryImobiliarioTestada extends RepositoryDef {

    public CadastroImobiliarioTestadaEntity saveOrUpdate(CadastroImobiliarioTestadaEntity testada);

    CadastroImobiliarioTestadaEntity buscarTestadaPrincipal(final Long codigoImobiliario);

    public List<CadastroImobiliarioTestadaEntity> carregaTestadasPorCodigo(Long codigo);

    /**
     * This method and carregaTestadaPorLogradouro below take the same CadastroGeralAiseEntity and
     * each return one entity; the implementation decides which testada each one picks.
     */
    CadastroImobiliarioTestadaEntity buscarTestadaCadastroGeral(CadastroGeralAiseEntity cadastro);

    CadastroImobiliarioTestadaEntity carregaTestadaPorLogradouro(CadastroGeralAiseEntity cadastro);

}
