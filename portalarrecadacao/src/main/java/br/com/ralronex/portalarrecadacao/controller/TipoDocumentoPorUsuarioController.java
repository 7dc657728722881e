/*
 * Lets an operator choose a user who holds the document-validation role in the ALVARAONLINE module
 * and link document types to that user. On start it loads the matching users and every document
 * type. carregaTipoDocumentoUsuario loads one user by id and copies that user's linked types into
 * the working selection. salvar then rebuilds the user's link entities from that selection and
 * persists the user through FacadeUsuario. pesquisar narrows the user list by CPF and name, and
 * limpar clears both terms and reloads the full list. All state lives in the flow scope declared
 * on the class, so a user must be loaded before salvar runs.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.common.CommonController;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.facade.FacadeUsuario;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.filter.EloFilter;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.springframework.context.annotation.Scope;

@Scope("flow")
@EloController
public class TipoDocumentoPorUsuarioController extends CommonController {

	private static final long serialVersionUID = 26089764928776767L;
	/**
	 * Passed as the "seletor" filter so that only users holding this role are listed, both on
	 * start and in pesquisar.
	 */
	public static final String ROLE_VALIDACAODOCUMENTO = "ROLE_VALIDACAODOCUMENTO";

	/**
	 * User being edited. It stays null until carregaTipoDocumentoUsuario finds one, and salvar and
	 * contemTipoAdicionadoParaUsuario both read it.
	 */
	private UsuarioEntity usuarioSelecionado;
	private List<TipoDocumentoEntity> tiposDocumento = new ArrayList<>();
	/**
	 * Working selection for the edited user. It is refilled from the user's saved links and later
	 * turned into new link entities by salvar.
	 */
	private List<TipoDocumentoEntity> tiposDocumentoSelecionados = new ArrayList<>();
	/**
	 * Users offered for choice, replaced by the initial load, by pesquisar and by limpar.
	 */
	private List<UsuarioEntity> usuarios;
	private String nomeConsulta;
	private String cpfConsulta;

	public String getNomeConsulta() {
		return nomeConsulta;
	}

	public void setNomeConsulta(String nomeConsulta) {
		this.nomeConsulta = nomeConsulta;
	}

	public String getCpfConsulta() {
		return cpfConsulta;
	}

	public void setCpfConsulta(String cpfConsulta) {
		this.cpfConsulta = cpfConsulta;
	}

	public List<UsuarioEntity> getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(List<UsuarioEntity> usuarios) {
		this.usuarios = usuarios;
	}

	public List<TipoDocumentoEntity> getTiposDocumento() {
		return tiposDocumento;
	}

	public void setTiposDocumento(List<TipoDocumentoEntity> tiposDocumento) {
		this.tiposDocumento = tiposDocumento;
	}

	public List<TipoDocumentoEntity> getTiposDocumentoSelecionados() {
		return tiposDocumentoSelecionados;
	}

	public void setTiposDocumentoSelecionados(List<TipoDocumentoEntity> tiposDocumentoSelecionados) {
		this.tiposDocumentoSelecionados = tiposDocumentoSelecionados;
	}

	public UsuarioEntity getUsuarioSelecionado() {
		return usuarioSelecionado;
	}

	public void setUsuarioSelecionado(UsuarioEntity usuarioSelecionado) {
		this.usuarioSelecionado = usuarioSelecionado;
	}

	@Override
	public void iniciarComException() {
		// Users load first, so a failure there skips the document-type load. Any error is logged
		// and shown under "msg" instead of propagating, so the page still opens.
		try {

			carregarUsuariosAlvara();
			carregarTiposDocumento();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}

	private void carregarUsuariosAlvara() throws BaseException {
		List<EloFilter> filtros = new ArrayList<EloFilter>();
		// Restricts the lookup to the ALVARAONLINE module's code. pesquisar repeats these two
		// filters and adds cpf and nome.
		filtros.add(EloFilter.newFrom("modulo", Modulo.ALVARAONLINE.getCodigo()));
		filtros.add(EloFilter.newFrom("seletor", ROLE_VALIDACAODOCUMENTO));
		HashMapEloFilter filter = new HashMapEloFilter(filtros);
		this.usuarios = carregarUsuarios(filter);
	}

	private void carregarTiposDocumento() throws BaseException {
		this.tiposDocumento = SpringContext.getBean(FacadeDocumento.class).buscarTiposDocumento();
	}

	public void carregaTipoDocumentoUsuario(String idUsuario) {
		try {
			// If the facade returns null, adicionarTiposDocumentoJaVinculados shows an info
			// message and leaves the current selection as it is.
			this.usuarioSelecionado = SpringContext.getBean(FacadeUsuario.class).carregaUsuarioPorId(idUsuario);
			adicionarTiposDocumentoJaVinculados();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", String.format("Não foi possível carregar os documentos: %s", e.getMessage()));
		}
	}

	private void adicionarTiposDocumentoJaVinculados() {
		if (this.usuarioSelecionado == null) {
			ShowMessage.addInfoMessage("msg", "Nenhum usuário selecionado.");
			return;
		}
		// Clearing first keeps the previous user's types from carrying over. For example,
		// switching from a user linked to A and B to a user linked only to C leaves just C
		// selected.
		this.tiposDocumentoSelecionados.clear();
        // Each link entity contributes its TipoDocumentoEntity, so the selection holds plain
        // document types rather than links.
        this.usuarioSelecionado.getTiposDocumento().forEach((tipoDocumento) -> {
                this.tiposDocumentoSelecionados.add(tipoDocumento.getTipoDocumento());
        });
        
	}

	public void salvar() {
		try {
			// Clearing and refilling the same collection replaces the user's links with exactly
			// the current selection. An empty selection therefore saves the user with no links.
			usuarioSelecionado.getTiposDocumento().clear();
			usuarioSelecionado.getTiposDocumento().addAll(adicionarTiposDocumentoParaUsuario());
			SpringContext.getBean(FacadeUsuario.class).salvarTipoDocUsuarioAlvara(usuarioSelecionado);
			ShowMessage.addInfoMessage("msg", String.format("Tipos de Documento vinculados ao usuário %s com sucesso", usuarioSelecionado.getUsuario()));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}

	/**
	 * Creates one new link per selected type, each pointing at usuarioSelecionado. A null or empty
	 * selection yields an empty list.
	 */
	private Collection<? extends TipoDocumentoUsuarioAlvaraEntity> adicionarTiposDocumentoParaUsuario() {
		List<TipoDocumentoUsuarioAlvaraEntity> tiposSelecionados = new ArrayList<>();
		if (!EloListUtils.safeIsEmpty(tiposDocumentoSelecionados)) {
            tiposDocumentoSelecionados.forEach((tipoSelecionado) -> {
                TipoDocumentoUsuarioAlvaraEntity tipoDocumentoUsuario = new TipoDocumentoUsuarioAlvaraEntity();
                tipoDocumentoUsuario.setUsuario(usuarioSelecionado);
                tipoDocumentoUsuario.setTipoDocumento(tipoSelecionado);
                tiposSelecionados.add(tipoDocumentoUsuario);
            });
		}
		return tiposSelecionados;
	}

	/**
	 * Checks the user's saved links, not the working selection, comparing document types with
	 * Objects.equals. Returns false when no user is loaded or the user has no links.
	 */
	public boolean contemTipoAdicionadoParaUsuario(TipoDocumentoEntity tipoDocumento) {
		if (usuarioSelecionado == null || EloListUtils.safeIsEmpty(usuarioSelecionado.getTiposDocumento())) {
			return false;
		}
		return usuarioSelecionado.getTiposDocumento().stream()
				.anyMatch((vinculo) -> Objects.equals(vinculo.getTipoDocumento(), tipoDocumento));
	}

	public void pesquisar() {
		try {
			List<EloFilter> filtros = new ArrayList<EloFilter>();
			filtros.add(EloFilter.newFrom("modulo", Modulo.ALVARAONLINE.getCodigo()));
			// Strips dots and hyphens, so a formatted entry such as "123.456.789-00" is sent as
			// "12345678900".
			filtros.add(EloFilter.newFrom("cpf", cpfConsulta.replace(".", "").replace("-", "")));
			filtros.add(EloFilter.newFrom("nome", nomeConsulta));
			filtros.add(EloFilter.newFrom("seletor", ROLE_VALIDACAODOCUMENTO));
			HashMapEloFilter filter = new HashMapEloFilter(filtros);
			this.usuarios = carregarUsuarios(filter);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}

	/**
	 * Single lookup path shared by the initial load, pesquisar and limpar.
	 */
	private List<UsuarioEntity> carregarUsuarios(HashMapEloFilter filter) throws BaseException {
		return SpringContext.getBean(FacadeUsuario.class).carregarUsuarioPorSeletor(filter);
	}

	public void limpar() {
		try {
			// Both search terms are cleared before reloading, so the list returns to the same
			// module-and-role result shown on start.
			this.cpfConsulta = null;
			this.nomeConsulta = null;
			carregarUsuariosAlvara();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}
}
