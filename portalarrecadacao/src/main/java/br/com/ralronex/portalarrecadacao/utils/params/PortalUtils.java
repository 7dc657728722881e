package br.com.ralronex.portalarrecadacao.utils.params;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ConsultaPreviaRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.util.json.EloJsonUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe utilitária
 */
public class PortalUtils {

	private static final Logger logger = LoggerFactory.getLogger(PortalUtils.class);

	/**
	 * Fixed codes handed out by the getters below. The getters' Javadoc ties the restriction codes
	 * to PORCANAESTABELECIMENTO.
	 */
	private static final long ENTIDADE = 1;
	private static final String USUARIOALVARAONLINE = "ALVARAONLINE";

	private static final String MODULO_ALVARAONLINE     = "40";
	private static final String MODULO_CONFIGURACAO     =  "90";

	private static final Integer TIPO_OPERACAOLOG_INSERT  = new Integer(1);
	private static final Integer TIPO_OPERACAOLOG_EDIT    = new Integer(2);
	private static final Integer TIPO_OPERACAOLOG_DELETE  = new Integer(3);


	private static final Long COD_RESTRICAOACESSIBILIDADE = 1L;
	private static final Long COD_RESTRICAODEBITOMOBILIARIO = 2L;
	private static final Long COD_RESTRICAODEBITOIMOBILIARIO = 3L;
	private static final Long COD_RESTRICAODEBITOIMOB_SENDO_MOBIL_DONO = 4L;
	private static final Long COD_RESTRICAOHABITESE = 5L;
	private static final Long COD_RESTRICAOCAD_PESSOA_JA_EXISTENTE = 6L;

	private static final Long COD_RESTRICAORESPTEC_MEIOAMBIENTE = 7L;
	private static final Long COD_RESTRICAORESPTEC_VIGSANITARIA = 8L;
	private static final Long COD_RESTRICAORESPTEC_VIGAMBIENTAL = 9L;

	

	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição do Responsável Técnico
	 * referente ao Meio Ambiente
	 */
	public static Long getCodRestricaoresptecMeioambiente() {
		return COD_RESTRICAORESPTEC_MEIOAMBIENTE;
	}
	
	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição do Responsável Técnico
	 * referente à Vigilância Sanitária
	 */
	public static Long getCodRestricaoresptecVigsanitaria() {
		return COD_RESTRICAORESPTEC_VIGSANITARIA;
	}
	
	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição do Responsável Técnico
	 * referente à Vigilância Ambiental
	 */
	public static Long getCodRestricaoresptecVigambiental() {
		return COD_RESTRICAORESPTEC_VIGAMBIENTAL;
	}

	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição de Acessibilidade
	 */
	public static Long getCodRestricaoacessibilidade() {
		return COD_RESTRICAOACESSIBILIDADE;
	}

	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição de débito mobiliário
	 */
	public static Long getCodRestricaodebitomobiliario() {
		return COD_RESTRICAODEBITOMOBILIARIO;
	}

	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição de débito imobiliário
	 */
	public static Long getCodRestricaodebitoimobiliario() {
		return COD_RESTRICAODEBITOIMOBILIARIO;
	}

	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição de débito imobiliário
	 * sendo o dono do mobiliário
	 */
	public static Long getCodRestricaodebitoimobSendoMobilDono() {
		return COD_RESTRICAODEBITOIMOB_SENDO_MOBIL_DONO;
	}

	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição do Habite-se
	 */
	public static Long getCodRestricaohabitese() {
		return COD_RESTRICAOHABITESE;
	}

	/**
	 * Retorna o Código de Restrição vigente em PORCANAESTABELECIMENTO para o Código de Restrição de Cadastro de Pessoa já Cadastrada
	 */
	public static Long getCodRestricaocadPessoaJaExistente() {
		return COD_RESTRICAOCAD_PESSOA_JA_EXISTENTE;
	}

	/**
	 * Retorna o Código de Transição para Insert (Inclusão).
	 */
	public static Integer getTipoOperacaologInsert() {
		return TIPO_OPERACAOLOG_INSERT;
	}

	/**
	 * Retorna o Código de Transição para Edit (Alteração).
	 */
	public static Integer getTipoOperacaologEdit() {
		return TIPO_OPERACAOLOG_EDIT;
	}

	/**
	 * Retorna o Código de Transição para Delete (Exclusão).
	 */
	public static Integer getTipoOperacaologDelete() {
		return TIPO_OPERACAOLOG_DELETE;
	}

	/**
	 * Retorna o módulo de Configuração como parametro
	 */
	public static String getModuloConfiguracao() {
		return MODULO_CONFIGURACAO;
	}

	/**
	 * Retorna a entidade como parametro
	 *
	 */
	public static Long getEntidade() {
		return ENTIDADE;
	}

	/**
	 * Retorna o código do usuario padrao para o Alvara Online
	 */
	public static String getUsuarioalvaraonline() {
		return USUARIOALVARAONLINE;
	}

	/**
	 * Retorna o módulo do Alvara Online como parametro
	 */
	public static String getModuloAlvaraonline() {
		return MODULO_ALVARAONLINE;
	}

	/**
	 *
	 * @param certPath - Caminho do certificado
	 */
	public static String loadCertificate(String certPath) throws ConsultaPreviaRedeSimException {
		String certContent = null;
		// Reads with the platform default charset.
		try (FileInputStream fis = new FileInputStream(certPath);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br1 = new BufferedReader(isr)) {

			String s = null;

			StringBuilder sb = new StringBuilder();
			// readLine drops line terminators and each line gets '\n' back. CRLF input comes out
			// with LF only, and non-empty content always ends in '\n'.
			while ((s = br1.readLine()) != null) {
				sb.append(s);
				sb.append("\n");
			}
			certContent = sb.toString();

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Any failure, including a missing file, becomes ConsultaPreviaRedeSimException. The
			// original cause is only logged.
			throw new ConsultaPreviaRedeSimException("Falha ao carregar certificado da Rede Sim");
		}
		return certContent;
	}


	public static String md5(final String tag) {

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			// Hashes the UTF-8 bytes. The result is 32 lowercase hex characters. A null tag throws
			// NullPointerException.
			messageDigest.update(tag.getBytes(Charset.forName("UTF8")));
			final byte[] resultByte = messageDigest.digest();
			return new String(Hex.encodeHex(resultByte));
		} catch (final NoSuchAlgorithmException e) {
			logger.error(e.getMessage(), e);
		} 

		// Reached only when MD5 is unavailable.
		return null;
	}
	
	
	public static String getTipoPessoa(String cnpj_cpf){
		// Length alone decides: 11 characters gives "F", 14 gives "J", anything else gives null.
		// Expects digits only. Null input throws NullPointerException.
		switch (cnpj_cpf.length()){
		case 11:
			return "F";
		case 14:
			return "J";
		default:
			return null;
		}
	}
	
	public static String getDescricaoAtividadesMei(SolicitacaoAlvaraEntity solicitacao){
		StringBuilder sb = new StringBuilder();
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()){
			String descricao = atividade.getAtividadeMei().getCnae().getDescricao();
			// lastIndexOf searches all the text built so far. So a description that is a substring
			// of an earlier one is skipped too, not only exact duplicates. Example: "Comércio" is
			// skipped after "Comércio varejista".
			int idx = sb.lastIndexOf(descricao);
			if (idx < 0){
				sb.append(descricao).append("; ");
			}
		}
		
		// trim removes only the trailing space, so the last ';' stays. Example: A then B gives "A;
		// B;".
		return sb.toString().trim();
	}
	
	public static String getUrlApplicacao(){
		// Outside a JSF request (the scheduled jobs' mail; their thread may still see JSF's start-up FacesContext,
		// which has no request) the address is the alvará parameter URL_APLICACAO.
		if (FacesContext.getCurrentInstance() == null || FacesContext.getCurrentInstance().getExternalContext().getRequest() == null) {
			try {
				return UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.URL_APLICACAO);
			} catch (BaseException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();

		return request.getScheme() +"://" + request.getServerName() + ":" + request.getServerPort()
							+ request.getContextPath();
	}
		
	public static SolicitacaoAlvaraRedeSimDTO normalizeJson (String solicitacaoAlvaraRedeSimDTO) throws SolicitacaoAlvaraRedeSimException {
		JsonNode jsonNode = null;
		SolicitacaoAlvaraRedeSimDTO dadosSolicitacao = new SolicitacaoAlvaraRedeSimDTO();
		ObjectMapper objectMapper = new ObjectMapper();
		
		try {
			//Faz a leitura da Estrutura do objeto JSON
			jsonNode = objectMapper.readTree(solicitacaoAlvaraRedeSimDTO);			
			// Returns null only when readTree yields no node. Other failures throw.
			if (!Objects.nonNull(jsonNode)) {
				return null;
			}
			// A missing "controle" makes get return null. The resulting NullPointerException is
			// wrapped like any parse failure.
			dadosSolicitacao.setControle(EloJsonUtils.fromJson(jsonNode.get("controle").toString(), Controle.class));		
			// Receives the whole tree, not the "controle" node.
			DadosSolicitacao dados = DadosSolicitacao.of(jsonNode);
			dadosSolicitacao.setDados_solicitacao(dados);
			return dadosSolicitacao;			
		}
		catch (Exception e) {
			throw new SolicitacaoAlvaraRedeSimException("Ocorreu uma falha ao carregar os arquivos entidade registro", e);
		} 		
	}
	
}
