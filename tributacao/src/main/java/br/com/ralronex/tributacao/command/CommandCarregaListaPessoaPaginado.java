/*
 * Contract for a CommandTransactional whose setters take a name, a cnpjCpf string, a page number
 * and a page size, and whose getter returns a Page of PessoaEntity rather than a plain list.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandCarregaListaPessoaPaginado extends CommandTransactional {
    Page<PessoaEntity> getListaPessoaPorCnpjCpfNome();

    void setNome(String nome);

    void setCnpjCpf(String cnpj);

    void setPagina(Integer pagina);

    void setTamanhoPagina(Integer tamanho);
}
