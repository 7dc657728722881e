package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;

import java.util.List;

public interface RepositoryMobiliarioServico extends RepositoryDef {
    
    public MobiliarioServicoEntity saveOrUpdate(final MobiliarioServicoEntity mobiliarioServico);
    
    /**
     * Both arguments are Long: tipo de cadastro first, cadastro code second. A swapped call still
     * compiles.
     */
    public List<MobiliarioServicoEntity> findByCadastro(Long tipo, Long codigo);

    public MobiliarioServicoEntity findByCadastroGeralVoPKCodigo(CadastroGeralVoPK pk, String codigoServico);
}
