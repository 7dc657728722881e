/*
 * Declares data access for RhCboEntity records: list queries keyed by a CadastroGeralAisePK, by
 * description text or by a FiltroConfiguracaoAtividade, single lookups by code String or Long id,
 * boolean checks that pair a CBO with a configuration key or a CadastroImobiliarioEntity, and a
 * saveOrUpdate that returns the entity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;

import java.util.List;

public interface RepositoryRhCbo extends RepositoryDef {

	List<RhCboEntity> carregaListaAtividadesCbo(CadastroGeralAisePK cadastroGeralPK);

	List<RhCboEntity> carregaListaAtividadesCboPorDescricao(String text);

	List<RhCboEntity> carregaListaCbosNaoPermitidos(CadastroGeralAisePK cadastroGeralPK);

	/**
	 * Takes the CBO as a code String, while the eixo and zoneamento checks below take the whole
	 * RhCboEntity.
	 */
	boolean verificarCboConfiguracao(CadastroGeralAisePK key, String cboCodigo);
	
	boolean isEixoPermitidoCbo(CadastroImobiliarioEntity cadastroImobiliario, RhCboEntity cbo); 
	
	boolean isZoneamentoPermitidoCbo(CadastroImobiliarioEntity cadastroImobiliario, RhCboEntity cbo);
	
	RhCboEntity consultaCboPorCodigo(String cbo);

	List<RhCboEntity> carregaListaRhCbo(String descricao, String atividade);
	
	List<RhCboEntity> consultarRhCboPorFiltroConfiguracaoAtividade(FiltroConfiguracaoAtividade filtro);
	
	RhCboEntity load(Long id);
	
	RhCboEntity saveOrUpdate(RhCboEntity rhCbo);
	
}
