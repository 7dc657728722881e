/*
 * Contract with two overloaded verificaCnaePrestadorServico checks, one on an Atividade and one on
 * a list of code strings, both returning a boxed Boolean. It also returns a TipoLaudoEntity list
 * per CnaeEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public interface RepositoryCnaePrestadorServico extends RepositoryDef {

    Boolean verificaCnaePrestadorServico(Atividade atividade);

    Boolean verificaCnaePrestadorServico(List<String> cnaeCodigo);

    List<TipoLaudoEntity> carregaLaudosPorCnae(CnaeEntity cnae);
}
