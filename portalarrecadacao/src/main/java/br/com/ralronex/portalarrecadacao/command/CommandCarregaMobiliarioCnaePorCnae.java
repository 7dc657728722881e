package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;

/**
 * Unlike the other getters, the result getter here takes a cnae argument, which it does not use,
 * in addition to the cnae and cadastroGeral setters.
 */
public interface CommandCarregaMobiliarioCnaePorCnae extends CommandTransactional {

	public MobiliarioCnaeEntity getCarregaMobiliarioCnaePorCnae(String cnae);

	public void setCnae(String cnae);

	public void setCadastroGeral(Long cadastroGeral);

}
