package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CnaeServicoEntity;

import java.util.List;

public interface RepositoryCnaeServico extends RepositoryDef
{
	List<CnaeServicoEntity> findServicosByCnae(String cnae);
	/**
	 * Here codigoServico is a Long, while the other two methods take cnae as a String.
	 */
	List<CnaeServicoEntity> consultaCnaesRelacionadosPorServico(Long codigoServico);
	List<CnaeServicoEntity> findServicosByCnaeExercicio(String cnae, Long exercicio);
}
