/*
 * Command contract taking tipoCadastro as a Long, nome and cnpjCpf as Strings, and pagina and
 * tamanhoPagina as Integers. It returns a Page of CadastroGeralAiseEntity rather than a List.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

public interface CommandCarregaListaCadastroGeralPorTipoCadastroCnpjCpfNomePaginado extends Command{

	Page<CadastroGeralAiseEntity> getListaCadastroGeralPorCnpjCpfNome();

	void setTipoCadastro(Long tipoCadastro);

	void setNome(String nome);

	void setCnpjCpf(String cnpj);

	void setPagina(Integer pagina);

	void setTamanhoPagina(Integer tamanhoPagina);

}
