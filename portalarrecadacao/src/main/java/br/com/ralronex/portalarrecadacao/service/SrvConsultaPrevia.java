package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

/**
 * Lookups for consulta prévia: mobiliário records by document number, testada, observação and
 * RedeSim solicitation.
 */
public interface SrvConsultaPrevia {
    /**
     * Busca todos os mobiliários que estão associados pelo cpf ou cnpj
     * informado
     *
     * @param cpfcnpj
     * @return List
     */
    public List<CadastroMobiliarioEntity> carregarCadastrosMobiliarios(String cpfcnpj);
    
    /**
     * Busca a testada genérica principal do cadastro
     * @param cadastro
     * @throws br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException 
     */
    public CadastroImobiliarioTestadaGenericaEntity buscarTestadaGenericaPrincipal(CadastroGeralAisePK cadastro) throws SolicitacaoAlvaraException;
    
    
    /**
     * Carrega observação da configuração da atividade
     *
     * @param sa
     * @return String (descrição)
     */
    public String getObservacaoConfiguracaoAtividade(SolicitacaoAlvaraEntity sa);
    

	/**
	 * Busca todos os cadastros mobiliários do empresario no sistema que estão com a
	 * situação do cadastro mobiliário como NORMAL.
	 * 
	 * @param cpfCnpj
	 * @return List<CadastroMobiliarioEntity>
	 */
	public List<CadastroMobiliarioEntity> loadCadastroMobiliarioByCpfCnpj(String cpfCnpj);
	
	/**
	 * Needs both the protocol string and the solicitation type.
	 */
	public SolicitacaoRedeSimEntity getSolicitacaoByProtocoloAndTipo(String protocolo, TipoSolicitacaoRedeSimEnum tipoSolicitacao);
}
