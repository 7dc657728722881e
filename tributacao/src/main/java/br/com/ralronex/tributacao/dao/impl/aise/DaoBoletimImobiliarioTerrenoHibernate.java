/*
 * Looks up land bulletin rows for one property cadastro by matching the cadastro key (tipo,
 * codigo) and part or all of the questionnaire path stored in the row's composite id. Two lookups
 * build HQL text with the values concatenated in and pass no parameters. The third builds a
 * Hibernate criteria from the path carried by a ModeloIdentificacaoEntity. Every lookup asks the
 * superclass for a single row rather than a list, so callers get one entity or null. The fixed
 * constants below serve only the public-property check.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioTerrenoEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioTerrenoPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioTerreno;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Repository for the land bulletin answers of a property cadastro. A row is keyed by the property
 * cadastro (tipo and codigo) plus the answer path model → group → field → answer.
 */
@Repository("repositoryBoletimImobiliarioTerreno")
public class DaoBoletimImobiliarioTerrenoHibernate extends DaoSequenciaHibernate<BoletimImobiliarioTerrenoEntity, BoletimImobiliarioTerrenoPK>
		implements RepositoryBoletimImobiliarioTerreno {

	private static final long serialVersionUID = 4405767062709323555L;
	/**
	 * These four values together name one answer of the questionnaire: model, group within the
	 * model, field within the group and answer within the field. They only make sense as a set, so
	 * changing one points the lookup at a different answer.
	 */
	private static final long PATRIMONIO_PUBLICO_MODELO = 1L;
	private static final long PATRIMONIO_PUBLICO_MODELOGRUPO = 1L;
	private static final long PATRIMONIO_PUBLICO_MODELOCAMPO = 5L;
	private static final long PATRIMONIO_PUBLICO_MODELORESPOSTA = 4L;

	public DaoBoletimImobiliarioTerrenoHibernate() {
		super(BoletimImobiliarioTerrenoEntity.class);
	}

	/**
	 * Returns true when the cadastro has a row for the public-property answer (model 1, group 1,
	 * field 5, answer 4). For a cadastro with tipo 2 and codigo 150, the query reads "... tipo = 2
	 * and ... codigo = 150 and ... modelo.id = 1 and ... modeloGrupo = 1 and ... modeloCampo= 5
	 * and ... modeloResposta = 4".
	 */
	@Override
	public boolean loadPatrimonioPublico(CadastroImobiliarioEntity cadastroImobiliario) {
		StringBuilder sql = new StringBuilder();
		sql.append("Select boletim  FROM BoletimImobiliarioTerreno boletim");
		// Both tipo and codigo are matched because the cadastro key is composite. Codigo alone can
		// repeat across tipos.
		sql.append(" WHERE boletim.id.cadastroImobiliario.id.tipo = " + cadastroImobiliario.getId().getTipo());
		sql.append(" and boletim.id.cadastroImobiliario.id.codigo = " + cadastroImobiliario.getId().getCodigo());
		sql.append(" and boletim.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id = "
				+ PATRIMONIO_PUBLICO_MODELO);
		sql.append(" and boletim.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = "
				+ PATRIMONIO_PUBLICO_MODELOGRUPO);
		sql.append(" and boletim.id.modeloResposta.id.modeloCampo.id.modeloCampo= " + PATRIMONIO_PUBLICO_MODELOCAMPO);
		sql.append(" and boletim.id.modeloResposta.id.modeloResposta = " + PATRIMONIO_PUBLICO_MODELORESPOSTA);
		// The row's content is not read. Only its presence matters, so the result is reduced to a
		// null check.
		BoletimImobiliarioTerrenoEntity boletim = findUniqueByHql(sql.toString(), null);
		return boletim != null;
	}

	/**
	 * Matches the same cadastro key fields as the other lookups, but takes them from a
	 * CadastroGeralAiseEntity. It restricts model, group and field, not the answer, so whichever
	 * answer was recorded under that field is the row returned.
	 */
	@Override
	public BoletimImobiliarioTerrenoEntity loadByCadastro(CadastroGeralAiseEntity cadastroGeral,
			ModeloIdentificacaoEntity modeloIdentificacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(BoletimImobiliarioTerrenoEntity.class);
		criteria.add(Restrictions.eq("id.cadastroImobiliario.id.codigo", cadastroGeral.getId().getCodigo()));
		criteria.add(Restrictions.eq("id.cadastroImobiliario.id.tipo", cadastroGeral.getId().getTipo()));
		// The model id is reached through five nested getters on modeloIdentificacao. A null
		// anywhere in that chain throws NullPointerException while the criteria is being built,
		// before any query runs.
		criteria.add(Restrictions.eq("id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id",
				modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId()
						.getModelo().getId()));
		criteria.add(Restrictions.eq("id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modeloGrupo",
				modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId()
						.getModeloGrupo()));
		criteria.add(Restrictions.eq("id.modeloResposta.id.modeloCampo.id.modeloCampo",
				modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloCampo()));
		return findByCriteriaUnique(criteria);
	}

	/**
	 * Same filter as the public-property check, minus the answer level, with model, group and
	 * field supplied by the caller. It returns the row for whatever answer is stored under that
	 * field. A null Long argument is appended to the text as the word null.
	 */
	@Override
	public BoletimImobiliarioTerrenoEntity loadByCadastroModeloGrupoCampo(CadastroImobiliarioEntity imobiliario,
			Long modelo, Long modeloGrupo, Long modeloCampo) {
		StringBuilder sql = new StringBuilder();
		sql.append("Select boletim  FROM BoletimImobiliarioTerreno boletim");
		sql.append(" WHERE boletim.id.cadastroImobiliario.id.tipo = " + imobiliario.getId().getTipo());
		sql.append(" and boletim.id.cadastroImobiliario.id.codigo = " + imobiliario.getId().getCodigo());
		sql.append(" and boletim.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + modelo);
		sql.append(" and boletim.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + modeloGrupo);
		sql.append(" and boletim.id.modeloResposta.id.modeloCampo.id.modeloCampo= " + modeloCampo);
		return findUniqueByHql(sql.toString(), null);
	}

}
