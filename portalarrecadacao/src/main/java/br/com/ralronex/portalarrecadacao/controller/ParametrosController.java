/*
 * Backs a tabbed maintenance screen for alvará, general, nature and e-mail parameters, each loaded
 * through FacadeParametro using the shared filtro. iniciar calls limpar, which resets filtro and
 * calls pesquisar, and then selects the first tab. pesquisar reloads three lists and derives
 * parametrosEmail as a subset of the general parameters. Each save method persists one row and
 * posts a message without reloading. enviarEmail sends a test message using the sender value found
 * in parametrosEmail and the typed address, so pesquisar must have run for it to find the sender.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeParametro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.primefaces.component.tabview.TabView;
import org.primefaces.event.TabChangeEvent;
import org.springframework.context.annotation.Scope;

@EloController("parametrosController")
@Scope("flow")
public class ParametrosController extends EloLogger implements Serializable {

	private static final long serialVersionUID = -1681928762466637725L;
	
	/**
	 * Names matched as substrings of a general parameter's name to place it in the e-mail list.
	 */
	private static final String[] FILTROPARAMETROSEMAIL = {
			ParametroGeralEnum.SMTP.name(),
			ParametroGeralEnum.REMETENTEEMAIL.name(),
			ParametroGeralEnum.REQUERAUTENTICACAO.name(),
		};

	private List<ParametroAlvaraEntity> parametrosAlvara;
	private List<ParametroGeralEntity> parametrosGeral;
	/**
	 * Starts empty so enviarEmail can stream it before any search; pesquisar leaves it unchanged
	 * when the general list comes back null.
	 */
	private List<ParametroGeralEntity> parametrosEmail = new ArrayList<>();
	private List<ParametroAlvaraNaturezaEntity> parametrosNatureza;
	/**
	 * One filter shared by all three loads; limpar replaces it with a new one.
	 */
	private FiltroParametro filtro;
	/**
	 * Destination address typed for the test e-mail.
	 */
	private String emailDestinatario;
	
	// código para manter o index da aba aberta
	private int indiceAbas;

	public List<ParametroAlvaraEntity> getParametrosAlvara() { return parametrosAlvara; }
	public void setParametrosAlvara(List<ParametroAlvaraEntity> parametrosAlvara) { this.parametrosAlvara = parametrosAlvara; }

	public List<ParametroGeralEntity> getParametrosGeral() { return parametrosGeral; }
	public void setParametrosGeral(List<ParametroGeralEntity> parametrosGeral) { this.parametrosGeral = parametrosGeral; }

	public List<ParametroAlvaraNaturezaEntity> getParametrosNatureza() { return parametrosNatureza; }
	public void setParametrosNatureza(List<ParametroAlvaraNaturezaEntity> parametrosNatureza) { this.parametrosNatureza = parametrosNatureza; }
	
	public List<ParametroGeralEntity> getParametrosEmail() { return parametrosEmail; }
	public void setParametrosEmail(List<ParametroGeralEntity> parametrosEmail) { this.parametrosEmail = parametrosEmail; }
	
	public FiltroParametro getFiltro() { return filtro; }
	public void setFiltro(FiltroParametro filtro) { this.filtro = filtro; }
	
	public int getIndiceAbas() { return indiceAbas; }
	public void setIndiceAbas(int indiceAbas) { this.indiceAbas = indiceAbas; }
	
	public String getEmailDestinatario() { return emailDestinatario; }
	public void setEmailDestinatario(String emailDestinatario) { this.emailDestinatario = emailDestinatario; }

	/**
	 * limpar runs first, so the lists are loaded before the tab index is reset to the first tab.
	 */
	public void iniciar() throws BaseException {
		limpar();
		this.indiceAbas = 0;
	}

	public void limpar() throws BaseException {
		this.filtro = new FiltroParametro();
		this.pesquisar();
	}

	public void pesquisar() throws BaseException {
		this.parametrosAlvara = carregarParametrosAlvara();
		this.parametrosGeral = carregarParametrosGeral();
		this.parametrosNatureza = carregarParametrosNatureza();
		// Matching uses contains, not equals, so any general parameter whose name includes SMTP,
		// REMETENTEEMAIL or REQUERAUTENTICACAO anywhere is listed; a null general list keeps the
		// previous e-mail list.
		if (Objects.nonNull(this.parametrosGeral)) this.parametrosEmail = 
				this.parametrosGeral.stream()
				.filter(p -> Arrays.asList(FILTROPARAMETROSEMAIL)
				.stream()
				.anyMatch(f -> p.getId().getParametro().contains(f)))
				.collect(Collectors.toList());
	}

	private List<ParametroAlvaraEntity> carregarParametrosAlvara() throws BaseException {
		return SpringContext.getBean(FacadeParametro.class).carregarParametrosAlvara(this.filtro);
	}

	private List<ParametroGeralEntity> carregarParametrosGeral() throws BaseException {
		return SpringContext.getBean(FacadeParametro.class).carregarParametrosGeral(this.filtro);
	}

	private List<ParametroAlvaraNaturezaEntity> carregarParametrosNatureza() throws BaseException {
		return SpringContext.getBean(FacadeParametro.class).carregarParametrosNatureza(this.filtro);
	}

	/**
	 * Facade exceptions propagate to the caller, and no list reload follows, so the table keeps
	 * showing the edited object.
	 */
	public void salvarParametroAlvara(ParametroAlvaraEntity parametro) throws BaseException {
		SpringContext.getBean(FacadeParametro.class).salvarParametroAlvara(parametro);
		ShowMessage.addInfoMessage("msg", "Parâmetro Alvará atualizado.");
	}

	public void salvarParametroGeral(ParametroGeralEntity parametro) throws BaseException {
		SpringContext.getBean(FacadeParametro.class).salvarParametroGeral(parametro);
		ShowMessage.addInfoMessage("msg", "Parâmetro Geral atualizado.");
	}
	
	/**
	 * Saved through the same facade method as general parameters; only the message differs, naming
	 * the parameter, for example "Parâmetro SMTP atualizado."
	 */
	public void salvarParametroEmail(ParametroGeralEntity parametro) throws BaseException {
		SpringContext.getBean(FacadeParametro.class).salvarParametroGeral(parametro);
		ShowMessage.addInfoMessage("msg", String.format("Parâmetro %s atualizado.",parametro.getId().getParametro()));
	}

	public void salvarParametroNatureza(ParametroAlvaraNaturezaEntity parametro) throws BaseException {
		SpringContext.getBean(FacadeParametro.class).salvarParametroNatureza(parametro);
		ShowMessage.addInfoMessage("msg", "Parâmetro Natureza atualizado.");
	}
	
	/**
	 * Stores the active tab's index so that a re-render reopens the same tab.
	 */
	public void trocarAba(TabChangeEvent event) {
		TabView tabView = (TabView) event.getComponent();
		setIndiceAbas(tabView.getActiveIndex());
	}
	
	public void enviarEmail() throws BaseException {
		try {
			// Here the name must equal REMETENTEEMAIL exactly, unlike the substring test in
			// pesquisar; the first match wins.
			Optional<ParametroGeralEntity> opParametroRemetenteEmail = this.parametrosEmail.stream()
					.filter(p -> ParametroGeralEnum.REMETENTEEMAIL.name().equals(p.getId().getParametro())).findFirst();
			if (opParametroRemetenteEmail.isPresent()) {
				ParametroGeralEntity parametroGeralEntity = opParametroRemetenteEmail.get();
				String remetente = parametroGeralEntity.getValor();
				// isNotEmpty rejects null and "", but a value of only spaces passes and is used as
				// the sender.
				if(StringUtils.isNotEmpty(remetente)){
					EmailVo emailVo = new EmailVo();
					emailVo.setRemetente(remetente);
					emailVo.setDestinatario(this.emailDestinatario);
					// Subject and body are fixed, because the message only tests the mail
					// settings.
					emailVo.setAssunto("TESTE");
					emailVo.setMensagem("TESTE");
					SpringContext.getBean(FacadeSolicitacaoAlvara.class).enviarEmail(emailVo);
					ShowMessage.addInfoMessage("msg", "Email enviado!");
				} else {
					ShowMessage.addWarnErrorMessage("msg", "Remetente Email não encontrado.");
				}
			} else {
				ShowMessage.addWarnErrorMessage("msg", "Parâmetro REMETENTEEMAIL não encontrado.");
			}
		} catch (Exception erro) {
			logger.error("Não foi possível enviar o email.", erro);
			ShowMessage.addErrorMessage("msg", "Não foi possível enviar o email.");
		}

	}
	
} // Classe
