/*
 * Wraps a single debit generation call. The caller sets credentials, year, cadastro data,
 * document, guide, receita, amount, origin screen, note and due date through setters, calls
 * execute, then reads the GeraDebito result. Fields left unset are passed to the service as null.
 * An IOException from the service is logged and swallowed, so the result is not assigned and the
 * caller must check for null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGerarDebito;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebito;

import java.io.IOException;
import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGerarDebito")
@Scope("prototype")
public class CommandGerarDebitoImpl implements CommandGerarDebito {

	/**
	 * Static logger shared by every instance; it is used only for the IOException caught in
	 * execute.
	 */
	private static Logger logger = LoggerFactory.getLogger(CommandGerarDebitoImpl.class);

	private String usuario;
	private String senha;
	private Long exercicio;
	private Long tipoCadastro;
	private Long cadastroGeral;
	private String cnpjCpf;
	private Integer guiaRecolhimento;
	private String receita;
	private Double valorPrincipal;
	private String telaOrigem;
	private String observacao;
	private Date dataVencimento;

	/**
	 * Null until a call to execute succeeds; it stays null when the service throws IOException.
	 */
	private GeraDebito gerarDebito;

	@Resource
	private SrvDebitosPortal srvDebitoPortal;

	@Override
	public void execute() throws BaseException {
		try {
			// The sixth argument is always null because this command has no setter for it; the
			// other arguments are the setter values.
			gerarDebito = srvDebitoPortal.geraDebito(usuario, senha, exercicio, tipoCadastro, cadastroGeral, null, cnpjCpf, guiaRecolhimento, receita, valorPrincipal, telaOrigem, observacao, dataVencimento);
		} catch (IOException e) {
			// Only IOException is handled here; any other exception propagates to the caller.
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public GeraDebito getGerarDebito() {
		return gerarDebito;
	}

	@Override
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	@Override
	public void setSenha(String senha) {
		this.senha = senha;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	@Override
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	@Override
	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	@Override
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	@Override
	public void setGuiaRecolhimento(Integer guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	@Override
	public void setReceita(String receita) {
		this.receita = receita;
	}

	@Override
	public void setValorPrincipal(Double valorPrincipal) {
		this.valorPrincipal = valorPrincipal;
	}

	@Override
	public void setTelaOrigem(String telaOrigem) {
		this.telaOrigem = telaOrigem;
	}

	@Override
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Override
	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * Replaces the injected service; execute uses whichever instance was set last.
	 */
	@Override
	public void setSrvDebitoPortal(SrvDebitosPortal srvDebitoPortal) {
		this.srvDebitoPortal = srvDebitoPortal;
	}
	
}
