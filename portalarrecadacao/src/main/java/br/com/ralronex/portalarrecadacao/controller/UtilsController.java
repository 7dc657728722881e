/*
 * Shared helpers for the licensing portal, held in a session-scoped Spring/JSF bean and mostly
 * exposed as static methods. Most helpers first resolve the current tax entity, then ask a facade
 * taken from SpringContext for an alvará parameter and compare its value with the SIM short text
 * of SimNaoEnum. Other helpers format dates and CPF/CNPJ, read XML files to find RedeSim
 * protocols, inspect Spring Integration message history, and write to the current JSF response.
 * The per-session state is small: the open accordion tab, the version text and a cached SimNaoEnum
 * array. The transaction helpers all work on the session from EloDaoSupport, and each transaction
 * they begin is handed to Spring through entregaTransacao.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.exception.common.ParametroException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.MotivoIndeferimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.ConsultaPreviaRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoConfiguradoException;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeParametro;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.enumerator.UsuarioMasterTecnicoEnum;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.Query;
import javax.sql.DataSource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.wicket.util.string.Strings;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.engine.SessionImplementor;
import org.primefaces.component.accordionpanel.AccordionPanel;
import org.primefaces.context.RequestContext;
import org.primefaces.event.TabChangeEvent;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;
import org.springframework.integration.history.MessageHistory;
import org.springframework.messaging.Message;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.support.ResourceHolderSupport;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

@EloController(value = "utilsController")
@Scope(value = "session")
public class UtilsController implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The TAG_ constants are XML element names that retrieveXmlTagValue looks up when a RedeSim
	 * protocol is read from a file.
	 */
	public static final String TAG_EVENTO_DEMP_MR_AS = "nu_seq_evento";
	/**
	 * The loaders for both consultations and SDCO requests read this element, and the loader's own
	 * lookup type decides what kind of record comes back.
	 */
	public static final String TAG_PROTOCOLO_SCPR0_SDCO = "co_protocolo";
	public static final String TAG_PROTOCOLO_DEMP = "co_protocolo_consulta_previa";
	public static final String BLOQUEIA_SOLICITACAO = "ATENÇÃO! - Com o advento da Lei nº 13.874/2019, denominada de Lei da Liberdade Econômica, as empresas com atividades somente com CNAE's elencados nas RESOLUÇÕES CGSIM NºS. 57 e 59/2020 estão dispensadas de Licença para Localização. Favor verificar se todos os CNAES inseridos na consulta prévia estão nas resoluções supracitadas. Caso sim, deverá fazer apenas a inscrição municipal via praça de atendimento. Caso não, solicitar alvará através do sistema antigo. Dúvidas: 5550-0100.";

	/**
	 * Kept as a String because AccordionPanel.getActiveIndex returns a String; this value opens
	 * the first tab.
	 */
	private static final String INITIAL_INDEX = "0";

	/**
	 * Filled by Spring from the "version" property when the bean is created.
	 */
	@Value("${version}")
	private String numeroVersao;

	/**
	 * Static, so it is not part of the session state that is serialized with the bean.
	 */
	private static Log logger = LogFactory.getLog("UtilsController");
	private String tituloMensagemIndisponivel = "Desculpe!";
	/**
	 * Static, so one value is shared by every session in the JVM. The instance getter reads it,
	 * and the static setter changes it for everyone.
	 */
	private static String mensagemServicoIndisponivel;
	/**
	 * Shown by separarNumeroExercicioSolicitacao when the text cannot be split into a number and a
	 * year.
	 */
	public final static String MENSAGEM_ERRO_NUMERO_SOLICITACAO = "Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015";

	/**
	 * Keys read from each Properties entry of a MessageHistory. lastChannel matches the "type" key
	 * against "channel", and hasChannel compares the "name" key.
	 */
	private static final String PROP_TYPE = "type";

	private static final String PROP_VALUE = "channel";

	private static final String PROP_NAME = "name";

	/**
	 * The accordion tab active in this session. onTabChange updates it and resetIndex restores the
	 * first tab.
	 */
	private String index = INITIAL_INDEX;

	private SimNaoEnum[] simNaoEnum;

	public String getTituloMensagemIndisponivel() {
		return tituloMensagemIndisponivel;
	}

	public void setTituloMensagemIndisponivel(String tituloMensagemIndisponivel) {
		this.tituloMensagemIndisponivel = tituloMensagemIndisponivel;
	}

	public String getMensagemServicoIndisponivel() {
		return mensagemServicoIndisponivel;
	}

	public static void setMensagemServicoIndisponivel(String mensagemServicoIndisponivel) {
		UtilsController.mensagemServicoIndisponivel = mensagemServicoIndisponivel;
	}

	public SimNaoEnum[] getSimNaoEnum() {
		// Filled lazily on first read, so a value set through the setter is kept and returned as
		// it is.
		if (simNaoEnum == null) {
			simNaoEnum = SimNaoEnum.values();
		}
		return simNaoEnum;
	}

	public void setSimNaoEnum(SimNaoEnum[] simNaoEnum) {
		this.simNaoEnum = simNaoEnum;
	}

	public String getNumeroVersao() {
		return numeroVersao;
	}

	public void setNumeroVersao(String numeroVersao) {
		this.numeroVersao = numeroVersao;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * Anything shorter than 11 characters, or null, gives "" without formatting. For example, a
	 * 10-digit string returns "" and an 11-digit one is passed to EloStringUtils.formatCpfCnpj.
	 */
	public String formatarCnpjCpf(String doc) throws FormatError {
		if (doc != null && doc.length() >= 11) {
			return EloStringUtils.formatCpfCnpj(doc);
		}
		return "";
	}

	/**
	 * Null or empty input counts as valid and returns true. "10/2015" passes. "10/2015/1" has
	 * three parts and "a/2015" fails Long.valueOf, so both add a warning to the "validacao"
	 * component and return false.
	 */
	public static Boolean isNumeroSolicitacaoValido(String numeroSolicitacao) {
		try {
			if (!EloStringUtils.isEmpty(numeroSolicitacao)) {
				String[] numerosSeparados = numeroSolicitacao.split("/");
				if (numerosSeparados.length != 2) {
					// Thrown only so that a wrong part count reaches the same catch, and the same
					// warning, as a non-numeric part.
					throw new Exception();
				}
				Long.valueOf(numerosSeparados[0]);
				Long.valueOf(numerosSeparados[1]);
			}
		} catch (Exception e) {
			ShowMessage.addWarnMessage("validacao",
					"Verifique o número da Solicitação. O número deve estar no formato 'número/ano'. Exemplo: 10/2015");
			return false;
		}
		return true;
	}

	/**
	 * When the facade throws BaseException, the error is logged and null is returned instead of
	 * being propagated.
	 */
	public static EntidadeTributacaoEntity getEntidadeTributacao() {
		try {
			return SpringContext.getBean(FacadeEntidade.class).getEntidade();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Returns the value of EMAILSETORCADASTROALVARA for the current entity. A facade failure is
	 * logged and rethrown as SolicitacaoAlvaraException with a generic message.
	 */
	public static String getEmailSetorAlvara() throws SolicitacaoAlvaraException {
		try {
			ParametroAlvaraEntity param = SpringContext.getBean(FacadeRestricaoCadastro.class)
					.getParametros(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.EMAILSETORCADASTROALVARA);
			// A missing parameter becomes an exception with its own message, so callers never
			// receive a null e-mail address.
			if (param == null) {
				throw new SolicitacaoAlvaraException(
						String.format("Parâmetro  %s não configurado.", ParametroAlvaraEnum.EMAILSETORCADASTROALVARA));
			}
			return param.getValor();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(
					String.format("Ocorreu um erro ao carregar o parâmetro %s.", ParametroAlvaraEnum.EMAILSETORCADASTROALVARA));
		}

	}

	public String parseDate(Date data) {
		if (data != null) {
			return EloDateUtils.toDateString(data);
		}
		return null;
	}

	/**
	 * Gives the same output as formataDataHora; both return null for a null date.
	 */
	public String parseDateTime(Date data) {
		if (data != null) {
			return EloDateUtils.toAnsiDateString(data, "dd/MM/yyyy HH:mm");
		}
		return null;
	}

	/**
	 * Returns true only when the parameter exists and its value equals the SIM short text exactly.
	 * A missing parameter gives false. A facade error adds an error message and also gives false.
	 */
	public static boolean desabilitaSolicitacaoAlvara() {
		try {
			ParametroAlvaraEntity parametro = SpringContext.getBean(FacadeRestricaoCadastro.class)
					.getParametros(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.DESABILITAR_SOLICITACAO);
			if (parametro != null && parametro.getValor().equals(SimNaoEnum.SIM.getShortText())) {
				return true;
			}
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Parâmetro DESABILITAR_SOLICITACAO não encontrado.");
			logger.error(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * The parameter is used only when it has an id, so an entity returned without one also falls
	 * through to "". Failures add an error message and return "".
	 */
	public static String recuperaParametroMensagemServicoIndisponivel() {
		try {
			ParametroAlvaraEntity parametro = SpringContext.getBean(FacadeRestricaoCadastro.class)
					.getParametros(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.MENSAGEM_SERVICO_INDISPONIVEL);
			if (parametro != null && parametro.getIdParametroAlvara() != null) {
				return parametro.getValor();
			}
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Parâmetro MENSAGEM_SERVICO_INDISPONIVEL não encontrado.");
			logger.error(e.getMessage(), e);
		}
		return "";
	}

	/**
	 * Follows the same rules as desabilitaSolicitacaoAlvara, but reads
	 * DESABILITAR_IMPRESSAO_TAXAS.
	 */
	public static boolean desabilitaImpressaoTaxasAlvara() {
		try {
			ParametroAlvaraEntity parametro = SpringContext.getBean(FacadeRestricaoCadastro.class)
					.getParametros(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.DESABILITAR_IMPRESSAO_TAXAS);
			if (parametro != null && parametro.getValor().equals(SimNaoEnum.SIM.getShortText())) {
				return true;
			}
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Parâmetro DESABILITAR_IMPRESSAO_TAXAS não encontrado.");
			logger.error(e.getMessage(), e);
		}
		return false;
	}

	public static boolean validaEmail(String email) {
		Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public String formataData(Date data) {
		if (data != null) {
			return EloDateUtils.toAnsiDateString(data, "dd/MM/yyyy");
		}
		return null;
	}

	public String formataDataHora(Date data) {
		if (data != null) {
			return EloDateUtils.toAnsiDateString(data, "dd/MM/yyyy HH:mm");
		}
		return null;
	}

	/**
	 * "10/2015" gives [10, 2015], and parts after the second are ignored, so "10/2015/7" gives the
	 * same result. Null input, a missing "/" or non-numeric parts land in the catch, which adds an
	 * info message and returns null.
	 */
	public static Long[] separarNumeroExercicioSolicitacao(String numeroExercicioSolicitacao) {
		try {
			String[] consulta = numeroExercicioSolicitacao.split("/");
			Long numero = Long.valueOf(consulta[0]);
			Long exercicio = Long.valueOf(consulta[1]);
			return new Long[] { numero, exercicio };
		} catch (Exception e) {
			ShowMessage.addInfoMessage("validacao", MENSAGEM_ERRO_NUMERO_SOLICITACAO);
			return null;
		}
	}

	/**
	 * Maps the inscription type's sigla to an activity code family: N or P gives CNAE, C gives
	 * CBO, M or MP gives MEI, and any other sigla gives "".
	 */
	public String recuperarTipoAtividade(TipoInscricaoAlvaraEntity tipoInscricao) {
		if (tipoInscricao.getSigla().equals("N") || tipoInscricao.getSigla().equals("P")) {
			return "CNAE";
		} else if (tipoInscricao.getSigla().equals("C")) {
			return "CBO";
		} else if (tipoInscricao.getSigla().equals("M") || tipoInscricao.getSigla().equals("MP")) {
			return "MEI";
		}
		return "";
	}

	/**
	 * Pretty-prints XML through dom4j. Null or empty input gives "". Any parse or write failure is
	 * rethrown unchecked, with the original XML in the message.
	 */
	public static String formatXml(String xml) {
		if (!EloStringUtils.isEmpty(xml)) {
			StringWriter sw;
			try {
				OutputFormat format = OutputFormat.createPrettyPrint();
				// leitor sem resolução de entidades externas
				SAXReader reader = new SAXReader();
				// The three features are set before read(), so they are in force while the
				// document is parsed.
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document document = reader.read(new StringReader(xml));
				sw = new StringWriter();
				XMLWriter writer = new XMLWriter(sw, format);
				writer.write(document);
			} catch (Exception e) {
				throw new RuntimeException("Error pretty printing xml:\n" + xml, e);
			}
			return sw.toString();
		}
		return "";
	}

	/**
	 * Parses the file with a DOM builder that does not expand entities or load external DTDs.
	 * Parser, SAX and I/O failures are logged and give null, the same result as an absent tag, so
	 * callers cannot tell the two apart.
	 */
	public static String retrieveXmlTagValue(File file, String tag) {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			org.w3c.dom.Document doc = dBuilder.parse(file);

			doc.getDocumentElement().normalize();

			NodeList nList = doc.getElementsByTagName(tag);

			// normalize() above merges adjacent text nodes, so the first child carries the whole
			// text. Only the first element with this tag is read. When the tag is absent or empty,
			// null is returned.
			org.w3c.dom.Node elemento = nList.item(0);
			if (elemento == null || elemento.getFirstChild() == null) {
				return null;
			}
			return elemento.getFirstChild().getNodeValue();

		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
		} catch (SAXException e) {
			logger.error(e.getMessage(), e);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Uses the same parser settings as retrieveXmlTagValue but lets every failure reach the caller
	 * and returns the whole document.
	 */
	public static org.w3c.dom.Document retrieveDocumentFromFile(File file) throws FactoryConfigurationError, ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

		return dBuilder.parse(file);
	}
	
	public static String getParametroGeralValor(Modulo modulo, ParametroGeralEnum parametroEnum) throws BaseException {
		// The module's toString() and the enum constant's name() are the keys passed to the
		// general-parameter lookup.
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).getParamentroGeral(modulo.toString(), parametroEnum.name());
	}

	/**
	 * Turns an absent parameter into ParametroNaoEncontradoException, so a value returned from
	 * here is never null.
	 */
	public static ParametroAlvaraEntity getParametroAlvara(ParametroAlvaraEnum parametroEnum) throws BaseException {
		ParametroAlvaraEntity parametroAlvara = getParametro(parametroEnum);
		if (parametroAlvara == null) {
			throw new ParametroNaoEncontradoException(String.format("O parâmetro %s não foi encontrado", parametroEnum.name()));
		}
		return parametroAlvara;
	}

	/**
	 * There are two separate failures. An absent parameter throws ParametroNaoEncontradoException
	 * from getParametroAlvara. A parameter that is present but has an empty value throws
	 * ParametroNaoConfiguradoException. possuiIntegracaoRedeSim handles these two cases
	 * differently.
	 */
	public static String getValorParametroAlvara(ParametroAlvaraEnum parametroEnum) throws BaseException {
		ParametroAlvaraEntity parametroAlvara = getParametroAlvara(parametroEnum);
		if (EloStringUtils.isEmpty(parametroAlvara.getValor())) {
			throw new ParametroNaoConfiguradoException("O parametro " + parametroAlvara.getParametro().name() + " não está configurado. ");
		}
		return parametroAlvara.getValor();
	}

	/**
	 * The base lookup for the other parameter helpers. It can return null, which the helpers built
	 * on it check or pass on.
	 */
	public static ParametroAlvaraEntity getParametro(ParametroAlvaraEnum parametroEnum) throws BaseException {
		EntidadeAiseEntity entidade = getEntidadeTributacao().getId().getEntidade();
		return SpringContext.getBean(FacadeRestricaoCadastro.class).getParametros(entidade, parametroEnum);
	}

	public static ParametroAlvaraNaturezaEntity getParametroAlvaraNatureza(NaturezaSolicitacaoAlvaraEntity natureza, ParametroAlvaraNaturezaEnum param,
			TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
		// The parameter is keyed by nature, parameter and inscription type. An absent one becomes
		// SolicitacaoAlvaraException.
		ParametroAlvaraNaturezaEntity parametroAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class).getParametroAlvaraNatureza(natureza, param,
				tipoInscricao);
		if (parametroAlvara == null) {
			throw new SolicitacaoAlvaraException(String.format("O parâmetro %s não foi encontrado", param.name()));
		}
		return parametroAlvara;
	}

	/**
	 * retorna o último canal por onde a mensagem passou.
	 *
	 * @param message
	 * @return
	 */
	public static String lastChannel(Message<?> message) {
		// Walks the whole history and keeps the last entry whose type is "channel". For example, a
		// history [channel a, handler h, channel b] gives "b". With no channel entry the result is
		// null.
		MessageHistory messageHistory = (MessageHistory) message.getHeaders().get(MessageHistory.HEADER_NAME);
		String lastChannel = null;
		Iterator<Properties> historyIterator = messageHistory.iterator();
		while (historyIterator.hasNext()) {
			Properties prop = historyIterator.next();
			if (prop.getProperty(PROP_TYPE).equals(PROP_VALUE)) {
				lastChannel = prop.getProperty(PROP_NAME);
			}
		}
		return lastChannel;
	}

	/**
	 * retorna V se a mensagem em questao passou pelo canal.
	 *
	 * @param message
	 * @param channel
	 * @return
	 */
	public static boolean hasChannel(Message<?> message, String channel) {
		// Compares only the "name" property, whatever the entry type, and returns true at the
		// first entry that matches.
		MessageHistory messageHistory = (MessageHistory) message.getHeaders().get(MessageHistory.HEADER_NAME);
		Iterator<Properties> historyIterator = messageHistory.iterator();
		while (historyIterator.hasNext()) {
			Properties prop = historyIterator.next();
			if (prop.getProperty(PROP_NAME).equals(channel)) {
				return true;
			}
		}
		return false;
	}

	public static String getMensagemObservacaoRecibos(ParametroAlvaraEnum parametro) throws BaseException {
		// getParametroAlvara throws when the parameter is absent. A parameter that is present but
		// empty gives "".
		ParametroAlvaraEntity parametroMensagemObservacao = getParametroAlvara(parametro);
		if (parametroMensagemObservacao != null && !EloStringUtils.isEmpty(parametroMensagemObservacao.getValor())) {
			return parametroMensagemObservacao.getValor();
		}
		return "";
	}

	/**
	 * Checks the natures in list order and returns true at the first one whose parameter is the
	 * SIM short text. With values [N, S] the result is true, and with [N, N] it is false. An empty
	 * value met before any SIM throws. An empty list gives false.
	 */
	public static boolean isValorSimParaAlgumaNaturezaDaSolicitacao(SolicitacaoAlvaraEntity solicitacao, ParametroAlvaraNaturezaEnum parametroEnum) throws BaseException {
		List<NaturezaSolicitacaoAlvaraEntity> naturezas = solicitacao.getNaturezas();
		for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			ParametroAlvaraNaturezaEntity parametroAlvaraNatureza = getParametroAlvaraNatureza(natureza, parametroEnum, solicitacao.getTipoDeInscricao());
			if (EloStringUtils.isEmpty(parametroAlvaraNatureza.getValor())) {
				throw new ParametroNaoEncontradoException("O parâmetro " + parametroEnum.name() + " não está configurado.");
			}
			if (parametroAlvaraNatureza.getValor().equals(SimNaoEnum.SIM.getShortText())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike getEntidadeTributacao, a facade failure here propagates to the caller instead of
	 * being logged as null.
	 */
	public static EntidadeAiseEntity getEntidade() throws BaseException {
		return SpringContext.getBean(FacadeEntidade.class).getEntidade().getId().getEntidade();
	}

	// ============================= INÍCIO CONSULTA RedeSim E Solicitação RedeSim ================================
	public static boolean isConsultaPrevia(SolicitacaoRedeSimEntity consultaRedeSim) {
		// The RedeSim record's tipo is compared with the short texts of TipoSolicitacaoAlvaraEnum,
		// not of TipoSolicitacaoRedeSimEnum.
		return consultaRedeSim.getTipo().equals(TipoSolicitacaoAlvaraEnum.CONSULTA.getShortText());
	}

	public static boolean isDadosEmpresaOrSolicitacao(SolicitacaoRedeSimEntity consultaRedeSim) {
		return consultaRedeSim.getTipo().equals(TipoSolicitacaoAlvaraEnum.DADOS_EMPRESA.getShortText())
				|| consultaRedeSim.getTipo().equals(TipoSolicitacaoAlvaraEnum.SOLICITACAO.getShortText());
	}

	/**
	 * Carrega a consulta prévia do SDCO ou SCPR0 from file
	 *
	 * @param file
	 * @return
	 */
	public static SolicitacaoRedeSimEntity carregaConsultaPreviaDoScprOuSdcoByFile(File file) {
		// The protocol read from co_protocolo is looked up as a CONSULTA. If the tag is absent,
		// null is passed on to the lookup.
		String protocolo = retrieveXmlTagValue(file, TAG_PROTOCOLO_SCPR0_SDCO);
		return carregaConsultaPreviaByProtocolo(protocolo);
	}

	/**
	 * Reads the same tag as the consultation loader above, but looks the protocol up as a
	 * SOLICITACAO. Lookup failures are logged and give null.
	 */
	public static SolicitacaoRedeSimEntity carregaConsultaRedeSimDoSDCOByFile(File file) {
		String protocolo = retrieveXmlTagValue(file, TAG_PROTOCOLO_SCPR0_SDCO);
		SolicitacaoRedeSimEntity crs = null;
		try {
			crs = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return crs;
	}

	/**
	 * Carrega a consulta prévia do DEMP from file
	 *
	 * @param file
	 * @return
	 */
	public static SolicitacaoRedeSimEntity carregaConsultaPreviaDoDempByFile(File file) {
		// DEMP files carry the protocol in co_protocolo_consulta_previa rather than co_protocolo.
		String protocolo = retrieveXmlTagValue(file, TAG_PROTOCOLO_DEMP);
		return carregaConsultaPreviaByProtocolo(protocolo);
	}

	/**
	 * Failures are logged and give null, so every file-based loader returns null both for a failed
	 * lookup and for a missing record.
	 */
	public static SolicitacaoRedeSimEntity carregaConsultaPreviaByProtocolo(String protocolo) {
		SolicitacaoRedeSimEntity crs = null;
		try {
			crs = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.CONSULTA);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return crs;
	}
	// -------------------------- FINAL CONSULTA RedeSim E Solicitação --------------------------------

	public static String getUrlServer() {
		ArrayList<String> endPoints = new ArrayList<String>();
		try {
			MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();

			Set<ObjectName> objs = mbs.queryNames(new ObjectName("*:type=Connector,*"), Query.match(Query.attr("protocol"), Query.value("HTTP/1.1")));

			// The local host name is resolved once, so every endpoint uses the same IP address and
			// differs only in scheme and port.
			String hostname = InetAddress.getLocalHost().getHostName();
			InetAddress addresses = InetAddress.getByName(hostname);
			for (Iterator<ObjectName> i = objs.iterator(); i.hasNext();) {
				ObjectName obj = i.next();
				String scheme = mbs.getAttribute(obj, "scheme").toString();
				String port = obj.getKeyProperty("port");
				String host = addresses.getHostAddress();
				String ep = scheme + "://" + host + ":" + port;
				endPoints.add(ep);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return endPoints.stream().findFirst().get();
	}

	public static File getFileDempByString(String arquivo) throws IOException, FileNotFoundException {
		// Writes the text to a new temporary file named DEMP…xml, using the platform default
		// charset for getBytes(). Nothing in this method deletes the file.
		File f = File.createTempFile("DEMP", ".xml");
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
		bos.write(arquivo.getBytes());
		bos.close();
		return f;
	}

	public static boolean possuiDebitosAPagar(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Counts open instalments for the current exercise, the request's collection guide and its
		// general register id. Any count above zero means there is debt.
		Long quantidadeParcelasEmAberto = SpringContext.getBean(FacadeSolicitacaoAlvara.class).verificaQtdeParcelasEmAberto(getExercicio(),
				getGuiaRecolhimento(solicitacao).getId().getGuiaRecolhimento(), solicitacao.getCadastroMobiliario().getCadastroGeral().getId());
		return quantidadeParcelasEmAberto > 0;
	}

	public static Boolean possuiDebitoExercicioAtual(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).verificarDebitoExercicioAtual(getGuiaRecolhimento(solicitacao),
				solicitacao.getCadastroMobiliario().getId(), getExercicio());
	}

	public static GuiaRecolhimentoEntity getGuiaRecolhimento(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaGuiaRecolhimentoPorSolicitacao(getExercicio(), solicitacao);
	}

	public static Long getExercicio() throws BaseException {
		return SpringContext.getBean(FacadeEntidade.class).getEntidade().getId().getExercicioTributacao().getExercicio();
	}

	/**
	 * MEI requests are always allowed. Other requests need three things: the annual validity
	 * parameter is set, there is a debit in the current exercise, and there are no open
	 * instalments. Because && short-circuits, the debt queries run only once annual validity is
	 * configured. BaseException is logged and rethrown as SolicitacaoAlvaraException.
	 */
	public static boolean permiteRenovacaoAnual(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		try {
			if (!solicitacao.isSolicitacaoMEI()) {
				boolean permite = isValidadeAlvaraAnual() && possuiDebitoExercicioAtual(solicitacao) && !possuiDebitosAPagar(solicitacao);
				return permite;
			}
			return Boolean.TRUE;
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

	public static boolean isValidadeAlvaraAnual() throws BaseException {
		// getParametroAlvara throws when the parameter is absent. Any non-empty value makes annual
		// validity count as on.
		ParametroAlvaraEntity parametro = getParametroAlvara(ParametroAlvaraEnum.VALIDADE_ALVARA_ANUAL);
		return !EloStringUtils.isEmpty(parametro.getValor());
	}

	public static boolean validarAreaUtilizadaCBO() throws BaseException {
		ParametroAlvaraEntity parametroAlvara = getParametroAlvara(ParametroAlvaraEnum.VALIDA_AREA_UTILIZADA_CBO);
		// These flag helpers ignore case when comparing with SIM. The ones going through
		// getValorParametroAlvara also throw when the value is empty.
		return SimNaoEnum.SIM.getShortText().equalsIgnoreCase(parametroAlvara.getValor());
	}

	public static boolean isTestadaGenerica() throws BaseException {
		return SimNaoEnum.SIM.getShortText().equalsIgnoreCase(getParametro(ParametroAlvaraEnum.USA_TESTADA_GENERICA).getValor());
	}

	public static boolean isUtilizaEnderecoCadastroGeral() throws BaseException {
		return SimNaoEnum.SIM.getShortText().equalsIgnoreCase(getValorParametroAlvara(ParametroAlvaraEnum.UTILIZA_ENDERECO_CADASTRO_GERAL));
	}

	public static boolean parametroCriaRegimeFiscalAtivo() throws BaseException {
		String parametroCriaRegimeFiscal = getValorParametroAlvara(ParametroAlvaraEnum.CRIA_REGIME_FISCAL);
		return SimNaoEnum.SIM.getShortText().equalsIgnoreCase(parametroCriaRegimeFiscal);
	}

	public static void abrirLinkNovaAba(String url) throws IOException {
		if (!EloStringUtils.isEmpty(url)) {
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
			ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
			externalContext.redirect(url);
		}
	}

	public static String getNomeSecretaria() {
		try {
			// Any lookup failure, whether the parameter is absent or empty, is logged and gives
			// "".
			return getValorParametroAlvara(ParametroAlvaraEnum.NOME_SECRETARIA);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			return "";
		}
	}

	/**
	 * The parameter value is joined with "/" and the current exercise, then parsed. With value V
	 * and exercise Y, "V/Y" is used if that date is strictly after now; otherwise "V/(Y+1)" is
	 * used. An empty or absent value gives null, and BaseException is rethrown with context.
	 */
	public static Date montarDataValidadeAlvaraAnual() throws BaseException {
		Date dataValidadeAnual = null;
		try {
			ParametroAlvaraEntity parametroValidadeAlvara = getParametroAlvara(ParametroAlvaraEnum.VALIDADE_ALVARA_ANUAL);
			if (parametroValidadeAlvara != null && !EloStringUtils.isEmpty(parametroValidadeAlvara.getValor())) {
				Long exercicioAtual = getExercicio();
				String dataValidade = null;
				dataValidade = parametroValidadeAlvara.getValor() + "/" + exercicioAtual;
				Date dataValidadeAnualVigente = EloDateUtils.fromDateString(dataValidade);
				if (dataValidadeAnualVigente.compareTo(new Date()) > 0) {
					dataValidadeAnual = dataValidadeAnualVigente;
				} else {
					dataValidade = parametroValidadeAlvara.getValor() + "/" + (exercicioAtual + 1l);
					dataValidadeAnual = EloDateUtils.fromDateString(dataValidade);
				}
			}
			return dataValidadeAnual;
		} catch (BaseException e) {
			throw new SolicitacaoAlvaraException("Não foi possível montar a data de validade anual do alvará. " + e.getMessage());
		}
	}

	public static IndeferimentoRedeSimEntity getIndeferimentoByCodigo(MotivoIndeferimentoRedeSimEnum indeferimento) throws BaseException {
		return SpringContext.getBean(FacadeRedeSim.class).getIndeferimentoByCodigo(indeferimento.getCodigo());
	}

	/**
	 * Streams the bytes as an inline PDF into the response of the current JSF request.
	 * responseComplete() then stops JSF from rendering a view over the same response. It needs a
	 * live FacesContext.
	 */
	public static void imprimirRelatorio(byte[] relatorio) throws IOException {
		ServletOutputStream outputStream = null;
		FacesContext facesContext = FacesContext.getCurrentInstance();
		HttpServletResponse response = (HttpServletResponse) facesContext.getExternalContext().getResponse();
		response.setContentType("application/pdf");
		response.setHeader("Content-disposition", "inline; filename=\"relatorio.pdf\"");
		response.setContentLength(relatorio.length);
		outputStream = response.getOutputStream();
		outputStream.write(relatorio, 0, relatorio.length);
		outputStream.flush();
		outputStream.close();
		facesContext.responseComplete();
	}

	/**
	 * A null request gives false. Otherwise the result is true only when the parameter equals SIM
	 * and the request already has an alvará number.
	 */
	public static boolean isBloqueiaTramiteDepoisAlvaraEmitido(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
		if (Objects.nonNull(solicitacao)) {
			try {
				String param = getParametro(ParametroAlvaraEnum.BLOQUEIA_TRAMITES_DEPOIS_DE_ALVARA_EMITIDO).getValor();

				return SimNaoEnum.equalSim(param) && Objects.nonNull(solicitacao.getNumeroAlvara());
			} catch (BaseException e) {
				throw new SolicitacaoAlvaraException("Falha ao verificar parâmetro BLOQUEIA_TRAMITES_DEPOIS_DE_ALVARA_EMITIDO");
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * Sends a script through PrimeFaces that opens a fixed help page in a new browser tab. Any
	 * failure is logged and rethrown as IOException.
	 */
	public void redirecionarParaNovidadesVersao() throws IOException, BaseException {
		try {
			StringBuilder url = new StringBuilder();
			url.append("window.open('");
			url.append("https://atendimento.example/hc/pt-br/sections/360004483033-ARW-Alvar%C3%A1-Online");
			url.append("', '_newtab')");
			RequestContext.getCurrentInstance().execute(url.toString());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new IOException("Ocorreu um erro ao tentar redirecionar para as novidades da versão");
		}
	}

	private String carregarParametroNovidadesDaVersao() throws Exception {
		ParametroGeralEntity parametroLinkNovidades = SpringContext.getBean(FacadeParametro.class).carregarParametroGeral("LINK_NOVIDADES_VERSAO",
				Modulo.CONFIGURACAO);
		if (parametroLinkNovidades != null && !EloStringUtils.isEmpty(parametroLinkNovidades.getValor())) {
			String valorParametro = parametroLinkNovidades.getValor();
			if (!valorParametro.startsWith("http")) {
				return "https://" + valorParametro;
			} else
				return valorParametro;
		}
		throw new ParametroException("Parâmetro com link das Novidades de Versão não configurado!");
	}

	public static Long getProtocoloInicialRedeSim() throws ConsultaPreviaRedeSimException {
		try {
			String parametro = getParametroAlvara(ParametroAlvaraEnum.PROTOCOLO_INICIAL_REDESIM).getValor();
			if (!EloStringUtils.isEmpty(parametro)) {
				// Removes every character that is not a digit or a dot before parsing. For
				// example, "PR-12345" becomes "12345". An empty parameter gives 0.
				parametro = parametro.replaceAll("[^\\d.]", "");
				return Long.parseLong(parametro);
			}
			return 0l;
		} catch (BaseException e) {
			throw new ConsultaPreviaRedeSimException(
					String.format("%s%s", "Ocorreu uma Falha ao validar o parâmetro ", ParametroAlvaraEnum.PROTOCOLO_INICIAL_REDESIM.name()));
		}
	}

	public void onTabChange(TabChangeEvent event) {
		// The event source must be an AccordionPanel, because the cast fails for any other
		// component.
		index = ((AccordionPanel) event.getSource()).getActiveIndex();
	}

	public void resetIndex() {
		index = INITIAL_INDEX;
	}

	/**
	 * Returns true only when INTEGRADO_REDESIM equals the SIM short text. An empty value shows an
	 * info message saying 'N' will be used. Any other BaseException, including a missing
	 * parameter, shows an error message. Every failure returns false.
	 */
	public static boolean possuiIntegracaoRedeSim() {
		try {
			String parametro = getValorParametroAlvara(ParametroAlvaraEnum.INTEGRADO_REDESIM);
			if (!SimNaoEnum.getSimShortText().equals(parametro)) {
				return false;
			}
		} catch (ParametroNaoConfiguradoException e) {
			ShowMessage.addInfoMessage("msgCentro", "Observação: " + e.getMessage() + " Será utilizado o valor 'N'");
			return false;
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgCentro", "Ocorreu um erro ao buscar o parâmetro INTEGRADO_REDESIM.");
			return false;
		}
		return true;
	}

	/**
	 * When the principal is not a UsuarioEntity, a new empty UsuarioEntity is returned, so callers
	 * get an object and never null.
	 */
	public static UsuarioEntity usuarioAutenticado() {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		if (auth.getPrincipal() instanceof UsuarioEntity) {
			return (UsuarioEntity) auth.getPrincipal();
		}
		return new UsuarioEntity();
	}

	public static boolean isUsuarioTecnicoOuMaster() {
		return UsuarioMasterTecnicoEnum.isUsuarioTecnicoOuMaster(usuarioAutenticado().getUsuario());
	}

	/**
	 * Filled only for normal legal-entity requests outside the economic-freedom risk grade; other
	 * requests get "". A description "X" and an observation "Y" give "X-Y". A null observation
	 * gives "X-". An empty description gives just the observation.
	 */
	public static String getRestricaoCadastro(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		StringBuilder obs = new StringBuilder();
		if (solicitacao.isSolicitacaoJuridicaNormal() && !solicitacao.isGrauRiscoLiberdadeEconomica()) {
			RestricaoAlvaraVo restricaoAlvaraVo = SpringContext.getBean(FacadeSolicitacaoAlvara.class).verificarRestricaoCadastroAlvara(solicitacao);
			if (!EloStringUtils.isEmpty(restricaoAlvaraVo.getDescricaoRestricao())) {
				obs.append(restricaoAlvaraVo.getDescricaoRestricao()).append("-");
			}
			obs.append(Objects.isNull(restricaoAlvaraVo.getObservacao()) ? "" : restricaoAlvaraVo.getObservacao());
		}
		return obs.toString();
	}

	public static String montarObservacaoGeral() throws SolicitacaoAlvaraException {
		try {
			// getParametro can return null, and this method does not check for it. An empty value
			// gives "".
			String valor = getParametro(ParametroAlvaraEnum.OBSERVACAO_GERAL_CONSULTA_PREVIA).getValor();
			return EloStringUtils.isEmpty(valor) ? "" : valor;

		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException("Ocorreu uma falha ao carregar o parâmetro OBSERVACAO_GERAL_CONSULTA_PREVIA");
		}
	}

	public static boolean jaFoiGeradoAlvaraProvisorio(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		return Objects.nonNull(solicitacaoRedeSim.getAlvaraEnviado())
				&& TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO.equals(solicitacaoRedeSim.getAlvaraEnviado());
	}

	/**
	 * Matches a history entry either by the provisional-alvará situation, or by the ALVARA_ENVIADO
	 * situation together with observations containing the search text. The observations are
	 * upper-cased before contains, so the text matches whatever its case.
	 */
	public static boolean existeHistoricoAlvaraProvisorioEnviado(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		final String textoDeProcura = "ALVARÁ PROVISÓRIO ENVIADO";
		return solicitacaoRedeSim.getHistoricosExigencias().stream().anyMatch(historico -> (SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO_ENVIADO.getSigla().equalsIgnoreCase(historico.getSituacao())
				|| (SituacaoConsultaPreviaRedeSimEnum.ALVARA_ENVIADO.getSigla().equalsIgnoreCase(historico.getSituacao())
						&& !EloStringUtils.isEmpty(historico.getObservacoes()) && historico.getObservacoes().toUpperCase().contains(textoDeProcura))));
	}

	public static boolean isImpressaoDispensaLicencaAmbientalConfigurada() throws BaseException {
		ParametroAlvaraEntity parametro = getParametro(ParametroAlvaraEnum.CODIGO_RELATORIO_DISPENSA_LICENCA_AMBIENTAL);
		// Returns true when the parameter exists and has any non-empty value.
		return parametro != null && !EloStringUtils.isEmpty(parametro.getValor());
	}

	public String formatCpfCnpjReport(String cpfCnpj) throws FormatError {
		return EloStringUtils.formatCpfCnpjReport(cpfCnpj);
	}

	public void copiarTextoParaClipboard(String text) {

		if (EloStringUtils.isEmpty(text))
			text = "Não foi possível copiar o texto.";

		// The text is copied by the user's browser through a script sent with the response.
		// Empty text is replaced by a notice.
		RequestContext.getCurrentInstance().execute("navigator.clipboard.writeText('" + escaparTextoJs(text) + "');");
	}

	/**
	 * Backslash is escaped first, so the backslashes added by later replacements are not doubled.
	 * Quotes, CR/LF and U+2028/U+2029 would otherwise end the single-quoted JS string. Writing <
	 * and > as \x3C and \x3E keeps "</script>" from closing a script block. For example, it's
	 * becomes it\'s.
	 */
	private static String escaparTextoJs(String texto) {
		return texto.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029").replace("<", "\\x3C").replace(">", "\\x3E");
	}

	public static boolean isIntegracaoSimplificadaRedeSim() throws BaseException {
		return SimNaoEnum.equalSim(getValorParametroAlvara(ParametroAlvaraEnum.INTEGRADO_REDESIM_SIMPLIFICADO));
	}

	public static boolean isBloqueiaSolicitacaoLiberdadeEconomicaSemIntegracao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		String bloqueia = getValorParametroAlvara(ParametroAlvaraEnum.BLOQUEIA_SOLICITACAO_LIBERDADE_SEM_INTEGRACAO);
		// The comparison with SIM is case-sensitive here, unlike the equalsIgnoreCase helpers
		// above.
		if (Objects.nonNull(bloqueia) && SimNaoEnum.SIM.getShortText().equals(bloqueia) && solicitacao.isGrauRiscoLiberdadeEconomica()) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	/**
	 * The general list is always read first, so it must exist even for MEI requests, which then
	 * use their own list. Events are turned into strings and must all appear in the comma list,
	 * and entries are not trimmed: "101,102" accepts event 102, while "101, 102" does not. An
	 * empty list value, or a request with no events, gives true.
	 */
	public static boolean areAllEventosAptos(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws BaseException {
		ParametroAlvaraEntity parametroEventosAptos = getParametroAlvara(ParametroAlvaraEnum.EVENTOS_REDE_SIM_APTOS_PROCESSO_AUTOMATICO);
		if (solicitacaoRedeSimEntity.isMei()) {
			parametroEventosAptos = getParametroAlvara(ParametroAlvaraEnum.EVENTOS_REDE_SIM_APTOS_PROCESSO_AUTOMATICO_MEI);
		}
		if (!Strings.isEmpty(parametroEventosAptos.getValor())) {
			List<String> eventosParametrizados = Arrays.asList(parametroEventosAptos.getValor().split(","));
			List<String> eventosSolicitacao = solicitacaoRedeSimEntity.getEventos().stream().map(EventoRedeSimEntity::getEvento).map(String::valueOf)
					.collect(Collectors.toList());
			return eventosParametrizados.containsAll(eventosSolicitacao);
		}

		return true;
	}

	public static boolean isAutenticacaoKeyCloak() throws BaseException {
		return SimNaoEnum.equalSim(getValorParametroAlvara(ParametroAlvaraEnum.UTILIZA_AUTENTICACAO_KEYCLOAK));
	}

	public static boolean isImovelRuralUsaCadastroImobiliario() throws BaseException {
		return SimNaoEnum.equalSim(getValorParametroAlvara(ParametroAlvaraEnum.IMOVEL_RURAL_USA_CADASTRO_IMOBILIARIO));
	}

	/**
	 * Função para confirmar as mudanças pendentes do banco de dados e retornar a {@link Session}, ou null caso não exista EloDaoSupport ou sessão.
	 *
	 * @return a {@link Session} utilizada, ou null.
	 */
	private static Session commitAndGetSession() {
		// Pending changes are flushed only if the session is open. The transaction is committed
		// only if it is active. A missing bean or session gives null.
		EloDaoSupport eloDaoSupport = SpringContext.getBean(EloDaoSupport.class);
		if (Objects.isNull(eloDaoSupport))
			return null;
		else {
			Session session = eloDaoSupport.getSession();
			if (Objects.isNull(session))
				return null;
			else {
				if (session.isOpen())
					session.flush();
				boolean txActive = session.getTransaction().isActive();
				if(txActive)
					eloDaoSupport.getSession().getTransaction().commit();
				return session;
			}
		}
	}

	/**
	 * Função que chama a {@link UtilsController#commitAndGetSession()}; caso ela retorne null, retorna false, caso contrário retorna true.
	 *
	 * @return true or false.
	 */
	public static boolean commitTransaction() {
		// The boolean reports only whether a session was reached; commitAndGetSession may still
		// have had nothing to commit.
		Session session = commitAndGetSession();
		if (Objects.isNull(session))
			return false;
		return true;
	}

	/**
	 * Função similar as anteriores, porém, aqui não existe retorno, a transação é efetuada e logo após, uma nova transação é aberta para ser utilizada em outras atividades.
	 */
	public static void commitAndRestartTransaction() {
		// The new transaction is begun on the same session that was just committed, and
		// entregaTransacao then registers it with Spring.
		Session session = commitAndGetSession();
		if (Objects.nonNull(session))
			entregaTransacao(session.beginTransaction());
	}

	/**
	 * The transaction begun here replaces, in the Spring transaction that holds the session (the facades'
	 * CommandContainer), the one committed or rolled back before, so that Spring ends the one now running. A command
	 * run without a Spring transaction ends none: there it is committed as the command completes (after the session's
	 * flush), unless the work in it failed, else closing the session would roll back what was saved since.
	 */
	private static void entregaTransacao(Transaction transacao) {
		// Looks up the SessionHolder Spring has bound for the SessionFactory in this thread. When
		// none is bound, this method does nothing.
		SessionHolder sessionHolder = (SessionHolder) TransactionSynchronizationManager.getResource(SpringContext.getBean(SessionFactory.class));
		if (Objects.nonNull(sessionHolder))
			sessionHolder.setTransaction(transacao);
		// The callback is registered only when a holder is bound but no actual Spring transaction
		// is running.
		if (Objects.nonNull(sessionHolder) && !TransactionSynchronizationManager.isActualTransactionActive())
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				@Override
				public void beforeCommit(boolean readOnly) {
					// The commit is skipped when the transaction has already ended or the holder
					// has been marked rollback-only.
					if (transacao.isActive() && !sessionHolder.isRollbackOnly())
						transacao.commit();
				}
			});
	}

	/**
	 * Função que verifica se já existe uma transação em execução, caso não exista nenhuma, ela abre uma nova transação.
	 */
	public static void startTransaction() {
		// When EloDaoSupport is absent, nothing happens. When a transaction is already active, it
		// is reused and no new one is begun.
		EloDaoSupport eloDaoSupport = SpringContext.getBean(EloDaoSupport.class);
		boolean txActive = Objects.nonNull(eloDaoSupport) && eloDaoSupport.getSession().getTransaction().isActive();
		if (!txActive && Objects.nonNull(eloDaoSupport))
			entregaTransacao(eloDaoSupport.getSession().beginTransaction());
	}

	/**
	 * Função responsável por efetuar um rollback na session e logo após iniciar uma nova transação.
	 */
	public static void rollBackAndRestartTransaction() {
		// The transaction is rolled back only if it is active. Clearing the session and resetting
		// the holders always happens, and so does beginning a fresh transaction.
		EloDaoSupport eloDaoSupport = SpringContext.getBean(EloDaoSupport.class);
		if (Objects.nonNull(eloDaoSupport)) {
			boolean txActive = eloDaoSupport.getSession().getTransaction().isActive();
			if (txActive)
				eloDaoSupport.getSession().getTransaction().rollback();
			// What the work rolled back left goes with it: the session's objects, the statements a failed flush left queued and
			// batched, and the mark for rollback a failed command set on the Spring transaction (on its session and its connection).
			eloDaoSupport.getSession().clear();
			((SessionImplementor) eloDaoSupport.getSession()).getBatcher().abortBatch(null);
			// ResourceHolderSupport.clear() resets the rollback-only mark, but also the
			// synchronized-with-transaction flag. The flag is saved first and restored afterwards
			// so Spring still treats the holder as bound to the current transaction.
			for (Object recurso : Arrays.asList(SpringContext.getBean(SessionFactory.class), SpringContext.getBean(DataSource.class))) {
				ResourceHolderSupport holder = (ResourceHolderSupport) TransactionSynchronizationManager.getResource(recurso);
				if (Objects.nonNull(holder)) {
					boolean sincronizado = holder.isSynchronizedWithTransaction();
					holder.clear();
					holder.setSynchronizedWithTransaction(sincronizado);
				}
			}
			// Begun only after the cleanup, so the new transaction starts on an empty session with
			// no rollback mark.
			entregaTransacao(eloDaoSupport.getSession().beginTransaction());
		}
	}

	/**
	 * Função que atualiza uma entidade através do EloDao.refresh
	 *
	 * @param <T>
	 *            Entidade
	 * @param entity
	 * @return {@link T}
	 */
	public static <T> T refreshEntity(T entity) {
		// Returns whatever EloDaoSupport.refresh returns, or the given entity unchanged when the
		// bean is absent.
		EloDaoSupport eloDaoSupport = SpringContext.getBean(EloDaoSupport.class);
		if (Objects.nonNull(eloDaoSupport))
			return eloDaoSupport.refresh(entity);
		return entity;
	}
}
