/*
 * Holds one alvara request for a flow-scoped page and supplies the helpers its views call for
 * formatting and lookups. The constructor creates an empty request marked finalizado "N", which
 * setSolicitacaoAlvara can later replace. The responsible CMC, the observation message and the
 * responsible person are looked up through facades or UtilsController on each call. Only the
 * responsible person is cached, in responsavelSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ResponsavelSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloController("solicitacaoAlvaraController")
@Scope("flow")
public class SolicitacaoAlvaraController implements Serializable {
	private static final long serialVersionUID = 1L;
	private SolicitacaoAlvaraEntity solicitacaoAlvara ;
	/**
	 * Starts empty so the getter never returns null before a list is assigned.
	 */
	private List<SolicitacaoAlvaraNumConselhoEntity> listaSolAlvaraNumConselho = new ArrayList<SolicitacaoAlvaraNumConselhoEntity>();

	@Resource
	private EntidadeController entidadeController;
	private List<RespostaWSAtividade> listaConfiguracaoCnae;
	private CadastroMobiliarioEntity cadastroMobiliario;
	private String mensagemAlerta;
	private ResponsavelSolicitacaoVo responsavelSolicitacao;
	public  String getMensagemAlerta() {
		return mensagemAlerta;
	}

	public List<RespostaWSAtividade> getListaConfiguracaoCnae() {
		return listaConfiguracaoCnae;
	}

	public void setListaConfiguracaoCnae(List<RespostaWSAtividade> listaConfiguracaoCnae) {
		this.listaConfiguracaoCnae = listaConfiguracaoCnae;
	}
	
	
	public List<SolicitacaoAlvaraNumConselhoEntity> getListaSolAlvaraNumConselho() {
		return listaSolAlvaraNumConselho;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setListaSolAlvaraNumConselho(List<SolicitacaoAlvaraNumConselhoEntity> listaSolAlvaraNumConselho) {
		this.listaSolAlvaraNumConselho = listaSolAlvaraNumConselho;
	}

	public SolicitacaoAlvaraController() {
		solicitacaoAlvara = new SolicitacaoAlvaraEntity();
		solicitacaoAlvara.setFinalizado("N");
	}

	/**
	 * Stores the registration on the current request entity, not in the cadastroMobiliario field,
	 * and returns that entity instead of void.
	 */
	public SolicitacaoAlvaraEntity setCadastroMobiliario (CadastroMobiliarioEntity cadastroMobiliario) {
		solicitacaoAlvara.setCadastroMobiliario(cadastroMobiliario);
		return solicitacaoAlvara;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
	
	
	/**
	 * Values that are empty or shorter than 11 characters come back unchanged, for example "1234".
	 * Anything of 11 or more characters is handed to EloStringUtils.formatCpfCnpj, which may throw
	 * FormatError.
	 */
	public String formatCpfCnpj(String cpfCnpj) throws FormatError {
		if (cpfCnpj.equals("") || cpfCnpj.length() < 11) {
			return cpfCnpj;
		} else {
			return EloStringUtils.formatCpfCnpj(cpfCnpj);
		}
	}

	public String getDescricaoDataHoraAtual() {
		// Formats the current moment as day/month/year, a spaced hyphen, then hours on a 24-hour
		// clock and minutes.
		return EloDateUtils.toAnsiDateString(new Date(), "dd/MM/yyyy - HH:mm");
	}

	/**
	 * Returns an empty string when the id is null or the facade finds no mobiliario registration.
	 * Otherwise it returns the CPF or CNPJ of the person on that registration's cadastro geral.
	 * Each call queries the facade again.
	 */
	public String retornaCnpjCmcResponsavel(Long cadastroGeral) throws BaseException {
		if(cadastroGeral != null) {
			CadastroMobiliarioEntity cadastroMobiliario = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaCadastroMobiliarioByCadastroGeral(cadastroGeral);
			if(cadastroMobiliario != null)
				return cadastroMobiliario.getCadastroGeral().getPessoa().getCnpjCpf();
			return "";
		}
		return "";
	}

	/**
	 * Same lookup and empty-string cases as retornaCnpjCmcResponsavel, but returns the person's
	 * name; the registration is loaded again rather than shared between the two calls.
	 */
	public String retornaNomeCmcResponsavel(Long cadastroGeral) throws BaseException {
		if(cadastroGeral != null) {
			CadastroMobiliarioEntity cadastroMobiliario = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaCadastroMobiliarioByCadastroGeral(cadastroGeral);
			if(cadastroMobiliario != null)
				return cadastroMobiliario.getCadastroGeral().getPessoa().getNome();
			return "";
		}
		return "";
	}

	public String getMensagemObservacao() throws BaseException {
		return UtilsController.getMensagemObservacaoRecibos(ParametroAlvaraEnum.MENSAGEM_OBSERVACAO_SOLICITACAO);
	}

	public boolean temInformacaoAdicional() {
		// True when the request's getObservacaoDasAtividades(Boolean.FALSE) list has at least one
		// entry.
		return !solicitacaoAlvara.getObservacaoDasAtividades(Boolean.FALSE).isEmpty();
	}

	public ResponsavelSolicitacaoVo buscarResponsavelSolicitacaoAlvara() throws BaseException {
		// The first non-null result is kept for the life of the controller. A null result is
		// queried again on the next call, and replacing solicitacaoAlvara through its setter does
		// not clear the cached value.
		if (responsavelSolicitacao == null) {
			responsavelSolicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class).getResponsavelSolicitacaoAlvara(solicitacaoAlvara);
		}
		return responsavelSolicitacao;
	}
}
