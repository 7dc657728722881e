/*
 * Declares a transactional command built from many separate setters: user and password, exercicio,
 * cadastro type and id, cpf or cnpj, guia, receita, principal amount, origin screen, note and due
 * date. The result is read back as a GeraDebito from the ws.oxm package.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebito;

import java.util.Date;

public interface CommandGerarDebito extends CommandTransactional {
	
	public GeraDebito getGerarDebito();

	public void setUsuario(String user);

	public void setSenha(String senha);

	public void setExercicio(Long exercicio);

	public void setTipoCadastro(Long idTipoCadastro);

	public void setCadastroGeral(Long cadGeral);

	public void setCnpjCpf(String cpf);

	public void setGuiaRecolhimento(Integer guiaRecolhimento);

	public void setReceita(String receita);

	/**
	 * Double is a binary floating-point type, so amounts such as 0.1 are not held exactly.
	 */
	public void setValorPrincipal(Double valorPrincipal);

	public void setTelaOrigem(String telaOrigem);

	public void setObservacao(String observacao);

	public void setDataVencimento(Date dataVencimento);
	
	/**
	 * The SrvDebitosPortal service is passed in through a setter like any other input.
	 */
	public void setSrvDebitoPortal(SrvDebitosPortal srvDebitoPortal);

}
