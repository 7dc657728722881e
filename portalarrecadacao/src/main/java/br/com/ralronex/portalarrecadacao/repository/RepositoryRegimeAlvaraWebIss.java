/*
 * Declares one lookup on top of RepositoryDef that maps a Long regimeFiscal code to a single
 * RegimeAlvaraWebIssEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.RegimeAlvaraWebIssEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryRegimeAlvaraWebIss extends RepositoryDef{
    RegimeAlvaraWebIssEntity getByRegimeFiscal(Long regimeFiscal);
}
