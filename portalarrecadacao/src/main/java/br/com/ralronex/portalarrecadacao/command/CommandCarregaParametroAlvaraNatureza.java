/*
 * Declares a Command that takes a NaturezaSolicitacaoAlvaraEntity, a ParametroAlvaraNaturezaEnum
 * and a TipoInscricaoAlvaraEntity, and returns one ParametroAlvaraNaturezaEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

public interface CommandCarregaParametroAlvaraNatureza extends Command {

	public void setNatureza(NaturezaSolicitacaoAlvaraEntity natureza);

	public void setParametro(ParametroAlvaraNaturezaEnum parametro);

	public void setTipoInscricaoAlvaraEntity(TipoInscricaoAlvaraEntity tipoInscricaoAlvaraEntity);

	/**
	 * This getter shares its name with setParametro but not its type: the setter takes the enum,
	 * while this returns the entity, so the two do not form a bean property pair.
	 */
	public ParametroAlvaraNaturezaEntity getParametro();

}
