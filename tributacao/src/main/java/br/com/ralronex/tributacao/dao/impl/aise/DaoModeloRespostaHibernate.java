/*
 * Spring repository for model answers, keyed by a model field, which is keyed by a model group
 * under a model, plus an answer number. Every method builds HQL that walks m.id down that key path
 * and compares it with concatenated numbers. Three kinds of source supply the numbers: fixed
 * constants, coordinates read off an identification's linked answer, or explicit arguments.
 * Methods that give the full key return a unique entity. Those that stop at the field return a
 * list of all its answers.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositoryModeloResposta")
public class DaoModeloRespostaHibernate extends DaoHibernate<ModeloRespostaEntity, ModeloRespostaPK> implements RepositoryModeloResposta {

	/**
	 * Fixed model, group and field coordinates used by the two taxa-localização methods, while
	 * MODELORESPOSTA_1 is the fixed answer number used by the one-argument identification lookup.
	 */
	private final long MODELO = 2;
	private final long MODELOGRUPO = 1;
	private final long MODELOCAMPO = 1;
	private final long MODELORESPOSTA_1 = 1;

	private static final long serialVersionUID = 1L;

	public DaoModeloRespostaHibernate() {
		super(ModeloRespostaEntity.class);
	}

	@Override
	public List<ModeloRespostaEntity> getListaModeloRespostaTaxaLocalizacao() {
		StringBuilder query = new StringBuilder();
		query.append("Select m from ModeloResposta m");
		// With the constants, this matches model 2, group 1 and field 1 and returns every answer
		// under that field.
		query.append(" where m.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + MODELO);
		query.append(" and m.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + MODELOGRUPO);
		query.append(" and m.id.modeloCampo.id.modeloCampo = " + MODELOCAMPO);
		
		return findAnyByHql(query.toString());
	}

	@Override
	public ModeloRespostaEntity getModeloRespostaByCodigo(Long codigo) {
		StringBuilder query = new StringBuilder();
		query.append("Select m from ModeloResposta m");
		query.append(" where m.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + MODELO);
		query.append(" and m.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + MODELOGRUPO);
		query.append(" and m.id.modeloCampo.id.modeloCampo = " + MODELOCAMPO);
		// Same fixed field as above, narrowed by the caller's answer number to a single row.
		query.append(" and m.id.modeloResposta = " + codigo);
		
		return findUniqueByHql(query.toString(), null);
	}
	
	@Override
	public ModeloRespostaEntity getModeloRespostaPorIdentificacao(ModeloIdentificacaoEntity identificacao) {
		// The model, group and field are read from the answer already linked to the
		// identification. Any null step in that chain, or a null id being unboxed into a long,
		// throws before a query runs.
		long modelo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModelo().getId();
		long modeloGrupo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModeloGrupo();
		long modeloCampo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloCampo();
		
		StringBuilder query = new StringBuilder();
		query.append("Select m from ModeloResposta m");
		query.append(" where m.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + modelo);
		query.append(" and m.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + modeloGrupo);
		query.append(" and m.id.modeloCampo.id.modeloCampo = " + modeloCampo);
		// Whatever the linked answer's own number is, this lookup always asks for answer 1 of the
		// same field.
		query.append(" and m.id.modeloResposta = " + MODELORESPOSTA_1);
		
		return findUniqueByHql(query.toString(), null);
	}
	
	@Override
	public ModeloRespostaEntity getModeloRespostaPorIdentificacao(ModeloIdentificacaoEntity identificacao, ModeloRespostaEntity modeloResposta) {
		long modelo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModelo().getId();
		long modeloGrupo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModeloGrupo();
		long modeloCampo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloCampo();
		
		StringBuilder query = new StringBuilder();
		query.append("Select m from ModeloResposta m");
		query.append(" where m.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + modelo);
		query.append(" and m.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + modeloGrupo);
		query.append(" and m.id.modeloCampo.id.modeloCampo = " + modeloCampo);
		// The answer number comes from the second argument, so both arguments must be non-null.
		query.append(" and m.id.modeloResposta = " + modeloResposta.getId().getModeloResposta());
		
		return findUniqueByHql(query.toString(), null);
	}
	
	
	@Override
	public List<ModeloRespostaEntity> getModelosRespostaPorIdentificacao(ModeloIdentificacaoEntity identificacao) {
		long modelo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModelo().getId();
		long modeloGrupo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModeloGrupo();
		long modeloCampo = identificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloCampo();
		
		StringBuilder query = new StringBuilder();
		query.append("Select m from ModeloResposta m");
		query.append(" where m.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + modelo);
		query.append(" and m.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + modeloGrupo);
		query.append(" and m.id.modeloCampo.id.modeloCampo = " + modeloCampo);
		
		// Drops the answer-number filter and lists all answers of the identification's field.
		return findAnyByHql(query.toString());
	}
	
	@Override
	public ModeloRespostaEntity getModeloRespostaPorModeloGrupoCampoResposta(Long modelo, Long grupo, Long campo, Long resposta) {
		StringBuilder query = new StringBuilder();
		query.append("Select m from ModeloResposta m");
		query.append(" where m.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + modelo);
		query.append(" and m.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + grupo);
		query.append(" and m.id.modeloCampo.id.modeloCampo = " + campo);
		query.append(" and m.id.modeloResposta = " + resposta);
		
		// All four coordinates come from the caller, giving the fully keyed form of the queries
		// above.
		return findUniqueByHql(query.toString(), null);
	}
	
	@Override
	public List<ModeloRespostaEntity> getModeloRespostaPorModeloGrupoCampo(Long modelo, Long grupo, Long campo) {
		StringBuilder query = new StringBuilder();
		query.append("Select m from ModeloResposta m");
		query.append(" where m.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + modelo);
		query.append(" and m.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + grupo);
		query.append(" and m.id.modeloCampo.id.modeloCampo = " + campo);
		
		// Unlike the list queries above, this one calls the two-argument findAnyByHql with null as
		// the second argument.
		return findAnyByHql(query.toString(), null);
	}

}
