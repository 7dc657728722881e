package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalEntity;
import br.com.ralronex.tributacao.enumerator.TipoIncentivoFiscalContribuinte;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.Date;
import java.util.List;

/**
 * Declares persistence of IncentivoFiscalEntity: save, load and remove by Long id, flush, paged
 * filtering through HashMapEloFilter, and lookups by cadastro geral, by a date with a
 * TipoIncentivoFiscalContribuinte, or by codigo imobiliario.
 */
public interface RepositoryIncentivoFiscal extends RepositoryDef {

    IncentivoFiscalEntity saveOrUpdate(IncentivoFiscalEntity incentivoFiscal);

    /**
     * Returns one entity, while loadByCadastroGeralByVencimentoAndTipoIncidencia below takes the
     * same three inputs plus a tipoIncidencia String and returns a List.
     */
    IncentivoFiscalEntity findByCadastroGeralAndVencimento(CadastroGeralAiseEntity cadastroGeral,
                                                           Date data, TipoIncentivoFiscalContribuinte tipoIncentivoFiscal);

    IncentivoFiscalEntity load(Long id);

    Page<IncentivoFiscalEntity> filtrar(HashMapEloFilter filtros, Integer page, Integer max);

    /**
     * Takes only the Long key, so a caller needs no loaded entity to remove one.
     */
    void removeByPk(Long id);

    void flush();

    List<IncentivoFiscalEntity> loadByCadastroGeralByVencimentoAndTipoIncidencia(
            CadastroGeralAiseEntity cadastroGeral, Date data,
            TipoIncentivoFiscalContribuinte tipoIncentivoFiscalContribuinte,
            String tipoIncidencia);

    /**
     * Keyed by a Long codigo imobiliario rather than by a cadastro entity.
     */
    List<IncentivoFiscalEntity> carregarListaIncentivos(
            Long codigoCadastroImobiliario);

    public List<IncentivoFiscalEntity> findByCadastroGeral(CadastroGeralAiseEntity cadastroGeral);
}
