/*
 * Declares reads over RegimeFiscalEntity by Long code, of all rows and of the first row, plus a
 * read of all rows as RegimeFiscalVo value objects instead of entities.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.vo.RegimeFiscalVo;

import java.util.List;

public interface RepositoryRegimeFiscal extends RepositoryDef {

    RegimeFiscalEntity load(Long codigo);

    List<RegimeFiscalEntity> findAll();

    RegimeFiscalEntity loadFirst();

    List<RegimeFiscalVo> findAllVo();
}
