/*
 * Flow-scoped controller that checks registration restrictions for the alvará solicitation held by
 * SolicitacaoAlvaraController, which it fetches from SpringContext on every access.
 * possuiRestricoes stores the facade's result object and its next-button flag for the page, and
 * voltar picks the back-navigation outcome from the solicitation's nature.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;

@EloController("restricaoCadastroController")
@Scope("flow")
public class RestricaoCadastroController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;

	private RestricaoAlvaraVo restricaoAlvaraVo;

	private Boolean renderBtAvancar;

	public RestricaoAlvaraVo getRestricaoAlvaraVo() {
		return restricaoAlvaraVo;
	}

	public void setRestricaoAlvaraVo(RestricaoAlvaraVo restricaoAlvaraVo) {
		this.restricaoAlvaraVo = restricaoAlvaraVo;
	}

	public Boolean getRenderBtAvancar() {
		return renderBtAvancar;
	}

	public void setRenderBtAvancar(Boolean renderBtAvancar) {
		this.renderBtAvancar = renderBtAvancar;
	}

	/**
	 * With no solicitation it returns true and leaves restricaoAlvaraVo and renderBtAvancar
	 * unchanged.
	 */
	public Boolean possuiRestricoes() throws BaseException {

		if (getSolicitacaoAlvara() != null) {
			restricaoAlvaraVo = SpringContext.getBean(FacadeSolicitacaoAlvara.class).verificarRestricaoCadastroAlvara(getSolicitacaoAlvara());
			renderBtAvancar = restricaoAlvaraVo.getRenderBtAvancar();
			return restricaoAlvaraVo.getPossuiRestricao();
		}

		return true;
	}

	/**
	 * Initial and address-change solicitations return to the cadastro imobiliário query; every
	 * other nature returns to the CPF/CNPJ query.
	 */
	public String voltar() {
		if ((getSolicitacaoAlvara().isNaturezaInicial() || getSolicitacaoAlvara().isNaturezaMudancaEndereco())) {
			return "toConsultaCadastroImobiliario";
		} else {
			return "toConsultaCpfCnpj";
		}

	}

	/**
	 * Not cached; each call reads the current solicitation from the other flow controller.
	 */
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return SpringContext.getBean(SolicitacaoAlvaraController.class).getSolicitacaoAlvara();
	}
}
