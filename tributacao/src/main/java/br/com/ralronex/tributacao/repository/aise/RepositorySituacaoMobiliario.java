package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;

import java.util.List;

public interface RepositorySituacaoMobiliario extends RepositoryDef {
	/**
	 * Retorna a situação "Normal"
	 * 
	 * @return
	 */
	SituacaoMobiliarioEntity getSituacaoMobiliarioNormal();

	/**
	 * Retorna a situação "Emite ISS, não emite taxas"
	 * 
	 * @return
	 */
	SituacaoMobiliarioEntity getSituacaoMobiliarioEmiteIssENaoEmiteTaxas();

	/**
	 * Retorna a situação "Baixado"
	 * 
	 * @return
	 */
	SituacaoMobiliarioEntity getSituacaoMobiliarioBaixado();

	/**
	 * Retorna a situação "Desatualizado"
	 * 
	 * @return
	 */
	SituacaoMobiliarioEntity getSituacaoMobiliarioDesatualizado();

	/**
	 * Retorna a situação pelo tipo "Normal"
	 * 
	 * @return
	 */
	SituacaoMobiliarioEntity getSituacaoMobiliarioByTipoNormal();

	/**
	 * Lookup keyed by the alvará situation enum, alongside the fixed getters above for single
	 * situations.
	 */
	SituacaoMobiliarioEntity getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum situacao);

	List<SituacaoMobiliarioEntity> findAllUnlimited();

	/**
	 * Takes the numeric code of a SituacaoMobiliarioAlvara, not of the situation itself.
	 */
	SituacaoMobiliarioEntity getSituacaoMobiliarioBySituacaoMobiliarioAlvara(Long codigo);
	
}
