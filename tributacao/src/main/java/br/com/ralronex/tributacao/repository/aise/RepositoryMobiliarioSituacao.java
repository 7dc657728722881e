/*
 * Declares access to a mobiliario's situacao records: one current situacao or the full list by
 * mobiliario code, a sequence per cadastro, save-or-update, and flush and refresh.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;

import java.util.List;

public interface RepositoryMobiliarioSituacao extends RepositoryDef {
    
    /**
     * Returns a single situacao for the code, while buscaMobiliarioSituacaoPorCodMobiliario below
     * returns a list for the same kind of code.
     */
    public MobiliarioSituacaoEntity situacaoCadastroMobiliario(Long codigoMobiliario);

    public MobiliarioSituacaoEntity saveOrUpdate(final MobiliarioSituacaoEntity mobiliarioSituacao);

    /**
     * The sequence is requested per CadastroGeralAisePK, so each cadastro has its own numbering.
     */
    public Long getSequencia(CadastroGeralAisePK cadastroGeral);
    
    public List<MobiliarioSituacaoEntity> buscaMobiliarioSituacaoPorCodMobiliario(Long codigoCadMobiliario);

    public void flush();

    /**
     * Returns a MobiliarioSituacaoEntity, so callers should use the returned instance after a
     * refresh.
     */
    public MobiliarioSituacaoEntity refresh(MobiliarioSituacaoEntity mobiliarioSituacao);
}
