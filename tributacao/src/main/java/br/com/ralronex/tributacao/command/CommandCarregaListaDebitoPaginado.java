/*
 * Command contract returning a Page of DebitoEntity rather than a List. Its inputs are two Date
 * pairs (dataInicial/dataFinal and their Vencimento counterparts), cnpjCpf and nome Strings, five
 * Long setters and two Integer paging setters.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.Date;

public interface CommandCarregaListaDebitoPaginado extends Command{

	void setDataInicial(Date dataInicial);

	void setDataFinal(Date dataFinal);

	void setDataInicialVencimento(Date dataInicialVencimento);

	void setDataFinalVencimento(Date dataFinalVencimento);
	
	void setCnpjCpf(String cnpjCpf);
	
	void setNome(String nome);

	void setTipoCadastro(Long tipoCadastro);
	
	void setCadastroGeral(Long cadastroGeral);

	void setExercicio(Long exercicio);
	
	void setDivida(Long divida);

	void setSubdivida(Long subdivida);
	
	void setPagina(Integer pagina);
	
	void setTamanhoPagina(Integer tamanhoPagina);

	Page<DebitoEntity> getListaDebito();

}
