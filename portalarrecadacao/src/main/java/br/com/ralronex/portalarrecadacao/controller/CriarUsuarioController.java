/*
 * Backs a three-step sign-up wizard (personal data, address, confirmation) that builds one
 * AcessoWebEntity in flow scope and stores it. iniciar must run first, since it creates the entity
 * that the setters and validators read. onFlowProcess checks each forward step before letting the
 * wizard advance, and it loads the terms text on entering confirmation. salvar then requires the
 * terms to be accepted and the CPF to be unused. Depending on a module parameter, it saves the
 * user either inactive and awaiting review, or active with the module's permissions.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.RedeSimUFEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeEndereco;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.AtivoInativoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloHashUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.primefaces.event.FlowEvent;
import org.springframework.context.annotation.Scope;

@EloController("criarUsuarioController")
@Scope("flow")
public class CriarUsuarioController extends EloLogger implements Serializable {

	private static final long serialVersionUID = -5374045224755385867L;

	/**
	 * Holds the user being built; it is replaced by the instance that incluirUsuario returns once
	 * saving succeeds.
	 */
	private AcessoWebEntity usuario;
	
	/**
	 * Bound to the date input; its setter mirrors the value into usuario as an EloDate.
	 */
	private Date dataNascimento;

	private String termoDeAceite;

	/**
	 * Read once in iniciar; it decides both the active state set in salvar and the wording of the
	 * success message.
	 */
	private boolean prefeituraValidaUsuario;

	private boolean liEConcordo;

	private String mensagemUsuarioSalvo;

	/**
	 * Lets salvar tell whether setPermissoesUsuario succeeded, since that method reports failure
	 * only through this flag and a message.
	 */
	private boolean permissoesCarregadas;

	public CriarUsuarioController() {
		super();
	}

	public AcessoWebEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(AcessoWebEntity usuario) {
		this.usuario = usuario;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
		
		// This dereferences usuario, so iniciar must have run before the form binds this value; a
		// null date clears the entity's date too.
		usuario.setDataNascimento(dataNascimento != null ? EloDate.parseDate(dataNascimento) : null);
	}

	public String getTermoDeAceite() {
		return termoDeAceite;
	}

	public boolean isLiEConcordo() {
		return liEConcordo;
	}

	public void setLiEConcordo(boolean liEConcordo) {
		this.liEConcordo = liEConcordo;
	}

	public String getMensagemUsuarioSalvo() {
		return mensagemUsuarioSalvo;
	}

	public void iniciar() throws BaseException {
		this.usuario = new AcessoWebEntity();
		this.usuario.setAcessoWebEmpresas(new ArrayList<>());
		this.usuario.setAcessoWebTipoPermissao(new ArrayList<>());

		//A prefeitura ira validar o cadastro feito pelo usuario?
		String validaUsuario = UtilsController.getParametroGeralValor(Modulo.ALVARAONLINE, ParametroGeralEnum.VALIDACRIACAOUSUARIO);
		// Only a parameter equal to SIM's short text turns review on; any other value, including
		// null, leaves new users self-activated.
		this.prefeituraValidaUsuario = SimNaoEnum.SIM.getShortText().equals(validaUsuario);
	}

	private void montarTermoDeAceite() {
		try {
			ParametroAlvaraEntity termoParam = UtilsController.getParametroAlvara(ParametroAlvaraEnum.TERMO_DE_USO);
			// If the lookup throws, termoDeAceite keeps its previous value, which is null the
			// first time.
			this.termoDeAceite = termoParam.getValor();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}

	public RedeSimUFEnum[] getEstados() {
		return RedeSimUFEnum.values();
	}

	public List<CidadeEntity> completeCidade(String query) {
		List<CidadeEntity> cidades = null;
		try {
			FacadeEndereco fEndereco = SpringContext.getBean(FacadeEndereco.class);
			// Cities are filtered by the UF already stored on usuario, so the state must be chosen
			// before completion gives useful results; on a lookup error this returns null.
			cidades = fEndereco.getCidadesByUF(query, usuario.getUnidadeFederacao());
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return cidades;
	}

	public String onFlowProcess(FlowEvent event) {
		String newStep = event.getNewStep();
		String oldStep = event.getOldStep();
		String pessoal = "tabPessoal";
		String endereco = "tabEndereco";
		String confirmacao = "tabConfirmacao";

		// Only these two forward moves are validated; any other pair, such as going back from
		// tabConfirmacao to tabEndereco, is accepted as requested.
		if (oldStep.equals(pessoal) && newStep.equals(endereco)) {
			if (this.validarDadosPessoais()) {
				return newStep;
			} else {
				return oldStep;
			}
		} else if (oldStep.equals(endereco) && newStep.equals(confirmacao)) {
			if (this.validarDadosEndereco()) {
				// The terms are loaded only after the address passes, so they are in place when
				// the confirmation tab renders.
				this.montarTermoDeAceite();
				return newStep;
			} else {
				return oldStep;
			}
		}

		return newStep;
	}

	private boolean validarDadosPessoais() {
		// Every check runs even after one fails, so the user sees all errors of the step at once.
		boolean valido = true;

		if (EloStringUtils.isEmpty(usuario.getNome())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo Nome é obrigatório.");
		}

		if (usuario.getDataNascimento() == null) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo Data de Nascimento é obrigatório.");
		} else {
			// A date later than the current moment is rejected; today's date passes.
			if (usuario.getDataNascimento().toDate().compareTo(new Date()) > 0) {
				valido = false;
				ShowMessage.addErrorMessage("validacao", "A Data de Nascimento não pode ser uma data futura.");
			}
		}

		if (EloStringUtils.isEmpty(usuario.getEmail())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo E-mail é obrigatório.");
		} else if (!UtilsController.validaEmail(usuario.getEmail())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "Informe um e-mail válido.");
		}

		if (EloStringUtils.isEmpty(usuario.getCpf())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo CPF é obrigatório.");
		} else {
			// isUsuarioExistente adds its own error message, so none is added here.
			if (isUsuarioExistente(usuario.getCpf())) {
				valido = false;
			}
		}

		if (EloStringUtils.isEmpty(usuario.getSenha())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo Senha é obrigatório.");
		} else if (usuario.getSenha().length() < 6 || usuario.getSenha().length() > 15) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "A senha deve possuir de 6 a 15 caracteres.");
		} else if (EloStringUtils.isEmpty(usuario.getConfirmacaoSenha())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo Confirmar Senha é obrigatório.");
		} else if (!usuario.getSenha().equals(usuario.getConfirmacaoSenha())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "As senhas informadas não conferem.");
		}

		return valido;
	}

	private boolean isUsuarioExistente(String cpf) {
		AcessoWebEntity usuarioAcessoWeb = null;
		try {
			// A login found by the first lookup counts as existing. Only when that is null is the
			// web-access table checked, where an entity without an id also counts as absent.
			UsuarioEntity usuario = SpringContext.getBean(FacadeLoginAise.class).verificarLogin(cpf);
			if (usuario == null) {
				usuarioAcessoWeb = SpringContext.getBean(FacadeLoginAise.class).verificarLoginAcessoWeb(cpf);
				if (usuarioAcessoWeb == null || usuarioAcessoWeb.getId() == null) {
					return false;
				}
			}
			ShowMessage.addErrorMessage("validacao", "Já existe um usuário cadastrado com o CPF informado.");
			return true;
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", "Erro ao validar CPF existente");
		}
		// A lookup error is treated as an existing CPF, which blocks the step or the save.
		return true;
	}

	private boolean validarDadosEndereco() {
		boolean valido = true;

		// Only a minimum of 8 characters is enforced, with a distinct message for empty versus
		// short input.
		if (EloStringUtils.isEmpty(usuario.getCep()) || usuario.getCep().length() < 8) {
			valido = false;
			if(EloStringUtils.isEmpty(usuario.getCep())) {
				ShowMessage.addErrorMessage("validacao", "O campo CEP é obrigatório.");
			} else {
				ShowMessage.addErrorMessage("validacao", "O campo CEP deve conter 8 dígitos.");
			}
		}
		if (EloStringUtils.isEmpty(usuario.getEndereco())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo Endereço é obrigatório.");
		}
		if (EloStringUtils.isEmpty(usuario.getBairro())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo Bairro é obrigatório.");
		}
		if (EloStringUtils.isEmpty(usuario.getUnidadeFederacao())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo UF é obrigatório.");
		}
		if (usuario.getCidade() == null || usuario.getCidade().getId() == null) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo Cidade é obrigatório.");
		}

		return valido;
	}

	public void salvar() throws SolicitacaoAlvaraException {
		if(!aceitouTermos()) {
			return;
		}
		// The CPF is checked again because it may have been registered since the personal-data
		// step passed.
		if(isUsuarioExistente(usuario.getCpf())) {
			return;
		}

		//A prefeitura ira validar o cadastro do usuario?
		if(prefeituraValidaUsuario) {
			//Se for, o usuario fica inativo e sem permissoes ate a validacao do setor
			usuario.setAtivo(AtivoInativoEnum.INATIVO.getShortText());
			usuario.setNotificado(SimNaoEnum.NAO.getShortText());
		} else {
			//Se nao, o usuario recebe as permissoes do modulo e ja fica ativo
			setPermissoesUsuario();
			// If the permissions could not be loaded, the save stops; setPermissoesUsuario has
			// already shown the error.
			if (!permissoesCarregadas) {
				return;
			}
			usuario.setAtivo(AtivoInativoEnum.ATIVO.getShortText());
			usuario.setNotificado(SimNaoEnum.SIM.getShortText());
		}

		try {
			//gera o hash da senha
			usuario.setSenha(EloHashUtils.hashMD5(EloStringUtils.build(usuario.getCpf(), ":", usuario.getSenha())).toUpperCase());

			usuario = SpringContext.getBean(FacadeLoginAise.class).incluirUsuario(usuario);
			montarMensagemUsuarioSalvo();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			//Retorna a senha no usuario para manter values no input secret
			usuario.setSenha(usuario.getConfirmacaoSenha());
			ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao salvar o usuário. Por favor, entre em contato com a Prefeitura: " + UtilsController.getEmailSetorAlvara());
		}
	}

	private void setPermissoesUsuario() {
		// The flag is reset first so a success from an earlier call cannot hide a failure now.
		permissoesCarregadas = false;
		try {
			List<AcessoWebTipoPermissaoEntity> permissoes = SpringContext.getBean(FacadeLoginAise.class).carregaListaAcessoWebTipoPermissaoPorModulo(Modulo.ALVARAONLINE.toString());
			// Clearing before adding keeps a repeated save attempt from duplicating the permission
			// list.
			usuario.getAcessoWebTipoPermissao().clear();
			usuario.getAcessoWebTipoPermissao().addAll(permissoes);
			permissoesCarregadas = true;
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", "Erro ao inserir as permissões do usuário.");
		}
	}

	private void montarMensagemUsuarioSalvo() {
		StringBuilder sb = new StringBuilder();
		sb.append("<b>Usuário cadastrado com sucesso!</b>");

		if(prefeituraValidaUsuario) {
			sb.append("</br></br>");
			sb.append("Entre em contato com a Prefeitura para pedir a liberação do usuário.");
		}
		else {
			sb.append("</br></br>");
			sb.append("O usuário está liberado para uso do sistema");
		}

		// The text contains HTML tags, so the page must render it unescaped to show the
		// formatting.
		mensagemUsuarioSalvo = sb.toString();
	}

	public boolean aceitouTermos() {
		// Adds the error message as a side effect, so callers only need to return on false.
		if (!this.liEConcordo){
			ShowMessage.addErrorMessage("validacao", "Você deve ler e aceitar o termos para criação do usuário.");
			return false;
		}

		return true;
	}

}
