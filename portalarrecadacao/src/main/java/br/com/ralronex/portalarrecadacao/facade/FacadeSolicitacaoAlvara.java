/*
 * Exposes the solicitação de alvará commands as plain methods, so callers never build or run a
 * command themselves. Almost every method follows one pattern: take a command from an abstract
 * getter that a subclass implements, copy the arguments into its setters, run it through
 * getCommandContainer().executeCommand, then return one of its result properties. The class
 * declares no instance fields, so what one call leaves in a command reaches the next only if the
 * subclass hands out shared instances. Printing adds real logic: imprimiTaxaAlvaraCadastroMob
 * captures the cadastro mobiliário areas, runs alterarArea and then the print command through
 * executeCommandImprimirTaxas, and on failure writes the areas back and saves through
 * salvarCadastroMobiliario.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAdicionaRestricaoConsultaPrevia;
import br.com.ralronex.portalarrecadacao.command.CommandAlteraMobiliarioSituacaoParaNormal;
import br.com.ralronex.portalarrecadacao.command.CommandAlteraSituacaoCadastroParaDesatualizado;
import br.com.ralronex.portalarrecadacao.command.CommandAtualizaSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaCodAutenticidadeAlvaraLocalizacao;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaConsultaPreviaPorCpfCnpjExercicioNumSolic;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaNaturezaPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaSolicitacaoPorCpfCnpj;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaSolicitacoesAlvaraPorProtocoloRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandCadastroMobiliarioByCadastroGeral;
import br.com.ralronex.portalarrecadacao.command.CommandCadastroMobiliarioIsento;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCodigoServico;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCodigoTaxaLocalizacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDadosCadastroNaSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDocumentoTipoAlvaraLocalizacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDocumentosEnviadosSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDocumentosSefaz;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaGuiaRecolhimentoPorSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaLaudosAGerarPrestadorServico;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaParticipantesContratoSocial;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaSolicitacaoAlvaraPaginado;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTiposDeLaudoDaAtividadeMei;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaMenusTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaNaturezaInicial;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaNaturezasSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaSolicitacoesParaValidar;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaVencimentoSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarAtividadesMobNaSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicio;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarHistoricoRenovacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarSolicitacaoPorId;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarSolicitacoesParaGerarProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTodasNaturezasSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarValidadeAnual;
import br.com.ralronex.portalarrecadacao.command.CommandCloneSolicitacaoAlvaraNaRenovacao;
import br.com.ralronex.portalarrecadacao.command.CommandConcluirSolicitacaoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTaxaMobiliaria;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaViabilidadeRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandDocumentoResponsavelSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarEmail;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarEmailDebitosSocios;
import br.com.ralronex.portalarrecadacao.command.CommandExecuteAlteracaoArea;
import br.com.ralronex.portalarrecadacao.command.CommandExigeDocumentoNaImpressao;
import br.com.ralronex.portalarrecadacao.command.CommandGeraCodigoAutenticidade;
import br.com.ralronex.portalarrecadacao.command.CommandGeraSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandGetCodTaxaLocalizacaoWS;
import br.com.ralronex.portalarrecadacao.command.CommandGetConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetQtdeParcEmAberto;
import br.com.ralronex.portalarrecadacao.command.CommandGetTableParametroGeral;
import br.com.ralronex.portalarrecadacao.command.CommandHibernateInitializeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandImprimiAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandImprimiTaxasAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandImprimirLicencaSanitaria;
import br.com.ralronex.portalarrecadacao.command.CommandImprimirTaxas;
import br.com.ralronex.portalarrecadacao.command.CommandIniciaConsultaPrevia;
import br.com.ralronex.portalarrecadacao.command.CommandMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandMontarDataValidadeAlvaraAnual;
import br.com.ralronex.portalarrecadacao.command.CommandProcessarFilaEnvioEmailSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaValidadeAtualPorSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaValorLicencaSanitaria;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaValorTaxaMobiliaria;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaValorTaxaMobiliariaISSQN;
import br.com.ralronex.portalarrecadacao.command.CommandSalvaSolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarBoletimMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarCadastroGeral;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarDocumentoImpresso;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarEnderecoPessoa;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarHistoricoRenovacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarMobiliarioServico;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarNumerosConselho;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoAlteracao;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoDispensaLicencaAmbiental;
import br.com.ralronex.portalarrecadacao.command.CommandSaveSolicitacaoRenovacao;
import br.com.ralronex.portalarrecadacao.command.CommandValidaAlteracaoGeraLaudoPrestadorServico;
import br.com.ralronex.portalarrecadacao.command.CommandValidaGeraLaudoPrestadorServico;
import br.com.ralronex.portalarrecadacao.command.CommandValidaImpressaoTaxas;
import br.com.ralronex.portalarrecadacao.command.CommandValidaSegmentoImobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCadastrosDuplSolAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaDebitoExercicioAtual;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaExisteAlvaraPorEndereco;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaRestricaoCadastroAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaSeExisteParcelaPaga;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoAlvaraDataModel;
import br.com.ralronex.portalarrecadacao.domain.HistoricoRenovacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ResponsavelSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.filter.FiltroHistoricoRenovacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Mensagem;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraDTO;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.tributacao.command.CommandSalvarCadastroMobiliario;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoImpressoEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoTipoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ServicoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.messaging.Message;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Expõe os commands da solicitação de alvará no formato de métodos.
 **/

public abstract class FacadeSolicitacaoAlvara extends Facade{

	private static final long serialVersionUID = 1L;

	/**
	 * Each getter supplies the command that one public method below fills, executes through the
	 * command container and then reads. Inputs are always set before executeCommand and results
	 * are read after it. The implementing class decides whether a call returns a new instance or a
	 * shared one, so a command may still hold values from an earlier call.
	 */
	protected abstract CommandCarregaNaturezasSolicitacao getCommandCarregaNaturezasSolicitacao();	
	/**
	 * This getter returns the alteração command, and both overloads of
	 * salvarSolicitacaoAlvaraAlteracao take it. salvarSolicitacaoAlvara uses the getter on the
	 * next line instead.
	 */
	protected abstract CommandSalvarSolicitacaoAlteracao  getCommandSalvarSolicitacao();
	/**
	 * Backs only salvarSolicitacaoAlvara, which sets nothing but the entity, so no laudos flag is
	 * involved on that path.
	 */
	protected abstract CommandSalvarSolicitacaoAlvara getCommandSalvarSolicitacaoAlvara();
	protected abstract CommandSalvarNumerosConselho getCommandSalvarNumerosConselho();
	protected abstract CommandVerificaExisteAlvaraPorEndereco getCommandVerificaExisteAlvaraPorEndereco();
	protected abstract CommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic getCommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic();
	protected abstract CommandBuscaSolicitacoesAlvaraPorProtocoloRedeSim getCommandBuscaSolicitacoesAlvaraPorProtocoloRedeSim();
	protected abstract CommandCarregaNaturezaInicial getCommandCarregaNaturezaInicial();
	protected abstract CommandBuscaSolicitacaoPorCpfCnpj getCommandBuscaSolicitacaoPorCpfCnpj();
	protected abstract CommandCarregaDocumentosEnviadosSolicitacao getCommandCarregaDocumentosEnviadosSolicitacao();
	protected abstract CommandCarregaSolicitacoesParaValidar getCommandCarregaSolicitacoesParaValidar();
	protected abstract CommandSalvarBoletimMobiliario getCommandSalvarBoletimMobiliario();
	protected abstract CommandSalvarMobiliarioServico getCommandSalvarMobiliarioServico();
	protected abstract CommandCarregaCodigoTaxaLocalizacao getCommandCarregaCodigoTaxaLocalizacao();
	protected abstract CommandCarregaCodigoServico getCommandCarregaCodigoServico();
	protected abstract CommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao getCommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao();
	protected abstract CommandSalvarCadastroGeral getCommandSalvarCadastroGeral();	
	protected abstract CommandGeraCodigoAutenticidade getCommandGeraCodigoAutenticidade();
	/**
	 * Two getters return the same command type. This one serves gravarDocumentoAlvara and
	 * getCommandSalvarDocumentoAlvaraLoc serves salvarDocumentoTipoAlvaraLocalizacao, so an
	 * implementation may give each its own instance.
	 */
	protected abstract  CommandSalvarDocumentoAlvara getCommandSalvaDocumentoAlvara();
	protected abstract CommandVerificaExigenciaCnae getCommandVerificaExigenciaCnae();
	protected abstract CommandCarregaDocumentoTipoAlvaraLocalizacao getCommandCarregaDocumentoTipoAlvaraLocalizacao();
	/**
	 * Read by salvarDocumentoTipoAlvaraLocalizacao, which, unlike gravarDocumentoAlvara, reads
	 * getDocumentoAiseEntity back after execution.
	 */
	protected abstract CommandSalvarDocumentoAlvara getCommandSalvarDocumentoAlvaraLoc();
	protected abstract CommandSalvarDocumentoImpresso getCommandSalvarDocumentoImpresso();
	protected abstract CommandBuscaCodAutenticidadeAlvaraLocalizacao getCommandBuscaCodAutenticidadeAlvaraLocalizacao();
	protected abstract CommandAtualizaSolicitacaoAlvara getCommandAtualizaSolicitacaoAlvara();
	protected abstract CommandHibernateInitializeSolicitacaoAlvara getCommandHibernateInitializeSolicitacaoAlvara();
	protected abstract CommandImprimirTaxas getCommandImprimirTaxas();
	protected abstract CommandRetornaValorTaxaMobiliaria getCommandRetornaValorTaxaMobiliaria();
	protected abstract CommandRetornaValorLicencaSanitaria getCommandRetornaValorLicencaSanitaria();
	protected abstract CommandMontaObsAlvara getCommandMontaObsAlvara();
	protected abstract CommandCadastroMobiliarioByCadastroGeral getCommandCadastroMobiliarioByCadastroGeral();
	protected abstract CommandSalvaSolicitacaoAlvaraValidade getCommandSalvaSolicitacaoAlvaraValidade();
	protected abstract CommandSaveSolicitacaoRenovacao getCommandSaveSolicitacaoRenovacao();
	protected abstract CommandVerificaDebitoExercicioAtual getCommandVerificaDebitoExercicioAtual();
	protected abstract CommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicio getCommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicio();
	protected abstract CommandAlteraMobiliarioSituacaoParaNormal getCommandAlteraMobiliarioSituacaoParaNormal();
	protected abstract CommandSalvarHistoricoRenovacaoAlvara getCommandSalvarHistoricoRenovacaoAlvara();
	protected abstract CommandCarregarHistoricoRenovacaoAlvara getCommandCarregarHistoricoRenovacaoAlvara();
	protected abstract CommandCarregaVencimentoSolicitacaoAlvara getCommandCarregaVencimentoSolicitacaoAlvara();
	protected abstract CommandRetornaValidadeAtualPorSolicitacao getCommandRetornaValidadeAtualPorSolicitacao();
	protected abstract CommandConsultaViabilidadeRedeSim getCommandConsultaViabilidadeRedeSim();
	protected abstract CommandBuscaConsultaPreviaPorCpfCnpjExercicioNumSolic getCommandBuscaConsultaPreviaPorCpfExercNumSolic();
	protected abstract CommandCarregaGuiaRecolhimentoPorSolicitacao getCommandCarregaGuiaRecolhimentoPorSolicitacao();
	protected abstract CommandVerificaSeExisteParcelaPaga getCommandVerificaSeExisteParcelaPaga();
	protected abstract CommandGetQtdeParcEmAberto getCommandGetQtdeParcEmAberto();
	protected abstract CommandGetTableParametroGeral getCommandGetTableParamentroGeral();
	protected abstract CommandVerificaRestricaoCadastroAlvara getCommandVerificaRestricaoCadastroAlvara();
	/**
	 * Shared by salvarSolicitacaoInicial and salvarConsultaPrevia. Only the first sets
	 * geraRestricaoCadastroExistente, so with one shared instance a consulta prévia runs with the
	 * flag left by the last salvarSolicitacaoInicial call.
	 */
	protected abstract CommandGeraSolicitacaoAlvara getCommandGeraSolicitacaoAlvara();
	protected abstract CommandVerificaCadastrosDuplSolAlvara getCommandVerificaCadastroDuplSolAlvara();
	/**
	 * Serves both imprimirTaxasAlvara and imprimiTaxaAlvaraCadastroMob. The second also hands the
	 * filled instance to executeCommandImprimirTaxas, which a subclass can override.
	 */
	protected abstract CommandImprimiTaxasAlvara getcommandImprimiTaxasAlvara();
	/**
	 * Used by imprimirAlvara, which executes the command directly, and by
	 * imprimirAlvaraCadastroMobiliario, which executes it through executeCommandImprimirAlvara.
	 */
	protected abstract CommandImprimiAlvara getCommandImprimiAlvara();
	protected abstract CommandCarregaTipoInscricaoAlvara getCommandCarregaTipoInscricaoAlvara();
	protected abstract CommandCarregaParametroAlvaraNatureza getCommandCarregaParametrosAlvaraNatureza();
	protected abstract CommandGetCodTaxaLocalizacaoWS getCommandGetCodTaxaLocalizacaoWS();
	protected abstract CommandCarregaListaSolicitacaoAlvaraPaginado getCommandCarregaListaSolicitacaoAlvaraPaginado();
	protected abstract CommandValidaAlteracaoGeraLaudoPrestadorServico getCommandValidaAlteracaoGeraLaudoPrestadorServico();
	protected abstract CommandCarregaLaudosAGerarPrestadorServico getCommandCarregaLaudosAGerarPrestadorServico();
	protected abstract CommandCarregarAtividadesMobNaSolicitacao getCommandCarregarAtividadesMobNaSolicitacao();
	protected abstract CommandValidaGeraLaudoPrestadorServico getCommandValidaGeraLaudoPrestadorServico();
	protected abstract CommandBuscaNaturezaPorCodigo getCommandBuscaNaturezaPorCodigo();
	protected abstract CommandCarregaListaTiposDeLaudoDaAtividadeMei getCommandCarregaListaTiposDeLaudoDaAtividadeMei();
	protected abstract CommandRetornaValorTaxaMobiliariaISSQN getCommandRetornaValorTaxaMobiliariaISSQN();
	protected abstract CommandCarregaMenusTipoInscricaoAlvara getCommandCarregaMenusTipoInscricaoAlvara();
	/**
	 * Backs alterarSituacaoMobiliarioParaDesatualizado, which the desatualizado rollback in
	 * imprimiTaxaAlvaraCadastroMob calls before it saves.
	 */
	protected abstract CommandAlteraSituacaoCadastroParaDesatualizado getCommandAlteraSituacaoCadastroParaDesatualizado();
	protected abstract CommandCarregaListaParticipantesContratoSocial getCommandCarregaListaParticipantesContratoSocial();
	protected abstract CommandCarregaDocumentosSefaz getCommandCarregaDocumentosSefaz();
	/**
	 * Backs alterarArea, the first command imprimiTaxaAlvaraCadastroMob runs after capturing the
	 * four areas.
	 */
	protected abstract CommandExecuteAlteracaoArea getCommandExecuteAlteracaoArea();
	/**
	 * Comes from the tributação command package rather than this module's.
	 * salvarCadastroMobiliario uses it, and through that method so does every rollback save in
	 * imprimiTaxaAlvaraCadastroMob.
	 */
	protected abstract CommandSalvarCadastroMobiliario getCommandSalvarCadastroMobiliario();
	protected abstract CommandValidaImpressaoTaxas getCommandValidaImpressaoTaxas();
	protected abstract CommandEnviarEmail getCommandEnviarEmail();
	protected abstract CommandConsultaTaxaMobiliaria getCommandConsultaTaxaMobiliaria();
	protected abstract CommandGetConsultaRedeSim getCommandConsultaRedeSim();
	protected abstract CommandConcluirSolicitacaoRedeSim getCommandConcluirSolicitacaoRedeSim();
	protected abstract CommandEnviarEmailDebitosSocios getCommandEnviarEmailDebitosSocios();
	protected abstract CommandIniciaConsultaPrevia getCommandIniciaConsultaPrevia();
	protected abstract CommandValidaSegmentoImobiliario getCommandValidaSegmentoImobiliario();
	protected abstract CommandCarregaDadosCadastroNaSolicitacao getCommandCarregaDadosCadastroNaSolicitacao();
	protected abstract CommandAdicionaRestricaoConsultaPrevia getCommandAdicionaRestricaoConsultaPrevia();
	protected abstract CommandCarregarValidadeAnual getCommandCarregarValidadeAnual();
	protected abstract CommandCarregarTodasNaturezasSolicitacao getCommandCarregarTodasNaturezasSolicitacao();
	protected abstract CommandCarregarSolicitacoesParaGerarProcessoFiscalizacao getCommandCarregarSolicitacoesParaGerarProcessoFiscalizacao();
	protected abstract CommandCarregarSolicitacaoPorId getCommandCarregarSolicitacaoPorId();
	protected abstract CommandProcessarFilaEnvioEmailSolicitacao getCommandProcessarFilaEnvioEmailSolicitacao();
	protected abstract CommandMontarDataValidadeAlvaraAnual getCommandMontarDataValidadeAlvaraAnual();
	protected abstract CommandImprimirLicencaSanitaria getCommandImprimirLicencaSanitaria();
	protected abstract CommandDocumentoResponsavelSolicitacaoAlvara getCommandDocumentoResponsavelSolicitacaoAlvara();
	protected abstract CommandCadastroMobiliarioIsento getCommandCadastroMobiliarioIsento();
	protected abstract CommandCloneSolicitacaoAlvaraNaRenovacao getCommandCloneSolicitacaoAlvaraNaRenovacao();
	protected abstract CommandExigeDocumentoNaImpressao getCommandExigeDocumentoNaImpressao();
	protected abstract CommandSalvarSolicitacaoDispensaLicencaAmbiental getCommandSalvarSolicitacaoDispensaLicencaAmbiental();
	protected abstract CommandSalvarEnderecoPessoa getCommandSalvarEnderecoPessoa();	
		
	/**
	 * comNaturezaInicial is passed to the command as the choice about the natureza inicial.
	 * carregarTodasNaturezasSolicitacao takes no such flag.
	 */
	public List<NaturezaSolicitacaoAlvaraEntity> carregaNaturezas(boolean comNaturezaInicial) throws BaseException {
		// The list read after execution is returned directly, with no copy and no null check in
		// this method.
		CommandCarregaNaturezasSolicitacao command = getCommandCarregaNaturezasSolicitacao();
		command.setComNaturezaInicial(comNaturezaInicial);
		getCommandContainer().executeCommand(command);	
		return command.getNaturezas();
	}
	
	/**
	 * The single-argument form always asks for laudos to be generated; use the two-argument form
	 * to choose.
	 */
	public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CommandSalvarSolicitacaoAlteracao command = getCommandSalvarSolicitacao();
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		// Fixed to true here. Both overloads take the same getter and set the flag on every call,
		// so a shared instance never keeps a false left by the two-argument form.
		command.setGeraLaudos(true);
		getCommandContainer().executeCommand(command);
		// The entity the command holds after execution is returned. It may be a different instance
		// from the argument.
		return command.getSolicitacaoAlvara();
	}
	
	/**
	 * Passing false for geraLaudos saves the alteração without generating laudos.
	 */
	public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean geraLaudos) throws BaseException {
		CommandSalvarSolicitacaoAlteracao command = getCommandSalvarSolicitacao();
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		// The caller's choice replaces whatever an earlier call set, because the flag is written
		// before each execution.
		command.setGeraLaudos(geraLaudos);
		getCommandContainer().executeCommand(command);
		return command.getSolicitacaoAlvara();
	}
	
	public SolicitacaoAlvaraEntity salvarSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara)throws BaseException{
		
		// Uses the plain save command. Unlike the alteração overloads, no laudos flag is set on
		// this path.
		CommandSalvarSolicitacaoAlvara command = getCommandSalvarSolicitacaoAlvara();
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		getCommandContainer().executeCommand(command);
		// Returns the entity the command holds after execution, which can differ from the
		// argument.
		return  command.getSolicitacaoAlvara();	
	}
 
	public List<SolicitacaoAlvaraNumConselhoEntity> salvarNumerosConselho(List<SolicitacaoAlvaraNumConselhoEntity> numeros)throws BaseException{
		
		// The whole list goes to the command in one execution, and the list it holds afterwards is
		// returned. An empty or null list is forwarded as given, since nothing here checks it.
		CommandSalvarNumerosConselho command = getCommandSalvarNumerosConselho();
		command.setListaNumerosConselho(numeros);
		getCommandContainer().executeCommand(command);
		return command.getListaNumerosConselho();
	}
	
	/**
	 * Shares CommandGeraSolicitacaoAlvara with salvarConsultaPrevia. Here consultaPrevia is always
	 * false, and the caller decides whether a restrição is generated for an existing cadastro.
	 */
	public SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity, boolean geraRestricaoCadastroExistente)throws BaseException{
		CommandGeraSolicitacaoAlvara command = getCommandGeraSolicitacaoAlvara();
		// Set on every call, so a true left by salvarConsultaPrevia on a shared instance never
		// reaches this path.
		command.setConsultaPrevia(false);
		command.setSolicitacaoAlvara(solicitacaoAlvaraEntity);
		// Written before execution. This is the only method in the class that sets this flag on
		// CommandGeraSolicitacaoAlvara.
		command.setGeraRestricaoCadastroExistente(geraRestricaoCadastroExistente);
		getCommandContainer().executeCommand(command);
		return command.getSolicitacaoAlvara();
	}

	public boolean existeAlvaraPorEndereco(CadastroImobiliarioEntity cadastroImobiliario) throws BaseException{
		// The cadastro imobiliário is the only input. The flag read after execution is returned as
		// a primitive boolean.
		CommandVerificaExisteAlvaraPorEndereco command = getCommandVerificaExisteAlvaraPorEndereco();
		command.setCadastroImobiliario(cadastroImobiliario);
		getCommandContainer().executeCommand(command);
		return command.isExisteAlvara();
	}


	/**
	 * Argument order is solicitação, exercício, then CPF/CNPJ. Both Long parameters still compile
	 * when swapped, so call sites must keep the order. The lookup goes through the consulta prévia
	 * command, unlike buscaSolicitacaoAlvaraPorCpfCnpjExercicioNumSolic.
	 */
	public SolicitacaoAlvaraEntity buscaConsultaPreviaPorCpfCnpjExercicioNumSolic(Long solicitacao, Long exercicio,String cpfCnpj) throws BaseException {

 		// The setters run in the order CPF/CNPJ, exercício, solicitação, reversed from the
 		// parameters. What matters is that all three run before executeCommand.
 		CommandBuscaConsultaPreviaPorCpfCnpjExercicioNumSolic command = getCommandBuscaConsultaPreviaPorCpfExercNumSolic();
 		command.setCpfCnpj(cpfCnpj);
 		command.setExercicio(exercicio);
 		command.setSolicitacao(solicitacao);
 		
 		getCommandContainer().executeCommand(command);
 		return command.getSolicitacaoAlvara();
	}
	
	/**
	 * Takes the same arguments in the same order as
	 * buscaConsultaPreviaPorCpfCnpjExercicioNumSolic, but resolves them through the solicitação
	 * command.
	 */
	public SolicitacaoAlvaraEntity buscaSolicitacaoAlvaraPorCpfCnpjExercicioNumSolic(Long solicitacao, Long exercicio,String cpfCnpj) throws BaseException {

 		// Takes the same three values as the consulta prévia lookup, set here in parameter order,
 		// and reads back a single entity rather than a list.
 		CommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic command = getCommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic();
 		command.setSolicitacao(solicitacao);
 		command.setExercicio(exercicio);
 		command.setCpfCnpj(cpfCnpj);
 		
 		getCommandContainer().executeCommand(command);
 		return command.getSolicitacaoAlvara();
	}
	
	/**
	 * The Optional tipo is forwarded unchanged. A list is returned because the result is not
	 * limited to one solicitação per protocolo.
	 */
	public List<SolicitacaoAlvaraEntity> buscaSolicitacaoAlvaraPorProtocoloRedeSim(String protocolo, Optional<String> tipo)  throws BaseException{
		
		CommandBuscaSolicitacoesAlvaraPorProtocoloRedeSim command = getCommandBuscaSolicitacoesAlvaraPorProtocoloRedeSim();
		command.setProtocolo(protocolo);
		// The Optional is passed as is, not unwrapped, so the command decides what an empty
		// Optional means.
		command.setTipoSolicitacao(tipo);
		getCommandContainer().executeCommand(command);
		return command.getSolicitacoesAlvara();
	}

	public List<SolicitacaoAlvaraEntity> buscaSolicitacaoAlvaraPorCpfCnpj(SolicitacaoAlvaraVo solicitacaoVo) throws BaseException { 
 		
 		// All filters travel inside the Vo. Adding a filter changes the Vo and the command, not
 		// this signature.
 		CommandBuscaSolicitacaoPorCpfCnpj command = getCommandBuscaSolicitacaoPorCpfCnpj();
 		command.setSolicitacaoAlvaraVo(solicitacaoVo);
  		
  		getCommandContainer().executeCommand(command);
  		
  		return command.getSolicitacoes();
	}

	public NaturezaSolicitacaoAlvaraEntity carregaNaturezaInicial() throws BaseException {
		// Runs with no inputs. Each call executes the command again; nothing is cached in this
		// class.
		CommandCarregaNaturezaInicial command = getCommandCarregaNaturezaInicial();
		getCommandContainer().executeCommand(command);
		return command.getNaturezaSolicitacao();
	}

	public List<SolicitacaoAlvaraDocumentoEntity> carregaDocumentosEnviadosSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Only the solicitação is set. The documentos list read afterwards is returned as the
		// command left it.
		CommandCarregaDocumentosEnviadosSolicitacao command = getCommandCarregaDocumentosEnviadosSolicitacao();
		command.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.getDocumentos();
	}

	/**
	 * Filters are forwarded as given, with no checks here. Null values, or a dataInicial later
	 * than dataFinal, reach the command unchanged.
	 */
	public List<SolicitacaoAlvaraEntity> carregaSolicitacoesParaValidar(Long numeroSolicitacao, Long exercicio, String cpfCnpj,
			Date dataInicial, Date dataFinal, boolean documentoNaoValidado) throws BaseException {
		
		CommandCarregaSolicitacoesParaValidar command = getCommandCarregaSolicitacoesParaValidar();
		command.setNumeroSolicitacao(numeroSolicitacao);
		command.setExercicio(exercicio);
		command.setCpfCnpj(cpfCnpj);
		command.setDataInicial(dataInicial);
		command.setDataFinal(dataFinal);
		// documentoNaoValidado is the only primitive filter, so it always carries a value. The
		// Long, String and Date filters may arrive as null.
		command.setDocumentoNaoValidado(documentoNaoValidado);
		getCommandContainer().executeCommand(command);
		return command.getSolicitacoes();
	}

	public void salvarBoletimMobiliario(BoletimMobiliarioEntity boletimMobiliario) throws BaseException {
		CommandSalvarBoletimMobiliario command = getCommandSalvarBoletimMobiliario();
		command.setBoletimMobiliario(boletimMobiliario);
		// Nothing is read back and the method returns void. Any outcome shows only through the
		// command's effects or an exception from executeCommand.
		getCommandContainer().executeCommand(command);		
	}

	public void salvarMobiliarioServico(MobiliarioServicoEntity mobiliarioServico) throws BaseException {
		CommandSalvarMobiliarioServico command = getCommandSalvarMobiliarioServico();
		command.setMobiliarioServico(mobiliarioServico);
		// As with salvarBoletimMobiliario, no result is read back from the command.
		getCommandContainer().executeCommand(command);
			
	}

	/**
	 * Runs CommandCarregaCodigoTaxaLocalizacao and returns its taxas de localização list, typed as
	 * ModeloRespostaEntity.
	 */
	public List<ModeloRespostaEntity> carregaModeloResposta() throws BaseException {
		// No inputs are set, so each call runs the command again and returns a fresh read of its
		// list.
		CommandCarregaCodigoTaxaLocalizacao command = getCommandCarregaCodigoTaxaLocalizacao();
		getCommandContainer().executeCommand(command);
		return command.getTaxasLocalizacao();
	}
	
	public List<ServicoEntity> carregaListaServico(Long exercicio) throws BaseException {
		CommandCarregaCodigoServico command = getCommandCarregaCodigoServico();
		// The exercício is the only input and is forwarded unchecked, null included.
		command.setExercicio(exercicio);
		getCommandContainer().executeCommand(command);
		return command.getListaServico();
	}

	/**
	 * Here the número da solicitação is a String, unlike the Long used by the other searches. The
	 * situação selected is passed as the laudo status filter.
	 */
	public List<SolicitacaoAlvaraEntity> carregaListaSolicitacaoByCnpjDataTipoLaudoNumSol(String numSolicitacao,
			String cpfCnpj, Date dataInicial, Date dataFinal, TipoLaudoEntity tipoLaudo,
			StatusLaudoAlvara situacaoSelecionada) throws BaseException {

		CommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao command = getCommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao();
		command.setCpfCnpj(cpfCnpj);
		command.setDataFinal(dataFinal);
		command.setDataInicial(dataInicial);
		// numSolicitacao is forwarded as a String with no conversion to Long here, so a
		// non-numeric value reaches the command as typed.
		command.setNumeroSolicitacao(numSolicitacao);
		command.setTipoLaudo(tipoLaudo);
		command.setSituacaoLaudo(situacaoSelecionada);
		getCommandContainer().executeCommand(command);
		return command.getSolicitacao();
	}

	/**
	 * The cadastro geral is produced by the command from the solicitação, and the one it holds
	 * after saving is returned.
	 */
	public CadastroGeralAiseEntity salvarCadastroGeral(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandSalvarCadastroGeral command = getCommandSalvarCadastroGeral();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.getCadastroGeral();
	}
	

	public void salvarEnderecoPessoa(PessoaEntity pessoa) throws BaseException {
		CommandSalvarEnderecoPessoa command = getCommandSalvarEnderecoPessoa();
		// Only the pessoa is handed over, and nothing is read back after execution.
		command.setPessoa(pessoa);
		getCommandContainer().executeCommand(command);
		
	}
	
	public String gerarCodigoAutenticidade() throws BaseException {
		// No input is set, so each call executes the command again and returns the código produced
		// on that run.
		CommandGeraCodigoAutenticidade command = getCommandGeraCodigoAutenticidade();
		getCommandContainer().executeCommand(command);
		return command.getCodigoAutenticidade();
	}

	/**
	 * The result of the save is not read back. salvarDocumentoTipoAlvaraLocalizacao returns the
	 * stored DocumentoAiseEntity when it is needed.
	 */
	public void gravarDocumentoAlvara(DocumentoAiseEntity documento) throws BaseException {
		CommandSalvarDocumentoAlvara command = getCommandSalvaDocumentoAlvara();
		command.setDocumento(documento);
		// The command runs only for its side effect. getDocumentoAiseEntity is not read on this
		// path.
		getCommandContainer().executeCommand(command);
	}
	
	public String verificarExigenciaPorCnae(List<RespostaWSAtividade> configuracaoCnae, String rivGas, String rivNave)throws BaseException {
		CommandVerificaExigenciaCnae command = getCommandVerificaExigenciaCnae();
		command.setListaConfiguracaoCnae(configuracaoCnae);
		// The CNAE configuration list is the input set on the command, and the exigências come
		// back as a single String.
		getCommandContainer().executeCommand(command);
		return command.getExigencias();
	}
	
	public DocumentoTipoEntity carregarDocumentoTipoAlvaraLocalizacao() throws BaseException {
		// No inputs. Each call loads the DocumentoTipoEntity through the command again.
		CommandCarregaDocumentoTipoAlvaraLocalizacao command = getCommandCarregaDocumentoTipoAlvaraLocalizacao();
		getCommandContainer().executeCommand(command);
		return command.getDocumentoTipoAlvaraLocalizacao();
	}

	/**
	 * Returns the command's DocumentoAiseEntity, which may be a different instance from the one
	 * passed in.
	 */
	public DocumentoAiseEntity salvarDocumentoTipoAlvaraLocalizacao(DocumentoAiseEntity documento) throws BaseException {
		CommandSalvarDocumentoAlvara command = getCommandSalvarDocumentoAlvaraLoc();
		command.setDocumento(documento);
		getCommandContainer().executeCommand(command);
		// Uses the instance from getCommandSalvarDocumentoAlvaraLoc, then reads
		// getDocumentoAiseEntity so that the stored entity reaches the caller.
		return command.getDocumentoAiseEntity();
	}

	public void salvarDocumentoImpresso(DocumentoImpressoEntity documento) throws BaseException { 
		CommandSalvarDocumentoImpresso command = getCommandSalvarDocumentoImpresso();
		command.setDocumentoImpresso(documento);
		getCommandContainer().executeCommand(command);
	}

	public String buscarCodAutenticidadeAlvaraLoc(Long exercicio, Long codDocumento) throws BaseException { 
		CommandBuscaCodAutenticidadeAlvaraLocalizacao command = getCommandBuscaCodAutenticidadeAlvaraLocalizacao();
		// codDocumento is set before exercicio, the reverse of the parameter order. Both are Long,
		// so a call site that swaps them still compiles and looks up a different documento.
		command.setCodDocumento(codDocumento);
		command.setExercicio(exercicio);
		getCommandContainer().executeCommand(command);
		return command.getCodigoAutenticidade();
	}

	public SolicitacaoAlvaraEntity atualizaSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException { 
		CommandAtualizaSolicitacaoAlvara command = getCommandAtualizaSolicitacaoAlvara();
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		getCommandContainer().executeCommand(command);
		// Returns the entity the command holds after the update, which may differ from the
		// argument.
		return command.getSolicitacaoAlvara();
	}

	public SolicitacaoAlvaraEntity hibernateInitializeSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException { 
		CommandHibernateInitializeSolicitacaoAlvara command = getCommandHibernateInitializeSolicitacaoAlvara();
		// Hands the entity to the command and returns the one it holds afterwards, which may be a
		// different instance from the argument.
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		getCommandContainer().executeCommand(command);
		return command.getSolicitacaoAlvara();
	}

	/**
	 * Exercício and entidade come first here. getValorTaxasISSQN takes them after the solicitação,
	 * in the order entidade then exercício. All are Long, so a swap compiles without warning.
	 */
	public BigDecimal getValorTaxasMobiliarias(Long exercicio, Long entidade, SolicitacaoAlvaraEntity solicitacao,String taxaLocalizacao) throws BaseException {
		CommandRetornaValorTaxaMobiliaria command = getCommandRetornaValorTaxaMobiliaria();
		command.setSolicitacaoAlvara(solicitacao);
		command.setEntidade(entidade);
		command.setExercicio(exercicio);
		// The String taxaLocalizacao is forwarded unchecked, together with the Long exercício and
		// entidade.
		command.setTaxaLocalizacao(taxaLocalizacao);
		getCommandContainer().executeCommand(command);
		// The BigDecimal the command sets is returned as is. No scale or rounding is applied in
		// this method.
		return command.getValorTaxa();
	}

	public BigDecimal getConsultaTaxaMobiliaria(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandConsultaTaxaMobiliaria command = getCommandConsultaTaxaMobiliaria();
		// Takes only the solicitação, with no exercício, entidade or taxa code, unlike
		// getValorTaxasMobiliarias.
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		// Read from getValorTaxaMobiliaria, a different property from the getValorTaxa that the
		// other taxa commands expose.
		return command.getValorTaxaMobiliaria();
	}	
	
	
	/**
	 * Uses the same exercício-then-entidade order as getValorTaxasMobiliarias.
	 */
	public BigDecimal getValorLicencaSanitaria(Long exercicio, Long entidade, SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		
		CommandRetornaValorLicencaSanitaria command = getCommandRetornaValorLicencaSanitaria();
		// The setters run in the order solicitação, entidade, exercício. Call sites must still
		// match the parameter order of the signature, not this one.
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		command.setEntidade(entidade);
		command.setExercicio(exercicio);
		getCommandContainer().executeCommand(command);
		// The value comes from getValor and is returned unchanged.
		return command.getValor();
	}

	public String montarObservacaoAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException { 
		// The observação text is built by the command from the solicitação and returned as one
		// String.
		CommandMontaObsAlvara command = getCommandMontaObsAlvara();
		command.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.getObservacao();
	}

	public CadastroMobiliarioEntity carregaCadastroMobiliarioByCadastroGeral(Long cadastroGeral) throws BaseException { 
		
		CommandCadastroMobiliarioByCadastroGeral command = getCommandCadastroMobiliarioByCadastroGeral();
		// Takes the cadastro geral as a Long id rather than an entity, and returns the matching
		// CadastroMobiliarioEntity the command found.
		command.setCadastroGeral(cadastroGeral);
		getCommandContainer().executeCommand(command);
		return command.getCadastroMobiliario();
	}

	public void salvarSolicitacaoAlvaraValidade(SolicitacaoAlvaraValidadeEntity validade) throws BaseException { 
		CommandSalvaSolicitacaoAlvaraValidade command = getCommandSalvaSolicitacaoAlvaraValidade();
		// Saves one validade and reads nothing back. carregaVencimentosSolicitacao and
		// retornaValidadeAtualPorSolicitacao read validades back.
		command.setSolicitacaoAlvaraValidade(validade);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * The laudos provisórios list goes to the command together with the solicitação. The
	 * solicitação returned may be a different instance from the one passed in.
	 */
	public SolicitacaoAlvaraEntity saveSolicitacaoRenovacao(SolicitacaoAlvaraEntity solicitacao, List<LaudoAlvaraEntity> listaLaudosProvisorios) throws BaseException {
		CommandSaveSolicitacaoRenovacao command = getCommandSaveSolicitacaoRenovacao();
		command.setSolicitacao(solicitacao);
		// The laudos list is set after the solicitação. An empty or null list is forwarded as
		// given.
		command.setListaLaudosProvisorios(listaLaudosProvisorios);
		getCommandContainer().executeCommand(command);
		// The result is read from getSolicitacaoAlvara, although the input went in through
		// setSolicitacao.
		return command.getSolicitacaoAlvara();
	}

	public GuiaRecolhimentoEntity carregarGuiaRecolhimentoTaxaMobiliariaExercicio(Long exercicio) throws BaseException {
		CommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicio command = getCommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicio();
		// Exercício is the only input. The GuiaRecolhimentoEntity returned is the type
		// verificarDebitoExercicioAtual expects as its first argument.
		command.setExercicio(exercicio);
		getCommandContainer().executeCommand(command);
		return command.getGuiaRecolhimento();
	}

	/**
	 * Returns the command's Boolean boxed and as is, so a caller that unboxes it relies on the
	 * command having set a value.
	 */
	public Boolean verificarDebitoExercicioAtual(GuiaRecolhimentoEntity guia, CadastroGeralAisePK cadastro, Long exercicio) throws BaseException {
		CommandVerificaDebitoExercicioAtual command = getCommandVerificaDebitoExercicioAtual();
		// The cadastro is passed as its composite key type, CadastroGeralAisePK, not as an entity.
		command.setCadastroGeral(cadastro);
		command.setExercicio(exercicio);
		command.setGuiaRecolhimento(guia);
		getCommandContainer().executeCommand(command);
		return command.getPossuiDebito();
	}

	public void alteraMobiliarioSituacaoParaNormal(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		CommandAlteraMobiliarioSituacaoParaNormal command = getCommandAlteraMobiliarioSituacaoParaNormal();
		// The cadastro entity is handed over as is. The method returns nothing, so the caller sees
		// the change only if the command alters this same instance.
		command.setCadastroMobiliario(cadastroMobiliario);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * Records the renovação history with the user and description given, alongside the laudos
	 * provisórios list.
	 */
	public void salvarHistoricoRenovacao(List<LaudoAlvaraEntity> listaLaudoProvisorio, SolicitacaoAlvaraEntity solicitacao,
			UserDetails usuario, String descHistorico) throws BaseException {
		CommandSalvarHistoricoRenovacaoAlvara command = getCommandSalvarHistoricoRenovacaoAlvara();
		// The setters run in the order description, laudos, solicitação, usuário. All must run
		// before executeCommand, which is the only order that matters.
		command.setDescHistorico(descHistorico);
		command.setListaLaudoProvisorio(listaLaudoProvisorio);
		command.setSolicitacaoAlvara(solicitacao);
		command.setUsuario(usuario);
		getCommandContainer().executeCommand(command);
	}

	public List<HistoricoRenovacaoAlvaraEntity> carregarHistoricoRenovacao(FiltroHistoricoRenovacao filtro) throws BaseException {
		CommandCarregarHistoricoRenovacaoAlvara command = getCommandCarregarHistoricoRenovacaoAlvara();
		// The filter object carries every criterion, and the renovações list the command builds is
		// returned unchanged.
		command.setFiltro(filtro);
		getCommandContainer().executeCommand(command);
		return command.getRenovacoes();
	}

	public List<SolicitacaoAlvaraValidadeEntity> carregaVencimentosSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandCarregaVencimentoSolicitacaoAlvara command = getCommandCarregaVencimentoSolicitacaoAlvara();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		// Returns the full list of vencimentos, while carregarValidadeAnual returns a single
		// validade for the same kind of input.
		return command.getListaVencimentos();
	}

	/**
	 * Returns a list, even though the name speaks of the current validade.
	 */
	public List<SolicitacaoAlvaraValidadeEntity> retornaValidadeAtualPorSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandRetornaValidadeAtualPorSolicitacao command = getCommandRetornaValidadeAtualPorSolicitacao();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		// Read from getSolicitacoesAlvaraValidade and returned as the command leaves it.
		return command.getSolicitacoesAlvaraValidade();
	}

	public GuiaRecolhimentoEntity carregaGuiaRecolhimentoPorSolicitacao(Long exercicio, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandCarregaGuiaRecolhimentoPorSolicitacao command = getCommandCarregaGuiaRecolhimentoPorSolicitacao();
		// Unlike carregarGuiaRecolhimentoTaxaMobiliariaExercicio, the guia here is selected by a
		// solicitação as well as an exercício.
		command.setExercicio(exercicio);
		command.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.getGuiaRecolhimento();
	}

	/**
	 * The two Long inputs, exercício and guia de recolhimento, compile when swapped, so call sites
	 * must keep the order.
	 */
	public Long verificaQtdeParcelasEmAberto(Long exercicio, Long guiaRecolhimento, CadastroGeralAisePK cadastroGeral) throws BaseException {
		CommandGetQtdeParcEmAberto command = getCommandGetQtdeParcEmAberto();
		command.setCadastroGeral(cadastroGeral);
		command.setExercicio(exercicio);
		command.setGuiaRecolhimento(guiaRecolhimento);
		getCommandContainer().executeCommand(command);
		// The count is returned as a boxed Long, so a caller that unboxes it relies on the command
		// having set a value.
		return command.getQtdeParcelas();
	}

	/**
	 * Both arguments are forwarded as given, and the parameter value comes back as a String.
	 */
	public String getParamentroGeral(String modulo, String paramentro) throws BaseException {
		CommandGetTableParametroGeral command = getCommandGetTableParamentroGeral();
		// modulo and parametro together select one entry of the general parameter table that the
		// command reads.
		command.setModulo(modulo);
		command.setParametro(paramentro);
		getCommandContainer().executeCommand(command);
		return command.getValor();
	}

	public RestricaoAlvaraVo verificarRestricaoCadastroAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandVerificaRestricaoCadastroAlvara command = getCommandVerificaRestricaoCadastroAlvara();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		// The result is a RestricaoAlvaraVo, the same type adicionaRestricaoConsultaPrevia takes
		// as its first argument.
		return command.getRestricaoAlvara();
	}

	/**
	 * Same command as salvarSolicitacaoInicial, with consultaPrevia given by the caller as a
	 * Boolean. geraRestricaoCadastroExistente is not set here, so the command runs with whatever
	 * value it already holds.
	 */
	public SolicitacaoAlvaraEntity salvarConsultaPrevia(SolicitacaoAlvaraEntity solicitacao,Boolean consultaPrevia) throws BaseException {
		CommandGeraSolicitacaoAlvara command = getCommandGeraSolicitacaoAlvara();
		// The Boolean is forwarded boxed, null included, unlike the literal false that
		// salvarSolicitacaoInicial passes.
		command.setConsultaPrevia(consultaPrevia);
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.getSolicitacaoAlvara();
	}
	
	public boolean verificaCadastrosDuplicados(SolicitacaoAlvaraEntity solicitacao, Boolean geraRestricao) throws BaseException {
		CommandVerificaCadastrosDuplSolAlvara command = getCommandVerificaCadastroDuplSolAlvara();
		// geraRestricao is a Boolean here, while salvarSolicitacaoInicial takes its similarly
		// named flag as a primitive boolean.
		command.setGeraRestricaoCadastroExistente(geraRestricao);
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.isRestricao();
	}

	public void validaImpressaoTaxas(SolicitacaoAlvaraEntity solicitacao) throws BaseException{ 
		// Nothing is returned, so a failed validation reaches the caller only as an exception or
		// through the command's effects.
		CommandValidaImpressaoTaxas command = getCommandValidaImpressaoTaxas();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * Unlike imprimirTaxas, this runs the command for every natureza, including a solicitação that
	 * is ALTERACAO_SOCIOS only. It also leaves the areas alone, unlike
	 * imprimiTaxaAlvaraCadastroMob.
	 */
	public ImprimirTaxasAlvara imprimirTaxasAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandImprimiTaxasAlvara command = getcommandImprimiTaxasAlvara();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.getImprimirTaxas();
	}

	public ImprimirTaxasAlvara imprimirTaxas(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
 		// A solicitação whose only natureza is ALTERACAO_SOCIOS never reaches the print command.
 		// Null is returned instead, so callers must handle a null result.
 		if(solicitacao.possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS)) {
			return null;
		}
		
		// Reached only when the solicitação has some natureza other than ALTERACAO_SOCIOS. The
		// command class differs from the one in imprimirTaxasAlvara, though both return
		// ImprimirTaxasAlvara.
		CommandImprimirTaxas command = getCommandImprimirTaxas();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.getImprimirTaxas();
	}
	
	/**
	 * Reads the cadastro mobiliário from the solicitação, so a null solicitação throws
	 * NullPointerException here.
	 */
	public void alterarSituacaoMobiliarioParaDesatualizado(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
		
		CommandAlteraSituacaoCadastroParaDesatualizado commandAlteraSituacaoParaDesatualizado = getCommandAlteraSituacaoCadastroParaDesatualizado();
		// The cadastro is taken from the solicitação at call time. From the rollback in
		// imprimiTaxaAlvaraCadastroMob, it is the instance whose fields were just restored.
		commandAlteraSituacaoParaDesatualizado.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
		getCommandContainer().executeCommand(commandAlteraSituacaoParaDesatualizado);
		
	}
	
	/**
	 * Returns the entity the command hands back; imprimiTaxaAlvaraCadastroMob reassigns its local
	 * to it. Declares SolicitacaoAlvaraException in addition to BaseException.
	 */
	public SolicitacaoAlvaraEntity alterarArea(SolicitacaoAlvaraEntity solicitacao) throws BaseException, SolicitacaoAlvaraException{
		
			CommandExecuteAlteracaoArea commandExecuteAlteracaoArea = getCommandExecuteAlteracaoArea();
			// Only the solicitação is set. No catch here, so any exception from the command
			// container passes straight to the caller.
			commandExecuteAlteracaoArea.setSolicitacaoAlvara(solicitacao);
			getCommandContainer().executeCommand(commandExecuteAlteracaoArea);
			
			return commandExecuteAlteracaoArea.getSolicitacaoAlvara();
	}
	
	/**
	 * Prints the taxas of a solicitação after its area change and puts the cadastro mobiliário
	 * back if printing fails. For naturezas other than the inicial one, the four areas are
	 * captured first. Then alterarArea runs, then the print command. Any exception from printing
	 * restores the captured values, saves the cadastro and is rethrown as
	 * SolicitacaoAlvaraException. For the natureza inicial nothing is captured, but the cadastro
	 * is still saved on failure.
	 */
	public ImprimirTaxasAlvara imprimiTaxaAlvaraCadastroMob(SolicitacaoAlvaraEntity solicitacao) throws BaseException { 
		
		// These stay null for the natureza inicial. The restore steps below check
		// isNaturezaInicial again before writing them back.
		BigDecimal areaUtilizadaMobiliario = null;
		BigDecimal areaBombeiroMobiliario = null; 
		BigDecimal areaPatioMobiliario = null; 
		BigDecimal areaConstruidaMobiliario = null; 
		
		// Outside the natureza inicial the cadastro mobiliário must be present, since it is read
		// here without a null check. The values are taken before alterarArea, so they reflect the
		// cadastro as it was before the area change.
		if(!solicitacao.isNaturezaInicial()) {
			
			// Example: an área utilizada of 120 is held here; if alterarArea changes it to 150 and
			// printing then fails, the catch writes 120 back before saving.
			areaUtilizadaMobiliario = solicitacao.getCadastroMobiliario().getAreaUtilizada();
			areaBombeiroMobiliario = solicitacao.getCadastroMobiliario().getAreaBombeiro();
			areaPatioMobiliario = solicitacao.getCadastroMobiliario().getAreaPatio();
			areaConstruidaMobiliario = solicitacao.getCadastroMobiliario().getAreaConstruida();			
		}
		
		// From here on the entity returned by alterarArea is used, both by the print command and
		// by the restore steps in the catch blocks.
		solicitacao = alterarArea(solicitacao);
		
		// The command is filled once and shared by both printing paths below; only one of them
		// runs.
		CommandImprimiTaxasAlvara command = getcommandImprimiTaxasAlvara();
		command.setSolicitacaoAlvara(solicitacao);
		
		// A cadastro in situação desatualizado gets a wider rollback than the general path. The
		// data de encerramento is put back along with the areas, and the desatualizado situação is
		// set again before saving.
		if(!solicitacao.isNaturezaInicial() && solicitacao.isSituacaoMobiliarioDesatualizado()){

			// Captured after alterarArea but before printing. A failed print restores the date as
			// alterarArea left it, not the one from before the area change.
			Date dataEncerramento = solicitacao.getCadastroMobiliario().getDataEncerramento(); 

			// A successful print returns from inside the try, so this branch never falls through
			// to the general path below.
			try {
				return executeCommandImprimirTaxas( command,  solicitacao);
			} catch (Exception e) {
				// The catch of Exception also catches runtime errors, such as a
				// NullPointerException thrown while printing, so they trigger this rollback too.
				solicitacao.getCadastroMobiliario().setDataEncerramento(dataEncerramento);
				solicitacao.getCadastroMobiliario().setAreaUtilizada(areaUtilizadaMobiliario);
				solicitacao.getCadastroMobiliario().setAreaBombeiro(areaBombeiroMobiliario);
				solicitacao.getCadastroMobiliario().setAreaPatio(areaPatioMobiliario);
				solicitacao.getCadastroMobiliario().setAreaConstruida(areaConstruidaMobiliario);
				// A second command execution runs before the save, so a failure here skips the
				// save and propagates instead of the SolicitacaoAlvaraException below.
				alterarSituacaoMobiliarioParaDesatualizado(solicitacao);
				// The cadastro returned by salvarCadastroMobiliario is ignored; the in-memory
				// cadastro already holds the restored fields.
				salvarCadastroMobiliario(solicitacao.getCadastroMobiliario());
				// Only the message of the failure is carried over; the cause's type and stack
				// trace are not attached.
				throw new SolicitacaoAlvaraException( e.getMessage());
			}
		}
		// Reached for the natureza inicial and for cadastros that are not desatualizado.
		try {	
			// For the natureza inicial a failure may come from the save inside
			// executeCommandImprimirTaxas as well as from printing. Both land in the catch below.
			return executeCommandImprimirTaxas(command, solicitacao);
		} catch (Exception e) {
			
			// For the natureza inicial there are no captured areas, so the cadastro is saved as it
			// stands. In that case executeCommandImprimirTaxas has already saved it once, before
			// the print command ran.
			if (!solicitacao.isNaturezaInicial()) {
			
				// Example: with área construída 80 captured and 100 after alterarArea, a failed
				// print writes 80 back before the save.
				solicitacao.getCadastroMobiliario().setAreaUtilizada(areaUtilizadaMobiliario);
				solicitacao.getCadastroMobiliario().setAreaBombeiro(areaBombeiroMobiliario);
				solicitacao.getCadastroMobiliario().setAreaPatio(areaPatioMobiliario);
				solicitacao.getCadastroMobiliario().setAreaConstruida(areaConstruidaMobiliario);
				
			}
			
			// Runs on every failure in this path, so the cadastro is written even when nothing was
			// restored. A failure inside this save replaces the original exception.
			salvarCadastroMobiliario(solicitacao.getCadastroMobiliario());
			// Unlike the desatualizado path, the situação is not set again here; only the areas
			// are put back.
			throw new SolicitacaoAlvaraException( e.getMessage());
		}	
	}
	
	/**
	 * Saves the cadastro mobiliário before executing the print command, but only for the natureza
	 * inicial. In that case the cadastro must be non-null. Other naturezas print against the
	 * cadastro as it is held in memory, and nothing is saved here. Being public and non-final, an
	 * override of this method applies to both printing paths of imprimiTaxaAlvaraCadastroMob.
	 */
	public ImprimirTaxasAlvara executeCommandImprimirTaxas(CommandImprimiTaxasAlvara command, SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		// Evaluated on the entity that imprimiTaxaAlvaraCadastroMob passes in, which is the one
		// returned by alterarArea.
		if(solicitacao.isNaturezaInicial()) {			
			salvarCadastroMobiliario(solicitacao.getCadastroMobiliario());
		}
		// Executes the command as the caller filled it. This method does not set the solicitação
		// on it, so a call from elsewhere must do that first.
		getCommandContainer().executeCommand(command);

		return command.getImprimirTaxas();
	}
	
	/**
	 * Goes through executeCommandImprimirAlvara, so an override of that public method takes effect
	 * here. imprimirAlvara runs the same command directly and is not affected.
	 */
	public void imprimirAlvaraCadastroMobiliario(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandImprimiAlvara command = getCommandImprimiAlvara();
		command.setSolicitacaoAlvara(solicitacao);
		executeCommandImprimirAlvara(command);
	}
	
	public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandImprimiAlvara command = getCommandImprimiAlvara();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Runs a command that is already filled; the caller sets the solicitação before calling.
	 */
	public void executeCommandImprimirAlvara(CommandImprimiAlvara command) throws BaseException {
		getCommandContainer().executeCommand(command);
	}

	public List<TipoInscricaoAlvaraEntity> carregarTipoInscricaoAlvara() throws BaseException {
		
		CommandCarregaTipoInscricaoAlvara command = getCommandCarregaTipoInscricaoAlvara();
		// No inputs. carregarMenusTipoInscricao returns the same entity type through a separate
		// command.
		getCommandContainer().executeCommand(command);
		return command.getTipoInscricaoAlvara();
	}
	
	public ParametroAlvaraNaturezaEntity getParametroAlvaraNatureza(NaturezaSolicitacaoAlvaraEntity natureza, ParametroAlvaraNaturezaEnum param, TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException{
		
		CommandCarregaParametroAlvaraNatureza command = getCommandCarregaParametrosAlvaraNatureza();
		// All three selectors go in: which parameter, the natureza and the tipo de inscrição. None
		// is checked for null here.
		command.setParametro(param);
		command.setNatureza(natureza);
		command.setTipoInscricaoAlvaraEntity(tipoInscricao);
		getCommandContainer().executeCommand(command);
		
		// getParametro returns the result entity, while setParametro took the enum that names
		// which parameter is wanted.
		return command.getParametro();
	}

	public String getCodigoTaxaLocalizacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		
		CommandGetCodTaxaLocalizacaoWS command = getCommandGetCodTaxaLocalizacaoWS();
		command.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(command);
		return command.getCodTaxa();
	}

	/**
	 * pagina and tamanhoPagina are forwarded without checks. Their starting index and limits are
	 * whatever the command uses.
	 */
	public Page<SolicitacaoAlvaraEntity> carregaListaSolicitacaoAlvaraPaginado(SolicitacaoAlvaraDataModel solicitacaoAlvara,
			int pagina, int tamanhoPagina) throws BaseException {
		
		CommandCarregaListaSolicitacaoAlvaraPaginado command = getCommandCarregaListaSolicitacaoAlvaraPaginado();
		// The data model carries the filters, and pagina and tamanhoPagina go in as separate ints.
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		command.setPagina(pagina);
		command.setTamanhoPagina(tamanhoPagina);
		getCommandContainer().executeCommand(command);
		// Returns the Page wrapper from the domain package, not a plain list.
		return command.getListaSolicitacaoAlvara();
	}

	public void validaAlteracaoGeraLaudo(SolicitacaoAlvaraEntity solicitacao, NaturezaSolicitacaoAlvaraEnum naturezaEnum) throws BaseException {

		CommandValidaAlteracaoGeraLaudoPrestadorServico command = getCommandValidaAlteracaoGeraLaudoPrestadorServico();
		// The enum and the solicitação are both set before execution. Nothing is returned, so a
		// failed check shows only as an exception or through the command's effects.
		command.setSolicitacaoAlvara(solicitacao);
		command.setNaturezaSolicitacaoAlvaraEnum(naturezaEnum);
		getCommandContainer().executeCommand(command);
	}
	
	public Set<TipoLaudoEntity> carregaLaudosAGerarPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandCarregaLaudosAGerarPrestadorServico command = getCommandCarregaLaudosAGerarPrestadorServico();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		// The tipos de laudo come back as a Set, so no tipo appears twice in the result.
		return command.getLaudosAGerar();
	}
	
	public SolicitacaoAlvaraEntity carregarAtividadesMobNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
			CommandCarregarAtividadesMobNaSolicitacao command = getCommandCarregarAtividadesMobNaSolicitacao();
			command.setSolicitacaoAlvara(solicitacao);
			getCommandContainer().executeCommand(command);
			// The solicitação returned may be a different instance from the argument.
			return command.getSolicitacaoAlvara();
	}
	
	
	public boolean validaGeraLaudoPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandValidaGeraLaudoPrestadorServico command = getCommandValidaGeraLaudoPrestadorServico();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		// Returns a primitive boolean. validaAlteracaoGeraLaudo also takes a natureza enum and
		// returns nothing.
		return command.isGeraLaudo();
	}

	public NaturezaSolicitacaoAlvaraEntity getNatureza(String codigo) throws BaseException {
		
		CommandBuscaNaturezaPorCodigo command = getCommandBuscaNaturezaPorCodigo();
		command.setCodigo(codigo);
		getCommandContainer().executeCommand(command);
		// Looks up a single natureza by its String código. carregaNaturezas and
		// carregarTodasNaturezasSolicitacao return lists instead.
		return command.getNatureza();
	}

	public List<TipoLaudoEntity> getTiposLaudoAtividadeMei(AtividadeMeiEntity atividade) throws BaseException {
		CommandCarregaListaTiposDeLaudoDaAtividadeMei command = getCommandCarregaListaTiposDeLaudoDaAtividadeMei();
		command.setAtividade(atividade);
		getCommandContainer().executeCommand(command);
		// Takes an AtividadeMeiEntity and returns a List, whereas
		// carregaLaudosAGerarPrestadorServico returns a Set.
		return command.getTiposLaudo();
	}

	/**
	 * Parameter order is solicitação, entidade, exercício, which differs from
	 * getValorTaxasMobiliarias.
	 */
	public BigDecimal getValorTaxasISSQN(SolicitacaoAlvaraEntity solicitacao, Long entidade, Long exercicio) throws BaseException {
		
		CommandRetornaValorTaxaMobiliariaISSQN command = getCommandRetornaValorTaxaMobiliariaISSQN();
		// The setters follow the parameter order. The solicitação goes in through setSolicitacao,
		// not setSolicitacaoAlvara as in getValorTaxasMobiliarias.
		command.setSolicitacao(solicitacao);
		command.setEntidade(entidade);
		command.setExercicio(exercicio);
		getCommandContainer().executeCommand(command);
		return command.getValorTaxa();

	}

	public List<TipoInscricaoAlvaraEntity> carregarMenusTipoInscricao() throws BaseException {
		// No inputs. The menus come back as TipoInscricaoAlvaraEntity, the same type
		// carregarTipoInscricaoAlvara returns.
		CommandCarregaMenusTipoInscricaoAlvara command = getCommandCarregaMenusTipoInscricaoAlvara();
		getCommandContainer().executeCommand(command);
		return command.getMenusTipoInscricaoAlvara();
	}

	public List<SolicitacaoContratoSocialPessoaEntity> carregaListaParticipantesContratoSocial(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		
		CommandCarregaListaParticipantesContratoSocial command = getCommandCarregaListaParticipantesContratoSocial();
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		getCommandContainer().executeCommand(command);
		
		// Only the solicitação is set. The list of SolicitacaoContratoSocialPessoaEntity read
		// afterwards is returned directly.
		return command.getCarregaListaParticipantesContratoSocialDaSolicitacao();
	}

	public List<SefazDocumentoEntity> carregaDocumentosSefaz(SolicitacaoAlvaraEntity solicitacao) throws BaseException { 
		CommandCarregaDocumentosSefaz command = getCommandCarregaDocumentosSefaz();
		command.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(command);
		// Returns SefazDocumentoEntity rows, a different type from the
		// SolicitacaoAlvaraDocumentoEntity of carregaDocumentosEnviadosSolicitacao.
		return command.getDocumentos();
	}

	/**
	 * Returns the message the command holds after execution, which can be a different instance
	 * from the one passed in.
	 */
	public Message<Mensagem> validaConsultaPreviaRedeSim(Message<Mensagem> message) throws BaseException {
		// The whole Spring Message goes to the command, headers and Mensagem payload together.
		CommandConsultaViabilidadeRedeSim command =  getCommandConsultaViabilidadeRedeSim();
		command.setMessage(message);
		getCommandContainer().executeCommand(command);
		return command.getMessage();
	}

	/**
	 * Every rollback path in imprimiTaxaAlvaraCadastroMob saves through here, as does
	 * executeCommandImprimirTaxas for the natureza inicial. Those callers do not read the returned
	 * cadastro.
	 */
	public CadastroMobiliarioEntity salvarCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		// The cadastro read back is the one the command holds after saving, which may be a
		// different instance from the argument.
		CommandSalvarCadastroMobiliario commmand = getCommandSalvarCadastroMobiliario();
		commmand.setCadastroMobiliario(cadastroMobiliario);
		getCommandContainer().executeCommand(commmand);
		return commmand.getCadastroMobiliario();
	}

	public void enviarEmail (EmailVo emailVo) throws BaseException {
		CommandEnviarEmail command = getCommandEnviarEmail();
		command.setEmailVo(emailVo);
		// The whole EmailVo is handed over. Sending, and any failure, happen inside the command.
		getCommandContainer().executeCommand(command);
	}

	public void enviarEmailDebitosSocios(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Only the solicitação is passed, so recipients and content are left to the command.
		CommandEnviarEmailDebitosSocios command = getCommandEnviarEmailDebitosSocios();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
		
	}

	public SolicitacaoAlvaraEntity iniciaConsultaPrevia(ConsultaPreviaVo consultaPreviaVo) throws BaseException {
		CommandIniciaConsultaPrevia commmand = getCommandIniciaConsultaPrevia();
		commmand.setConsultaPreviaVo(consultaPreviaVo);
		getCommandContainer().executeCommand(commmand);
		
		// Returns the SolicitacaoAlvaraEntity the command holds after starting the consulta prévia
		// from the Vo.
		return commmand.getSolicitacao();
	}

 	public boolean validaSegmentoImobiliario(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
 		CommandValidaSegmentoImobiliario command =getCommandValidaSegmentoImobiliario();
 		command.setSolicitacao(solicitacao);
 		getCommandContainer().executeCommand(command);
 		// Returns the command's isSegmentoValido flag as a primitive boolean.
 		return command.isSegmentoValido();
		
	}

	public SolicitacaoAlvaraEntity carregaDadosCadastroNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandCarregaDadosCadastroNaSolicitacao command = getCommandCarregaDadosCadastroNaSolicitacao();
		command.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(command);
		// Input and output share the solicitação property, so the result may be the input instance
		// or a new one.
		return command.getSolicitacao();
	}

	public RestricaoConsultaPreviaEntity adicionaRestricaoConsultaPrevia(RestricaoAlvaraVo restricaoAlvaraVo, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandAdicionaRestricaoConsultaPrevia cmd = getCommandAdicionaRestricaoConsultaPrevia();
		cmd.setRestricaoAlvaraVo(restricaoAlvaraVo);
		cmd.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(cmd);		
		// Returns the RestricaoConsultaPreviaEntity the command holds after execution.
		return  cmd.getRestricaoConsultaPrevia();
	}

	/**
	 * Returns a single validade, unlike retornaValidadeAtualPorSolicitacao.
	 */
	public SolicitacaoAlvaraValidadeEntity carregarValidadeAnual(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CommandCarregarValidadeAnual cmd = getCommandCarregarValidadeAnual();
		cmd.setSolicitacaoAlvara(solicitacaoAlvara);
		getCommandContainer().executeCommand(cmd);		
		// The single validade is read from getValidade and returned as the command leaves it.
		return  cmd.getValidade();
	}
		
	public List<NaturezaSolicitacaoAlvaraEntity> carregarTodasNaturezasSolicitacao() throws BaseException{
		CommandCarregarTodasNaturezasSolicitacao cmd = getCommandCarregarTodasNaturezasSolicitacao();
		getCommandContainer().executeCommand(cmd);	
		// No flag is set, unlike carregaNaturezas, which passes comNaturezaInicial.
		return cmd.getNaturezas();
	}

	public List<SolicitacaoAlvaraEntity> carregarSolicitacoesParaGerarProcessoFiscalizacao() throws BaseException {
		// No filter is passed, so which solicitações qualify is decided entirely by the command.
		CommandCarregarSolicitacoesParaGerarProcessoFiscalizacao cmd = getCommandCarregarSolicitacoesParaGerarProcessoFiscalizacao();
		getCommandContainer().executeCommand(cmd);
		return cmd.getSolicitacoes();
	}
	
	/**
	 * Returns a SolicitacaoAlvaraDTO rather than the entity.
	 */
	public SolicitacaoAlvaraDTO carregarById(Long idSolicitacao) throws BaseException {
		CommandCarregarSolicitacaoPorId cmd = getCommandCarregarSolicitacaoPorId();
		cmd.setIdSolicitacao(idSolicitacao);
		getCommandContainer().executeCommand(cmd);
		// The id is forwarded unchecked, null included.
		return cmd.getSolicitacaoDto();
	}

	/**
	 * Takes no arguments; the command itself reads the queue it processes.
	 */
	public void processarFilaEnvioEmail() throws BaseException {
		// Void. Progress of the queue is visible only through the command's effects or an
		// exception.
		CommandProcessarFilaEnvioEmailSolicitacao cmd = getCommandProcessarFilaEnvioEmailSolicitacao();
		getCommandContainer().executeCommand(cmd);		
	}

	/**
	 * Montar a data de validade do alvará
	 * @return Data final da validade do alvará
	 * @throws BaseException
	 */
	public Date montarDataAlvaraValidadeAnual() throws BaseException {
		// No input is set. The date is whatever the command computes on this run.
		CommandMontarDataValidadeAlvaraAnual cmd = getCommandMontarDataValidadeAlvaraAnual();
		getCommandContainer().executeCommand(cmd);	
		return cmd.getDataValidadeAlvaraAnual();
	}
	
	public void imprimirLicencaSanitaria(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Void print, as with imprimirAlvara. Nothing is read back from the command.
		CommandImprimirLicencaSanitaria commandImprimirLicencaSanitaria = getCommandImprimirLicencaSanitaria();
		commandImprimirLicencaSanitaria.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(commandImprimirLicencaSanitaria);	
	}
	
	public ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CommandDocumentoResponsavelSolicitacaoAlvara commandDocumentoResponsavelSolicitacaoAlvara = getCommandDocumentoResponsavelSolicitacaoAlvara();
		commandDocumentoResponsavelSolicitacaoAlvara.setSolicitacaoAlvara(solicitacaoAlvara);
		getCommandContainer().executeCommand(commandDocumentoResponsavelSolicitacaoAlvara);	
		// Returns the ResponsavelSolicitacaoVo the command builds from the solicitação.
		return commandDocumentoResponsavelSolicitacaoAlvara.getResponsavelSolicitacaoAlvara();
	}

	public boolean isCadastroMobiliarioIsento(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		CommandCadastroMobiliarioIsento cmd = getCommandCadastroMobiliarioIsento();
		cmd.setCadastroMobiliario(cadastroMobiliario);
		getCommandContainer().executeCommand(cmd);
		// Takes the cadastro mobiliário directly, not the solicitação, and returns the isento flag
		// as a primitive boolean.
		return cmd.isIsento();
	}
	
	public SolicitacaoAlvaraEntity clonarSolicitacaoNaRenovacao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CommandCloneSolicitacaoAlvaraNaRenovacao cmd = getCommandCloneSolicitacaoAlvaraNaRenovacao();
		cmd.setSolicitacaoAlvara(solicitacaoAlvara);
		getCommandContainer().executeCommand(cmd);	
		// Reads getSolicitacaoAlvara, the same property the original went into. This method makes
		// no copy itself.
		return cmd.getSolicitacaoAlvara();
	}

	/**
	 * Takes an ArrayList, so a List of another implementation must be copied into one before
	 * calling.
	 */
	public boolean exigirDocumentoNaImpressao(SolicitacaoAlvaraEntity solicitacao, ArrayList<String> tiposDocumentos) throws BaseException {
		CommandExigeDocumentoNaImpressao cmd = getCommandExigeDocumentoNaImpressao();
		cmd.setSolicitacaoAlvara(solicitacao);
		cmd.setTiposDocumentos(tiposDocumentos);
		getCommandContainer().executeCommand(cmd);
		// Returns the command's exigeDocumentoNaImpressao result as a primitive boolean.
		return cmd.exigeDocumentoNaImpressao();
	}

	public void salvarSolicitacaoDispensaLicencaAmbiental(SolicitacaoDispensaAmbientalEntity solicitacaoDispensa) throws BaseException {
		// Void save of the dispensa. Nothing is read back after execution.
		CommandSalvarSolicitacaoDispensaLicencaAmbiental cmd = getCommandSalvarSolicitacaoDispensaLicencaAmbiental();
		cmd.setSolicitacaoDispensa(solicitacaoDispensa);
		getCommandContainer().executeCommand(cmd);
	}
}
