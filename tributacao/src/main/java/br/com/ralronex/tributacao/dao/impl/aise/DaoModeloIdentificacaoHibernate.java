/*
 * Spring repository that fetches model identification entries by their String primary key. Each
 * getter passes the value of one ModeloIdentificacaoEnum constant to the inherited load, so every
 * lookup targets one fixed row.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.enumerator.ModeloIdentificacaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;

import org.springframework.stereotype.Repository;

@Repository("repositoryModeloIdentificacao")
public class DaoModeloIdentificacaoHibernate extends DaoHibernate<ModeloIdentificacaoEntity, String> implements RepositoryModeloIdentificacao {

	private static final long serialVersionUID = 1L;

	public DaoModeloIdentificacaoHibernate() {
		super(ModeloIdentificacaoEntity.class);
	}

	@Override
	public ModeloIdentificacaoEntity getDataAtualizacao() {
		// The pattern repeats for every getter below. A new entry needs a new enum constant and a
		// getter that loads its value, and no query is written.
		return load(ModeloIdentificacaoEnum.DATA_ATUALIZACAO.getValor());
	}
	
	@Override
	public ModeloIdentificacaoEntity getDataAlvara() {
		return load(ModeloIdentificacaoEnum.DATA_ALVARA.getValor());
	}
	
	@Override
	public ModeloIdentificacaoEntity getNumeroSocios() {
		return load(ModeloIdentificacaoEnum.NUMERO_SOCIOS.getValor());
	}

	@Override
	public ModeloIdentificacaoEntity getTaxaLocalizacao() {
		return load(ModeloIdentificacaoEnum.TAXA_LOCALIZACAO.getValor());
	}

	@Override
	public ModeloIdentificacaoEntity getDataHabitese() {
		return load(ModeloIdentificacaoEnum.DATA_HABITESE.getValor());
	}

	@Override
	public ModeloIdentificacaoEntity getAtividadeEspecial() {
		return load(ModeloIdentificacaoEnum.ATIVIDADE_ESPECIAL.getValor());
	}

	@Override
	public ModeloIdentificacaoEntity getNumeroQuartosHotel() {
		return load(ModeloIdentificacaoEnum.NUM_QUARTOS_HOTEL.getValor());
	}

	@Override
	public ModeloIdentificacaoEntity getNumeroApartamentosHotel() {
		return load(ModeloIdentificacaoEnum.NUM_APART_HOTEL.getValor());
	}

	@Override
	public ModeloIdentificacaoEntity getNumeroSuitesHotel() {
		return load(ModeloIdentificacaoEnum.NUM_SUITE_HOTEL.getValor());
	}
}
