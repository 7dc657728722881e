/*
 * Command contract with four filter setters: setTipoCadastro and setCadastroGeral take Long ids,
 * setNome and setCpfCnpj take strings; getListaCadastroGeral returns a list of
 * CadastroGeralAiseEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

import java.util.List;

public interface CommandCarregarListaCadastroGeralPorTipoCodigoNomeCpfCnpj extends Command {
    void setTipoCadastro(Long idTipoCadastro);
    void setCadastroGeral(Long idCadastroGeral);
    void setNome(String nome);
    void setCpfCnpj(String cpfCnpj);

    List<CadastroGeralAiseEntity> getListaCadastroGeral();

}
