/*
 * Reads business bulletin rows by building HQL strings that filter on the cadastro geral key
 * (codigo, tipo) and optionally on deeper levels of the questionnaire path. The narrowest query
 * (one field) returns a single entity through findUniqueByHql. The broader ones (the whole
 * cadastro, or one group of one model) return lists through findAnyByHql. No parameters are bound;
 * every value is concatenated into the query text.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Repository for the business bulletin answers. Unlike the land bulletin, the cadastro is reached
 * through cadastroMobiliario.cadastroGeral.
 */
@Repository("repositoryBoletimMobiliario")
public class DaoBoletimMobiliarioHibernate extends DaoHibernate<BoletimMobiliarioEntity, BoletimMobiliarioPK>
		implements RepositoryBoletimMobiliario {

	private static final long serialVersionUID = 1L;

	public DaoBoletimMobiliarioHibernate() {
		super(BoletimMobiliarioEntity.class);
	}

	/**
	 * The field is identified by three numbers from the ModeloCampoEntity id: its own field
	 * number, its group number and its group's model id. The answer level is not filtered, so the
	 * row for any answer under that field is returned.
	 */
	@Override
	public BoletimMobiliarioEntity findByCadastroGeralAndModelCampo(CadastroGeralAiseEntity cadastroGeral,
			ModeloCampoEntity modeloCampo) {
		final StringBuilder hql = new StringBuilder();
		// Every fragment except the last ends in " and ". A new condition must go before the final
		// fragment, or the trailing " and " must be moved, for the HQL to stay well formed.
		hql.append("SELECt b ").append("FROM BoletimMobiliario b ").append("WHERE ")
				.append("	b.id.cadastroMobiliario.cadastroGeral.id.codigo = "
						+ cadastroGeral.getId().getCodigo() + " and ")
				.append("	b.id.cadastroMobiliario.cadastroGeral.id.tipo = " + cadastroGeral.getId().getTipo()
						+ " and ")
				.append("	b.id.modeloResposta.id.modeloCampo.id.modeloCampo = "
						+ modeloCampo.getId().getModeloCampo() + " and ")
				.append("	b.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = "
						+ modeloCampo.getId().getModeloGrupo().getId().getModeloGrupo() + " and ")
				.append("	b.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id = "
						+ modeloCampo.getId().getModeloGrupo().getId().getModelo().getId())
				;
		return findUniqueByHql(hql.toString(), null);
	}

	
	/**
	 * Returns every answer row of the cadastro across all models, groups and fields.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<BoletimMobiliarioEntity> findByCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		final StringBuilder hql = new StringBuilder();
		hql.append("SELECt b ").append("FROM BoletimMobiliario b ").append("WHERE ")
				.append("	b.id.cadastroMobiliario.cadastroGeral.id.codigo = "
						+ cadastroGeral.getId().getCodigo() + " and ")
				.append("	b.id.cadastroMobiliario.cadastroGeral.id.tipo = " + cadastroGeral.getId().getTipo());

		return findAnyByHql(hql.toString());
	}

	/**
	 * Narrows the cadastro's rows to one group of one model. For modelo 2 and grupo 3, the tail of
	 * the query reads "... modelo.id = 2 and ... modeloGrupo = 3".
	 */
	@Override
	public List<BoletimMobiliarioEntity> findByCadastroGeralEModeloGrupo(CadastroGeralAiseEntity cadastroGeral,
			Long modelo, Long grupo) {
		final StringBuilder hql = new StringBuilder();
		hql.append("SELECt b ").append("FROM BoletimMobiliario b ").append("WHERE ")
				.append("	b.id.cadastroMobiliario.cadastroGeral.id.codigo = "
						+ cadastroGeral.getId().getCodigo() + " and ")
				.append("	b.id.cadastroMobiliario.cadastroGeral.id.tipo = " + cadastroGeral.getId().getTipo()
						+ " and ")
				.append("	b.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id = " + modelo + " and ")
				.append("	b.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = " + grupo);

		return findAnyByHql(hql.toString());
	}
}
