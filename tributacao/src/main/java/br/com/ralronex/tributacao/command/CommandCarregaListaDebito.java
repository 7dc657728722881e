/*
 * Command contract taking receita and pago as Strings, a dataInicial/dataFinal Date pair, and
 * tipoCadastro and cadastroGeral as Longs. It returns a list of DebitoEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.Date;
import java.util.List;

public interface CommandCarregaListaDebito extends Command{

	void setReceita(String receita);

	void setPago(String pago);

	void setDataInicial(Date dataInicial);

	void setDataFinal(Date dataFinal);

	void setTipoCadastro(Long tipoCadastro);
	
	void setCadastroGeral(Long cadastroGeral);

	List<DebitoEntity> getListaDebito();

}
