/*
 * Declares persistence and checks for the periods of a fiscal regime, keyed by a cadastro's
 * idUnico. It covers save, list, load, remove, flush and refresh, a check for overlapping periods,
 * and a check for a regime in force.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.exception.common.NaoExisteIdUnicoDoCadastroGeralException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;

import java.util.List;

public interface RepositoryRegimeFiscalPeriodoRealAise extends RepositoryDef {
    public RegimeFiscalPeriodoRealAiseEntity saveOrUpdate(final RegimeFiscalPeriodoRealAiseEntity periodoRealAiseEntity);
    /**
     * Returns every period for the idUnico as a list.
     */
    public List<RegimeFiscalPeriodoRealAiseEntity> findByIdUnico(Long idUnico);

    /**
     * Declares the checked NaoExisteIdUnicoDoCadastroGeralException, so callers must catch or
     * rethrow it, and returns the Boolean wrapper.
     */
    public Boolean existPeriodOverload(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodoRealAiseEntity) throws NaoExisteIdUnicoDoCadastroGeralException;

    public RegimeFiscalPeriodoRealAiseEntity load(Long codigoCadastro);

    public void remove(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodoRealAiseEntity);

    /**
     * Returns a primitive boolean, unlike existPeriodOverload, so no unboxing is involved.
     */
    public boolean existeRegimeFiscalVigente(final Long idUnico);

    public void flush();

    public RegimeFiscalPeriodoRealAiseEntity refresh(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodoRealAiseEntity);
}
