/*
 * Declares two segment queries: a List of CadastroImobiliarioSegmentoEntity for a
 * CadastroGeralAiseEntity, and a boolean check combining a cadastro, a segment type and an area.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;

import java.math.BigDecimal;
import java.util.List;

public interface RepositoryImobiliarioSegmento extends RepositoryDef {

    List<CadastroImobiliarioSegmentoEntity> getImobiliarioSegmentoPorCadastroImobiliairo(
            CadastroGeralAiseEntity cadastro);

    /**
     * Returns a primitive boolean, so the result is never null; areaImovel is a BigDecimal, which
     * keeps area values exact.
     */
    boolean validaSegmentoPorArea(CadastroImobiliarioEntity cadastro,
                                  TipoSegmentoEntity tipoSegmentoEntity,
                                  BigDecimal areaImovel);

}
