/*
 * Declares the persistence contract for DebitoParcelaReceitaEntity: a save that returns the
 * entity, an id value, loads by id, an unrestricted list, lists keyed by a parcel id or a parcel
 * entity, and a BigDecimal total keyed by Competencia and a cadastro id.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaReceitaEntity;
import br.com.ralronex.util.date.Competencia;

import java.math.BigDecimal;
import java.util.List;

public interface RepositoryDebitoParcelaReceita extends RepositoryDef {

    /**
     * Takes and returns the same entity type, so a caller gets back an entity reference after the
     * save.
     */
    public DebitoParcelaReceitaEntity saveOrUpdate(DebitoParcelaReceitaEntity debitoParcelaReceita);

    public Long getDebitoParcelaReceitaId();

    public DebitoParcelaReceitaEntity busca(Long id);

    public List<DebitoParcelaReceitaEntity> findAllUnlimited();

    public List<DebitoParcelaReceitaEntity> buscaPeloIdDebitoParcela(Long idDebitoParcela);

    /**
     * Overload of busca: the Long form above yields one entity, while this DebitoParcelaEntity
     * form yields a List.
     */
    public List<DebitoParcelaReceitaEntity> busca(DebitoParcelaEntity debitoParcela);

    public BigDecimal valorPagoPrestadorPorDMS(Competencia competencia, Long idCadastroGeral);

}
