package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;

/**
 * Unlike the other getters, the result getter here takes an enderecoTestada argument in addition
 * to cnae and cadastroGeral.
 */
public interface CommandCarregaMobiliarioCnaePorCnae extends CommandTransactional {

	public MobiliarioCnaeEntity getCarregaMobiliarioCnaePorCnae(String enderecoTestada);

	public void setCnae(String cnae);

	public void setCadastroGeral(Long cadastroGeral);

}
