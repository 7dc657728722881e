/*
 * Declares persistence and lookups for the CNAE codes linked to a mobiliario. Some queries take
 * the Long mobiliario code, one takes the entity and one takes a composite cadastro key.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.domain.vo.MobiliarioCnaeNacionalVo;

import java.util.List;

public interface RepositoryMobiliarioCnae extends RepositoryDef {
    /**
     * The String CNAE code comes first and the Long mobiliario code second, so swapping them fails
     * to compile.
     */
    public MobiliarioCnaeEntity carregaMobiliarioCnaePorCnae(String codCnae, Long codigoMobiliario);

    public List<MobiliarioCnaeEntity> buscaMobiliarioCnaePorCadastroGeralComCnaeVinculadoAServico(Long idMobiliario);
    
    public MobiliarioCnaeEntity saveOrUpdate(final MobiliarioCnaeEntity mobiliarioCnae);

    /**
     * Returns a MobiliarioCnaeNacionalVo, not an entity, keyed by the composite cadastro key plus
     * a String code.
     */
    public MobiliarioCnaeNacionalVo findByCadastroCodigo(CadastroGeralVoPK cadastroGeralPK, String codigo);
    
    /**
     * Takes the CadastroMobiliarioEntity itself, while carregaListaMobiliarioCnaePorMobiliario
     * below takes only its Long code.
     */
    public List<MobiliarioCnaeEntity> findByMobiliario(CadastroMobiliarioEntity cadastroMobiliario);

    public List<MobiliarioCnaeEntity> carregaListaMobiliarioCnaePorMobiliario(Long codigoMobiliario);
}
