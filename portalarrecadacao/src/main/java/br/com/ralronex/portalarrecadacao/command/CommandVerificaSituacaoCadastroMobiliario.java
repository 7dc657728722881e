/*
 * Transactional command contract that takes a codigoCadastroGeral Long and returns a
 * MobiliarioSituacaoEntity, the type that CommandVerificaSituacaoMobiliarioValidaParaAlteracao
 * takes as input.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;

public interface CommandVerificaSituacaoCadastroMobiliario extends CommandTransactional {
	public MobiliarioSituacaoEntity getVerificaSituacaoCadastroMobiliario();
	public void setCodigoCadastroGeral(Long cadastroGeral);
}
